/*
 * Abstract binding for the account deletion layout. It exposes the layout's web view and header
 * view as final fields. Each static inflate and bind method ends in ViewDataBinding with
 * R.layout.activity_account_deletion, which returns the binding for that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * Holds direct references to the views with ids in R.layout.activity_account_deletion.
 */
public abstract class ActivityAccountDeletionBinding extends ViewDataBinding {
  @NonNull
  public final WebView accountDeletionWebView;

  @NonNull
  public final HeaderView headerView;

  /**
   * The subclass constructor finds the views by id and passes them in; _localFieldCount tells the
   * base class how many observed fields it tracks.
   */
  protected ActivityAccountDeletionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView accountDeletionWebView,
      HeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionWebView = accountDeletionWebView;
    this.headerView = headerView;
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot mean the same as in LayoutInflater.inflate: with a root but
    // attachToRoot false, the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDeletionBinding>inflateInternal(inflater, R.layout.activity_account_deletion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDeletionBinding>inflateInternal(inflater, R.layout.activity_account_deletion, null, false, component);
  }

  public static ActivityAccountDeletionBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDeletionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountDeletionBinding)bind(component, view, R.layout.activity_account_deletion);
  }
}
