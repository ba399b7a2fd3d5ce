/*
 * Exposes ten id-bearing views of the new_activity_safe_web_view layout as final fields: three
 * FrameLayouts, a RelativeLayout, a LinearLayout, an ImageView, two TextViews, a WebView and a
 * PartnerLoadingView. Callers obtain a binding with bind for a tree that is already inflated, or
 * with inflate to inflate the layout. The overloads without a component look up DataBindingUtil's
 * default component and delegate to their deprecated siblings. Those pass
 * R.layout.new_activity_safe_web_view to ViewDataBinding's bind or inflateInternal and cast the
 * returned binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public abstract class NewActivitySafeWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flHeaderInfo;

    @NonNull
    public final RelativeLayout flWebHeader;

    @NonNull
    public final FrameLayout fullscreenWeb;

    @NonNull
    public final ImageView ivWebLanguage;

    @NonNull
    public final LinearLayout llWebLanguage;

    @NonNull
    public final PartnerLoadingView partnerDialogLoadingView;

    @NonNull
    public final WebView safeWebView;

    @NonNull
    public final TextView tvWebLanguage;

    @NonNull
    public final FrameLayout webBack;

    @NonNull
    public final TextView webHeaderTitle;

    /**
     * The ten view parameters come in alphabetical order of field name, not in layout or slot
     * order. Any caller must therefore line up the types exactly: for example, the three
     * FrameLayout parameters flHeaderInfo, fullscreenWeb and webBack sit in positions 1, 3 and 9
     * of the view arguments.
     */
    public NewActivitySafeWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flHeaderInfo, RelativeLayout flWebHeader, FrameLayout fullscreenWeb, ImageView ivWebLanguage,
        LinearLayout llWebLanguage, PartnerLoadingView partnerDialogLoadingView, WebView safeWebView,
        TextView tvWebLanguage, FrameLayout webBack, TextView webHeaderTitle) {
        // _localFieldCount is forwarded so ViewDataBinding knows how many observable fields to
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeaderInfo = flHeaderInfo;
        this.flWebHeader = flWebHeader;
        this.fullscreenWeb = fullscreenWeb;
        this.ivWebLanguage = ivWebLanguage;
        this.llWebLanguage = llWebLanguage;
        this.partnerDialogLoadingView = partnerDialogLoadingView;
        this.safeWebView = safeWebView;
        this.tvWebLanguage = tvWebLanguage;
        this.webBack = webBack;
        this.webHeaderTitle = webHeaderTitle;
    }

    public static NewActivitySafeWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivitySafeWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only succeeds when the tree was inflated from new_activity_safe_web_view,
        // because the layout id chooses which binding class is created.
        return (NewActivitySafeWebViewBinding) bind(component, view, R.layout.new_activity_safe_web_view);
    }

    public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // A true attachToRoot adds the tree to root; with false, root, if not null, still supplies
        // the root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NewActivitySafeWebViewBinding) inflateInternal(inflater, R.layout.new_activity_safe_web_view, root,
            attachToRoot, component);
    }

    public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller has to attach getRoot() itself.
        return (NewActivitySafeWebViewBinding) inflateInternal(inflater, R.layout.new_activity_safe_web_view, null,
            false, component);
    }
}
