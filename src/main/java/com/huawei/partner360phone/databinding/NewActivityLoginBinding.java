/*
 * Declares the login screen binding with no view fields. It gives only the root view through
 * ViewDataBinding, plus factories that inflate or bind new_activity_login.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_activity_login.
 */
public abstract class NewActivityLoginBinding extends ViewDataBinding {
  /**
   * No view arguments are taken because the layout maps no ids besides its root.
   */
  protected NewActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates new_activity_login and returns the binding created for its root, attached to root
    // when attachToRoot is true.
    return ViewDataBinding.<NewActivityLoginBinding>inflateInternal(inflater, R.layout.new_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the new view detached.
    return ViewDataBinding.<NewActivityLoginBinding>inflateInternal(inflater, R.layout.new_activity_login, null, false, component);
  }

  public static NewActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout, cast from the ViewDataBinding that bind returns.
    return (NewActivityLoginBinding)bind(component, view, R.layout.new_activity_login);
  }
}
