/*
 * Gives typed access to the one image view that forms the whole comment-check image layout, and
 * creates bindings for that layout. The overloads that omit a component fetch DataBindingUtil's
 * default component and delegate; the component overloads inflate new_item_comment_check_image
 * through inflateInternal. The bind overloads wrap a view that is already inflated.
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

public abstract class NewItemCommentCheckImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentCheckImage;

  /**
   * ivCommentCheckImage is the layout's root view itself, not a child inside a container.
   */
  public NewItemCommentCheckImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCommentCheckImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentCheckImage = ivCommentCheckImage;
  }

  @NonNull
  public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, and any layout params on its
    // root element are dropped.
    return ViewDataBinding.<NewItemCommentCheckImageBinding>inflateInternal(inflater, R.layout.new_item_comment_check_image, null, false, component);
  }

  @NonNull
  public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets its layout params apply to the image view; attachToRoot decides
    // whether the view is also added to that parent.
    return ViewDataBinding.<NewItemCommentCheckImageBinding>inflateInternal(inflater, R.layout.new_item_comment_check_image, root, attachToRoot, component);
  }

  public static NewItemCommentCheckImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemCommentCheckImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of new_item_comment_check_image.
    return (NewItemCommentCheckImageBinding)bind(component, view, R.layout.new_item_comment_check_image);
  }
}
