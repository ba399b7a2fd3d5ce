/*
 * Declares handles for a child category menu row, made of an ImageView, a plain View named as a
 * line, and a TextView, together with static factories for R.layout.item_child_category_menu. The
 * inflate overloads without a component argument pass the default DataBindingComponent on to the
 * deprecated ones, which call inflateInternal. The bind overloads follow the same chain for a view
 * that is already inflated.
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

public abstract class ItemChildCategoryMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChildMenu;

  @NonNull
  public final View lineChildMenu;

  @NonNull
  public final TextView tvChildMenu;

  /**
   * The parameter order is image, line, text; the implementation reads its bindings array slots 1,
   * 3 and 2 to match this order.
   */
  public ItemChildCategoryMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChildMenu, View lineChildMenu, TextView tvChildMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChildMenu = ivChildMenu;
    this.lineChildMenu = lineChildMenu;
    this.tvChildMenu = tvChildMenu;
  }

  @NonNull
  public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The generic argument fixes the return type; the object actually built is the binding class
    // the library has mapped to this layout id.
    return ViewDataBinding.<ItemChildCategoryMenuBinding>inflateInternal(inflater, R.layout.item_child_category_menu, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChildCategoryMenuBinding>inflateInternal(inflater, R.layout.item_child_category_menu, null, false, component);
  }

  public static ItemChildCategoryMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildCategoryMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an item_child_category_menu layout.
    return (ItemChildCategoryMenuBinding)bind(component, view, R.layout.item_child_category_menu);
  }
}
