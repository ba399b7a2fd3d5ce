/*
 * Gives typed access to six views of the item_products layout: three text views, an image, an
 * inner LinearLayout and a plain View. Its static factories either inflate the layout or attach to
 * a view that is already inflated. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload. The inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.item_products, and the bind pair ends in
 * ViewDataBinding.bind. ItemProductsBindingImpl finds the views and passes them in through the
 * constructor.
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

public abstract class ItemProductsBinding extends ViewDataBinding {
  @NonNull
  public final TextView productContent;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productKeyword;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final View productView;

  /**
   * The views arrive already located and the local field count passes straight to the base class.
   * The fields are final, so a binding cannot be pointed at other views once it is built.
   */
  public ItemProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productContent, ImageView productImage, TextView productKeyword,
      LinearLayout productLayout, TextView productTitle, View productView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productContent = productContent;
    this.productImage = productImage;
    this.productKeyword = productKeyword;
    this.productLayout = productLayout;
    this.productTitle = productTitle;
    this.productView = productView;
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards through the component overload, which inflates with a null parent and attachToRoot
    // false. The returned root therefore has no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated item is added to root as it is
    // inflated. Item containers that add views themselves should pass false.
    return ViewDataBinding.<ItemProductsBinding>inflateInternal(inflater, R.layout.item_products, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductsBinding>inflateInternal(inflater, R.layout.item_products, null, false, component);
  }

  public static ItemProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view. The cast holds
    // only when the view's tree came from item_products.
    return (ItemProductsBinding)bind(component, view, R.layout.item_products);
  }
}
