/*
 * Wraps the search history item layout, exposing a remove icon and a history text view as public
 * final fields. The static inflate and bind overloads without a component fetch DataBindingUtil's
 * default and forward to the overloads taking one. Those pass R.layout.new_item_search_history to
 * ViewDataBinding. The protected constructor stores the two views in the order ivRemoveHistory,
 * then tvHistory.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_search_history.
 */
public abstract class NewItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemoveHistory;

  @NonNull
  public final TextView tvHistory;

  /**
   * Receives the two located views in field order and keeps them; the rest goes to
   * ViewDataBinding.
   */
  protected NewItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemoveHistory,
      TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemoveHistory = ivRemoveHistory;
    this.tvHistory = tvHistory;
  }

  /**
   * If attachToRoot is false, the parent supplies only layout parameters and the row is not added
   * to it.
   */
  @NonNull
  public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and builds the binding; the component may be null.
    return ViewDataBinding.<NewItemSearchHistoryBinding>inflateInternal(inflater, R.layout.new_item_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row root gets no container layout parameters at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Explicit-component form of parent-less inflation; root null, attach false.
    return ViewDataBinding.<NewItemSearchHistoryBinding>inflateInternal(inflater, R.layout.new_item_search_history, null, false, component);
  }

  public static NewItemSearchHistoryBinding bind(@NonNull View view) {
    // Binds to an already inflated history row with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, hence the cast.
    return (NewItemSearchHistoryBinding)bind(component, view, R.layout.new_item_search_history);
  }
}
