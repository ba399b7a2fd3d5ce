/*
 * Gives typed access to ten views of the activity_product layout, and creates that binding either
 * by inflating the layout or by attaching to a view already inflated from it. Each inflate and
 * bind overload ends in a ViewDataBinding helper that takes R.layout.activity_product; the data
 * binding library uses that id to build the concrete binding that fills these fields. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The view fields are final, so
 * they are fixed once the constructor returns.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public abstract class ActivityProductBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flPlayContainer;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llVideoAttrTitle;

    @NonNull
    public final NestedScrollView nest;

    @NonNull
    public final PartnerDefaultView pageDefaultView;

    @NonNull
    public final PartnerLoadingView partnerDialogLoadingView;

    @NonNull
    public final PartnerLoadingView partnerSubLoadingView;

    @NonNull
    public final RecyclerView rvAttrDetail;

    @NonNull
    public final RecyclerView rvKeyword;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * The view parameters arrive already looked up and cast by the implementing class, so their
     * order must match its call exactly. _localFieldCount tells the base class how many observable
     * fields it must track for change callbacks.
     */
    public ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flPlayContainer, ImageView ivProduct, LinearLayout llVideoAttrTitle,
            NestedScrollView nest, PartnerDefaultView pageDefaultView,
            PartnerLoadingView partnerDialogLoadingView, PartnerLoadingView partnerSubLoadingView,
            RecyclerView rvAttrDetail, RecyclerView rvKeyword, TextView tvVideoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayContainer = flPlayContainer;
        this.ivProduct = ivProduct;
        this.llVideoAttrTitle = llVideoAttrTitle;
        this.nest = nest;
        this.pageDefaultView = pageDefaultView;
        this.partnerDialogLoadingView = partnerDialogLoadingView;
        this.partnerSubLoadingView = partnerSubLoadingView;
        this.rvAttrDetail = rvAttrDetail;
        this.rvKeyword = rvKeyword;
        this.tvVideoTitle = tvVideoTitle;
    }

    /**
     * When attachToRoot is true, the new view tree is added to root; otherwise root only supplies
     * layout parameters for the layout's top view, and null is allowed.
     */
    @NonNull
    public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's top view are not
     * applied until the caller adds it to a container.
     */
    @NonNull
    public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload delegates here. The optional component is handed to the binding
     * as its DataBindingComponent and may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
    }

    /**
     * Same as the overload above with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_product instead of inflating a new one.
     */
    public static ActivityProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base helper building a binding for this layout id, so the view
        // must come from activity_product.
        return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
    }
}
