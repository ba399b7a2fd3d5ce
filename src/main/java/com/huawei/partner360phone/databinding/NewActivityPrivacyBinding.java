/*
 * Exposes the two id-bearing views of the new_activity_privacy layout, a HeaderView and a WebView,
 * as final fields. Static bind and inflate factories produce a binding either for an already
 * inflated tree or by inflating that layout. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.new_activity_privacy to ViewDataBinding's bind or inflateInternal and cast the result.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class NewActivityPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final WebView policyWebView;

    /**
     * Assigns the views handed in by the implementing subclass; _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    public NewActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HeaderView headerView, WebView policyWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.policyWebView = policyWebView;
    }

    public static NewActivityPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the view's tree came from new_activity_privacy, since the
        // layout id selects the binding class that is created.
        return (NewActivityPrivacyBinding) bind(component, view, R.layout.new_activity_privacy);
    }

    public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated tree to root, while false only uses root,
        // when not null, to build the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NewActivityPrivacyBinding) inflateInternal(inflater, R.layout.new_activity_privacy, root, attachToRoot,
            component);
    }

    public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a hierarchy itself.
        return (NewActivityPrivacyBinding) inflateInternal(inflater, R.layout.new_activity_privacy, null, false,
            component);
    }
}
