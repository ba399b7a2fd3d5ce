/*
 * Gives typed access to six views of the attachment-file item layout, and static ways to get them:
 * inflating R.layout.item_attr_file or binding an existing view from it. Every overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The library
 * then builds the concrete subclass, which fills the final fields through the protected
 * constructor. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.item_attr_file.
 */
public abstract class ItemAttrFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownloadFile;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout llDownloadFile;

  @NonNull
  public final LinearLayout llFileType;

  @NonNull
  public final TextView tvDownloadFile;

  @NonNull
  public final TextView tvFileName;

  /**
   * Parameters follow the alphabetical order of field names. They come in three same-typed pairs,
   * ImageView, LinearLayout and TextView, so a subclass that swaps a pair still compiles but fills
   * the wrong fields.
   */
  protected ItemAttrFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownloadFile,
      ImageView ivFileType,
      LinearLayout llDownloadFile,
      LinearLayout llFileType,
      TextView tvDownloadFile,
      TextView tvFileName) {
    // The base class is initialised first, with the observed-field count given by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownloadFile = ivDownloadFile;
    this.ivFileType = ivFileType;
    this.llDownloadFile = llDownloadFile;
    this.llFileType = llFileType;
    this.tvDownloadFile = tvDownloadFile;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot controls whether the tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id is fixed to R.layout.item_attr_file.
    return ViewDataBinding.<ItemAttrFileBinding>inflateInternal(inflater, R.layout.item_attr_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attachment and layout params are left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<ItemAttrFileBinding>inflateInternal(inflater, R.layout.item_attr_file, null, false, component);
  }

  public static ItemAttrFileBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttrFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.item_attr_file for this cast to hold.
    return (ItemAttrFileBinding)bind(component, view, R.layout.item_attr_file);
  }
}
