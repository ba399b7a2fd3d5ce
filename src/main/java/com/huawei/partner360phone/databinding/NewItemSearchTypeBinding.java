/*
 * Wraps the search type item layout, exposing an indicator view and a category text as public
 * final fields. The static inflate and bind overloads without a component use DataBindingUtil's
 * default and forward to the component-taking overloads. Those pass R.layout.new_item_search_type
 * to ViewDataBinding. The protected constructor stores the two views in field order:
 * searchTypeIndicator, then tvSearchCategory.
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
 * Holds direct references to the views with ids in R.layout.new_item_search_type.
 */
public abstract class NewItemSearchTypeBinding extends ViewDataBinding {
  @NonNull
  public final View searchTypeIndicator;

  @NonNull
  public final TextView tvSearchCategory;

  /**
   * Stores both located views after passing the component, root and local field count to
   * ViewDataBinding.
   */
  protected NewItemSearchTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchTypeIndicator,
      TextView tvSearchCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTypeIndicator = searchTypeIndicator;
    this.tvSearchCategory = tvSearchCategory;
  }

  /**
   * When attachToRoot is false, the parent gives layout parameters only and does not gain the
   * view.
   */
  @NonNull
  public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and builds its binding; the component may be null.
    return ViewDataBinding.<NewItemSearchTypeBinding>inflateInternal(inflater, R.layout.new_item_search_type, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the category item itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is fixed to null and attach to false, with the given component.
    return ViewDataBinding.<NewItemSearchTypeBinding>inflateInternal(inflater, R.layout.new_item_search_type, null, false, component);
  }

  public static NewItemSearchTypeBinding bind(@NonNull View view) {
    // Attaches to an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemSearchTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this class.
    return (NewItemSearchTypeBinding)bind(component, view, R.layout.new_item_search_type);
  }
}
