/*
 * Holds typed references to the check ImageView, the RelativeLayout row and the language TextView
 * of the item_web_language layout, and creates that binding either by inflating the layout or by
 * wrapping an inflated view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and forward to deprecated overloads that call
 * ViewDataBinding with R.layout.item_web_language. The constructor sets the three final fields
 * once, from the views ItemWebLanguageBindingImpl maps.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemWebLanguageBinding extends ViewDataBinding {


    @NonNull
    public final ImageView isCheckedLanguage;

    @NonNull
    public final RelativeLayout rlWebLanguage;

    @NonNull
    public final TextView tvWebLanguage;

    /**
     * The superclass stores the component, root and local field count first, and then the three
     * views are kept as given.
     */
    public ItemWebLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView isCheckedLanguage, RelativeLayout rlWebLanguage, TextView tvWebLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isCheckedLanguage = isCheckedLanguage;
        this.rlWebLanguage = rlWebLanguage;
        this.tvWebLanguage = tvWebLanguage;
    }

    @NonNull
    public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the component is defaulted, and the parent and attach flag go through as passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, this resolves to the detached inflation below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that has not been added to any view
        // group.
        return (ItemWebLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_web_language, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the object returned always matches this cast.
        return (ItemWebLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_web_language, root, attachToRoot, component);
    }

    public static ItemWebLanguageBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWebLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only when view is the root of an item_web_language layout, otherwise the cast does
        // not hold.
        return ((ItemWebLanguageBinding)bind(component, view, R.layout.item_web_language));
    }
}
