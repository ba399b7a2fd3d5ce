/*
 * Declares the binding for the SDK list screen, which holds a header view and a WebView as final
 * fields. Its static factories either inflate new_activity_list_of_sdk or wrap a view that is
 * already inflated from it.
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

/**
 * Holds direct references to the views with ids in R.layout.new_activity_list_of_sdk.
 */
public abstract class NewActivityListOfSdkBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerViewSdk;

  @NonNull
  public final WebView webViewOfSdk;

  /**
   * Both views arrive already cast by the subclass; the base constructor takes the component, the
   * root and the observable field count.
   */
  protected NewActivityListOfSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerViewSdk,
      WebView webViewOfSdk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerViewSdk = headerViewSdk;
    this.webViewOfSdk = webViewOfSdk;
  }

  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<NewActivityListOfSdkBinding>inflateInternal(inflater, R.layout.new_activity_list_of_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<NewActivityListOfSdkBinding>inflateInternal(inflater, R.layout.new_activity_list_of_sdk, null, false, component);
  }

  public static NewActivityListOfSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityListOfSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view; the cast narrows its
    // ViewDataBinding result.
    return (NewActivityListOfSdkBinding)bind(component, view, R.layout.new_activity_list_of_sdk);
  }
}
