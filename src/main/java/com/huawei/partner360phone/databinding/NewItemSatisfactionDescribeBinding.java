/*
 * Wraps the satisfaction description item layout, exposing its one id-bearing TextView as a public
 * final field. The static inflate and bind overloads without a component obtain the default one
 * from DataBindingUtil and delegate to the overloads that take it. Those pass
 * R.layout.new_item_satisfaction_describe to ViewDataBinding to inflate or attach. The protected
 * constructor only stores the view it is given.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_satisfaction_describe.
 */
public abstract class NewItemSatisfactionDescribeBinding extends ViewDataBinding {
  @NonNull
  public final TextView satisfactionDescribe;

  /**
   * Stores the located TextView after passing the component, root and local field count to
   * ViewDataBinding.
   */
  protected NewItemSatisfactionDescribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView satisfactionDescribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.satisfactionDescribe = satisfactionDescribe;
  }

  /**
   * With attachToRoot false, the parent only contributes layout parameters and does not receive
   * the view.
   */
  @NonNull
  public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and returns its binding; the component may be null.
    return ViewDataBinding.<NewItemSatisfactionDescribeBinding>inflateInternal(inflater, R.layout.new_item_satisfaction_describe, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where the TextView's root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent-less variant with an explicit component; root null, attach false.
    return ViewDataBinding.<NewItemSatisfactionDescribeBinding>inflateInternal(inflater, R.layout.new_item_satisfaction_describe, null, false, component);
  }

  public static NewItemSatisfactionDescribeBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemSatisfactionDescribeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because the base bind returns the general ViewDataBinding type.
    return (NewItemSatisfactionDescribeBinding)bind(component, view, R.layout.new_item_satisfaction_describe);
  }
}
