/*
 * Wraps the features layout, whose only exposed view is a WebView, in a typed binding. It supplies
 * factories that inflate new_activity_features or bind an existing view. The plain overloads add
 * DataBindingUtil's default component and defer to the deprecated overloads, which hold the real
 * calls.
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

import com.huawei.partner360phone.R;

public abstract class NewActivityFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final WebView features;

  public NewActivityFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView features) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set only here, so the WebView reference stays the one mapped at construction.
    this.features = features;
  }

  @NonNull
  public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root layout params from that parent
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityFeaturesBinding>inflateInternal(inflater, R.layout.new_activity_features, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivityFeaturesBinding>inflateInternal(inflater, R.layout.new_activity_features, null, false, component);
  }

  public static NewActivityFeaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding through the layout id, and the cast assumes it yields this type.
    return (NewActivityFeaturesBinding)bind(component, view, R.layout.new_activity_features);
  }
}
