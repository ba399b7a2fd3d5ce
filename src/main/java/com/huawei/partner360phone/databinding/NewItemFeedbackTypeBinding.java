/*
 * Declares the feedback type item binding, with an inner LinearLayout and a TextView as final
 * fields. Static factories inflate or bind new_item_feedback_type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_feedback_type.
 */
public abstract class NewItemFeedbackTypeBinding extends ViewDataBinding {
  /**
   * This inner container is not the root; the root sits in slot 0 of the subclass's array.
   */
  @NonNull
  public final LinearLayout llFeedbackType;

  @NonNull
  public final TextView tvFeedbackType;

  /**
   * Fields are assigned once here and are final, so a binding never swaps its views.
   */
  protected NewItemFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFeedbackType,
      TextView tvFeedbackType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFeedbackType = llFeedbackType;
    this.tvFeedbackType = tvFeedbackType;
  }

  @NonNull
  public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates new_item_feedback_type and returns its binding; passing true for attachToRoot adds
    // the view to root at once.
    return ViewDataBinding.<NewItemFeedbackTypeBinding>inflateInternal(inflater, R.layout.new_item_feedback_type, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back without a parent, so layout params from a container are not applied.
    return ViewDataBinding.<NewItemFeedbackTypeBinding>inflateInternal(inflater, R.layout.new_item_feedback_type, null, false, component);
  }

  public static NewItemFeedbackTypeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemFeedbackTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Selects the binding by layout id and narrows the result to this class.
    return (NewItemFeedbackTypeBinding)bind(component, view, R.layout.new_item_feedback_type);
  }
}
