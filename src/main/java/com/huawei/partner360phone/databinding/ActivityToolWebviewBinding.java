/*
 * Gives typed access to the two views of the activity_tool_webview layout: a HeaderView and a
 * FrameLayout that holds the tool's web content. Each inflate or bind overload passes
 * R.layout.activity_tool_webview to a ViewDataBinding helper, which builds the concrete binding.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class ActivityToolWebviewBinding extends ViewDataBinding {

    @NonNull
    public final HeaderView headerViewTool;

    @NonNull
    public final FrameLayout toolWebViewContainer;

    /**
     * The two views arrive already found and cast, in this order. _localFieldCount is the number
     * of observable fields the base class tracks.
     */
    public ActivityToolWebviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HeaderView headerViewTool, FrameLayout toolWebViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerViewTool = headerViewTool;
        this.toolWebViewContainer = toolWebViewContainer;
    }

    /**
     * attachToRoot true adds the tree to root; otherwise root, which may be null, only provides
     * layout parameters.
     */
    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the top view's layout parameters take effect only once the view
     * is added to a container.
     */
    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload delegates here. component may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityToolWebviewBinding>inflateInternal(inflater, R.layout.activity_tool_webview, root, attachToRoot, component);
    }

    /**
     * Same as the overload above with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityToolWebviewBinding>inflateInternal(inflater, R.layout.activity_tool_webview, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_tool_webview.
     */
    public static ActivityToolWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the helper building a binding for R.layout.activity_tool_webview.
        return (ActivityToolWebviewBinding)bind(component, view, R.layout.activity_tool_webview);
    }
}
