/*
 * Holds typed references to the views of the item_solution_products layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The two
 * non-deprecated inflate overloads fill in DataBindingUtil.getDefaultComponent and forward to a
 * deprecated overload, which calls ViewDataBinding.inflateInternal with the layout id. bind does
 * the same through ViewDataBinding.bind. The subclass ItemSolutionProductsBindingImpl passes the
 * view instances to the constructor, so each final field is set once.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemSolutionProductsBinding extends ViewDataBinding {


    @NonNull
    public final View bottomView;

    @NonNull
    public final LinearLayout llSolution;

    @NonNull
    public final ImageView solutionIv;

    @NonNull
    public final ImageView solutionIvDetail;

    @NonNull
    public final TextView solutionTv;

    @NonNull
    public final TextView solutionTv2;

    /**
     * The superclass first records the component, the root and the local field count, then the six
     * view references are stored exactly as the caller cast them.
     */
    public ItemSolutionProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomView, LinearLayout llSolution, ImageView solutionIv, ImageView solutionIvDetail, TextView solutionTv, TextView solutionTv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.llSolution = llSolution;
        this.solutionIv = solutionIv;
        this.solutionIvDetail = solutionIvDetail;
        this.solutionTv = solutionTv;
        this.solutionTv2 = solutionTv2;
    }

    @NonNull
    public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's parent and attach flag are passed through unchanged, and only the component
        // is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the result comes from the detached variant below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached from
        // any container.
        return (ItemSolutionProductsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_solution_products, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so the returned object always wraps item_solution_products
        // and the cast to this type matches it.
        return (ItemSolutionProductsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_solution_products, root, attachToRoot, component);
    }

    public static ItemSolutionProductsBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSolutionProductsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an item_solution_products layout.
        return ((ItemSolutionProductsBinding)bind(component, view, R.layout.item_solution_products));
    }
}
