/*
 * Declares the product item binding: a cover image, two LinearLayouts, three text views and a
 * divider View, all final fields filled once by the constructor. Static inflate and bind factories
 * tie the class to R.layout.new_item_products and default the component when none is passed.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_products.
 */
public abstract class NewItemProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProductsCoverHorizontal;

  @NonNull
  public final LinearLayout llProductsHorizontal;

  @NonNull
  public final LinearLayout llProductsInfoHorizontal;

  @NonNull
  public final TextView tvProductsDescHorizontal;

  @NonNull
  public final TextView tvProductsKeywordHorizontal;

  @NonNull
  public final TextView tvProductsTitleHorizontal;

  /**
   * Typed as plain View, matching the (View) cast in the subclass.
   */
  @NonNull
  public final View viewFolderResourceDividerLineHorizontal;

  /**
   * The seven views come in alphabetical field order, which differs from their slot order in the
   * subclass.
   */
  protected NewItemProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProductsCoverHorizontal,
      LinearLayout llProductsHorizontal,
      LinearLayout llProductsInfoHorizontal,
      TextView tvProductsDescHorizontal,
      TextView tvProductsKeywordHorizontal,
      TextView tvProductsTitleHorizontal,
      View viewFolderResourceDividerLineHorizontal) {
    // Base setup runs first; the final fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductsCoverHorizontal = ivProductsCoverHorizontal;
    this.llProductsHorizontal = llProductsHorizontal;
    this.llProductsInfoHorizontal = llProductsInfoHorizontal;
    this.tvProductsDescHorizontal = tvProductsDescHorizontal;
    this.tvProductsKeywordHorizontal = tvProductsKeywordHorizontal;
    this.tvProductsTitleHorizontal = tvProductsTitleHorizontal;
    this.viewFolderResourceDividerLineHorizontal = viewFolderResourceDividerLineHorizontal;
  }

  @NonNull
  public static NewItemProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the product item layout and wraps its root; with attachToRoot true the view is
    // added to root.
    return ViewDataBinding.<NewItemProductsBinding>inflateInternal(inflater, R.layout.new_item_products, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return a detached view whose parent-based layout params are
    // not applied.
    return ViewDataBinding.<NewItemProductsBinding>inflateInternal(inflater, R.layout.new_item_products, null, false, component);
  }

  public static NewItemProductsBinding bind(@NonNull View view) {
    // Wraps an already inflated product item view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to construct; the result is cast back to this class.
    return (NewItemProductsBinding)bind(component, view, R.layout.new_item_products);
  }
}
