/*
 * Declares handles for a featured list item with one ImageView and four TextViews for keyword,
 * name, number and position, plus static factories for R.layout.item_featured_list. The short
 * inflate and bind overloads add the default DataBindingComponent and forward to the deprecated
 * overloads that take a component. Those call ViewDataBinding, which inflates or locates the
 * layout and returns the binding class the library registers for that layout id. All five view
 * fields are final and set once in the constructor.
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

public abstract class ItemFeaturedListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeatured;

  @NonNull
  public final TextView tvFeaturedKeyword;

  @NonNull
  public final TextView tvFeaturedName;

  @NonNull
  public final TextView tvFeaturedNumber;

  @NonNull
  public final TextView tvFeaturedPosition;

  /**
   * The text views arrive in the order keyword, name, number, position, so any subclass must pass
   * its views in exactly this order.
   */
  public ItemFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFeatured, TextView tvFeaturedKeyword, TextView tvFeaturedName,
      TextView tvFeaturedNumber, TextView tvFeaturedPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeatured = ivFeatured;
    this.tvFeaturedKeyword = tvFeaturedKeyword;
    this.tvFeaturedName = tvFeaturedName;
    this.tvFeaturedNumber = tvFeaturedNumber;
    this.tvFeaturedPosition = tvFeaturedPosition;
  }

  @NonNull
  public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes both the XML that is inflated and the concrete binding that is built.
    return ViewDataBinding.<ItemFeaturedListBinding>inflateInternal(inflater, R.layout.item_featured_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is left detached with no parent params, so a list adapter must attach the root
    // itself.
    return ViewDataBinding.<ItemFeaturedListBinding>inflateInternal(inflater, R.layout.item_featured_list, null, false, component);
  }

  public static ItemFeaturedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an item_featured_list layout.
    return (ItemFeaturedListBinding)bind(component, view, R.layout.item_featured_list);
  }
}
