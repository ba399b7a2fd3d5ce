/*
 * Exposes the one image view that is the root of the comment-check satisfaction layout, and
 * provides ways to create its binding. Inflate overloads without a component delegate with
 * DataBindingUtil's default component. Overloads that take a component call inflateInternal with
 * the new_item_comment_check_satisfaction layout id. Bind overloads wrap a view inflated elsewhere
 * and cast the result to this type.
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

public abstract class NewItemCommentCheckSatisfactionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentCheckSatisfaction;

  /**
   * The single ImageView passed here is the root of the layout, so the binding holds no other
   * views.
   */
  public NewItemCommentCheckSatisfactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCommentCheckSatisfaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentCheckSatisfaction = ivCommentCheckSatisfaction;
  }

  @NonNull
  public static NewItemCommentCheckSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned view has no parent and its root layout
    // params are not applied.
    return ViewDataBinding.<NewItemCommentCheckSatisfactionBinding>inflateInternal(inflater, R.layout.new_item_comment_check_satisfaction, null, false, component);
  }

  @NonNull
  public static NewItemCommentCheckSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot true also adds the view to it.
    return ViewDataBinding.<NewItemCommentCheckSatisfactionBinding>inflateInternal(inflater, R.layout.new_item_comment_check_satisfaction, root, attachToRoot, component);
  }

  public static NewItemCommentCheckSatisfactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemCommentCheckSatisfactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view that is the root of the satisfaction layout.
    return (NewItemCommentCheckSatisfactionBinding)bind(component, view, R.layout.new_item_comment_check_satisfaction);
  }
}
