/*
 * Holds the views of the comment image layout: a FrameLayout root containing the image and a
 * remove icon. Inflate overloads without a component pass DataBindingUtil's default component on
 * to the overloads that call inflateInternal with new_item_comment_image. The bind overloads cast
 * a binding made for a view that is already inflated. All three fields are final and assigned once
 * by the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class NewItemCommentImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCommentImage;

  @NonNull
  public final ImageView ivCommentImage;

  @NonNull
  public final ImageView ivRemoveCommentImage;

  /**
   * flCommentImage receives the layout's root, while the two image views are its children.
   */
  public NewItemCommentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCommentImage, ImageView ivCommentImage, ImageView ivRemoveCommentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentImage = flCommentImage;
    this.ivCommentImage = ivCommentImage;
    this.ivRemoveCommentImage = ivRemoveCommentImage;
  }

  @NonNull
  public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the FrameLayout root's layout params are not applied.
    return ViewDataBinding.<NewItemCommentImageBinding>inflateInternal(inflater, R.layout.new_item_comment_image, null, false, component);
  }

  @NonNull
  public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Give a parent here when the FrameLayout's layout params should apply; attachToRoot true also
    // adds it to that parent.
    return ViewDataBinding.<NewItemCommentImageBinding>inflateInternal(inflater, R.layout.new_item_comment_image, root, attachToRoot, component);
  }

  public static NewItemCommentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemCommentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the FrameLayout root of new_item_comment_image.
    return (NewItemCommentImageBinding)bind(component, view, R.layout.new_item_comment_image);
  }
}
