/*
 * Holds final references to the two id-bearing views of the new_activity_my_shop layout, a
 * PartnerDefaultView and a RecyclerView. Static factories return a binding either from an existing
 * view tree (bind) or by inflating that layout (inflate). Each overload without a component
 * argument fetches DataBindingUtil's default component and forwards to its deprecated counterpart.
 * That counterpart passes the layout id to ViewDataBinding's bind or inflateInternal and casts the
 * result to this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class NewActivityMyShopBinding extends ViewDataBinding {
    @NonNull
    public final PartnerDefaultView pageDefaultView;

    @NonNull
    public final RecyclerView rvMyShop;

    /**
     * Only stores the views it is given; _localFieldCount goes to ViewDataBinding, which uses it
     * to size its table of observed fields.
     */
    public NewActivityMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PartnerDefaultView pageDefaultView, RecyclerView rvMyShop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageDefaultView = pageDefaultView;
        this.rvMyShop = rvMyShop;
    }

    public static NewActivityMyShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityMyShopBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view tree was inflated from new_activity_my_shop, because
        // the layout id decides which binding class is built.
        return (NewActivityMyShopBinding) bind(component, view, R.layout.new_activity_my_shop);
    }

    public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NewActivityMyShopBinding) inflateInternal(inflater, R.layout.new_activity_my_shop, root, attachToRoot,
            component);
    }

    public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root is returned detached and its layout
        // parameters are not resolved against any parent.
        return (NewActivityMyShopBinding) inflateInternal(inflater, R.layout.new_activity_my_shop, null, false,
            component);
    }
}
