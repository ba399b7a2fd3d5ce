/*
 * Holds typed references to the views of the new_activity_about layout, a DrawableTextView and
 * four NextView entries, and offers static factories that inflate that layout or wrap a view
 * inflated from it. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads. Those overloads
 * call ViewDataBinding with R.layout.new_activity_about and cast the result. The five final fields
 * are set once in the constructor and never reassigned.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.DrawableTextView;
import com.huawei.partner360library.view.NextView;
import com.huawei.partner360phone.R;

public abstract class NewActivityAboutBinding extends ViewDataBinding {


    @NonNull
    public final DrawableTextView aboutLogo;

    @NonNull
    public final NextView collectionOfInformation;

    @NonNull
    public final NextView features;

    @NonNull
    public final NextView listOfSDK;

    @NonNull
    public final NextView toPrivacy;

    /**
     * The superclass records the component, root and local field count, then the five views are
     * stored as the caller passes them.
     */
    public NewActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView aboutLogo, NextView collectionOfInformation, NextView features, NextView listOfSDK, NextView toPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLogo = aboutLogo;
        this.collectionOfInformation = collectionOfInformation;
        this.features = features;
        this.listOfSDK = listOfSDK;
        this.toPrivacy = toPrivacy;
    }

    @NonNull
    public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the component is defaulted, and the parent and attach flag go straight through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so it ends in the detached inflation below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that is not inside any container.
        return (NewActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_about, null, false, component);
    }

    @Deprecated
    @NonNull
    public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With the layout id fixed, the returned binding always matches the cast to
        // NewActivityAboutBinding.
        return (NewActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_about, root, attachToRoot, component);
    }

    public static NewActivityAboutBinding bind(@NonNull View view) {
        // Uses the default component, the same one the inflate overloads use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a new_activity_about layout.
        return ((NewActivityAboutBinding)bind(component, view, R.layout.new_activity_about));
    }
}
