/*
 * Exposes three views of the new_activity_recommend layout, a HeaderView, an ImageView and a
 * TextView, as final fields. A binding is obtained from an existing tree with bind or by inflating
 * the layout with inflate. Each public overload without a component fills in DataBindingUtil's
 * default component and calls the matching deprecated overload. That overload hands
 * R.layout.new_activity_recommend to ViewDataBinding's bind or inflateInternal and casts the
 * result to this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class NewActivityRecommendBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView recommendHeaderView;

    @NonNull
    public final ImageView tipsImg;

    @NonNull
    public final TextView tipsText;

    /**
     * The parameter order is recommendHeaderView, tipsImg, tipsText, not the order of the layout
     * slots, so the subclass must pass each cast view in this position.
     */
    public NewActivityRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HeaderView recommendHeaderView, ImageView tipsImg, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendHeaderView = recommendHeaderView;
        this.tipsImg = tipsImg;
        this.tipsText = tipsText;
    }

    public static NewActivityRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is only this type when the view's tree was inflated from
        // new_activity_recommend; the layout id picks the binding class.
        return (NewActivityRecommendBinding) bind(component, view, R.layout.new_activity_recommend);
    }

    public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root; when false, root, if not null, only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NewActivityRecommendBinding) inflateInternal(inflater, R.layout.new_activity_recommend, root,
            attachToRoot, component);
    }

    public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout attributes are not resolved
        // against any parent and the tree stays detached.
        return (NewActivityRecommendBinding) inflateInternal(inflater, R.layout.new_activity_recommend, null, false,
            component);
    }
}
