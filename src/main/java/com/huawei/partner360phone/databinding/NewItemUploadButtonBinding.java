/*
 * Gives typed access to the upload-button item layout. That layout has no id-mapped child views,
 * so the class holds only the root through ViewDataBinding. Every inflate overload ends in
 * inflateInternal with R.layout.new_item_upload_button, and overloads without a component argument
 * use DataBindingUtil's default component. bind wraps a view that was already inflated from that
 * layout.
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
 * Holds direct references to the views with ids in R.layout.new_item_upload_button.
 */
public abstract class NewItemUploadButtonBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected NewItemUploadButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root is used only to
    // build layout params.
    return ViewDataBinding.<NewItemUploadButtonBinding>inflateInternal(inflater, R.layout.new_item_upload_button, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout inflates detached and the root's layout_ attributes are not
    // turned into LayoutParams.
    return ViewDataBinding.<NewItemUploadButtonBinding>inflateInternal(inflater, R.layout.new_item_upload_button, null, false, component);
  }

  public static NewItemUploadButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemUploadButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against this layout id and casts the base result to this binding type.
    return (NewItemUploadButtonBinding)bind(component, view, R.layout.new_item_upload_button);
  }
}
