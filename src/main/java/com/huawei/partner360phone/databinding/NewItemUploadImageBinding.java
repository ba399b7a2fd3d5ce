/*
 * Gives typed access to the upload-image item layout: a feedback ImageView and the ImageView that
 * removes it, both final and set once by the constructor. The static inflate overloads route to
 * inflateInternal with R.layout.new_item_upload_image. When no component is passed, they fill in
 * DataBindingUtil's default component. bind wraps a view already inflated from that layout, and
 * the Impl supplies both views after mapping the tree.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_upload_image.
 */
public abstract class NewItemUploadImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeedbackImage;

  @NonNull
  public final ImageView ivRemoveFeedbackImage;

  /**
   * _localFieldCount is the number of observable fields tracked; the Impl passes 0. The two views
   * arrive in this parameter order.
   */
  protected NewItemUploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFeedbackImage,
      ImageView ivRemoveFeedbackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeedbackImage = ivFeedbackImage;
    this.ivRemoveFeedbackImage = ivRemoveFeedbackImage;
  }

  @NonNull
  public static NewItemUploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemUploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the new view is also
    // added to root.
    return ViewDataBinding.<NewItemUploadImageBinding>inflateInternal(inflater, R.layout.new_item_upload_image, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemUploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<NewItemUploadImageBinding>inflateInternal(inflater, R.layout.new_item_upload_image, null, false, component);
  }

  /**
   * The two-argument form looks the view up against this layout id and casts the result to this
   * type.
   */
  public static NewItemUploadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemUploadImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewItemUploadImageBinding)bind(component, view, R.layout.new_item_upload_image);
  }
}
