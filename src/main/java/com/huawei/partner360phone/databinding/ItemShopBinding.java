/*
 * Gives typed access to the four named views of the item_shop layout: a RelativeLayout and three
 * images. Static factories inflate the layout or attach to an existing view. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.item_shop to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete binding supplies the views through the constructor, and the
 * final fields keep them for the binding's lifetime.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemShopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout shopContainer;

  @NonNull
  public final ImageView shopFlag;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final ImageView shopRb;

  /**
   * The three ImageView parameters share a type, so callers must keep the order shopFlag,
   * shopLogo, shopRb. A swap would compile but wire the wrong images.
   */
  public ItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout shopContainer, ImageView shopFlag, ImageView shopLogo, ImageView shopRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopContainer = shopContainer;
    this.shopFlag = shopFlag;
    this.shopLogo = shopLogo;
    this.shopRb = shopRb;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the default component is added, and the parent and attach choice pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot true also adds the item to root
    // during inflation.
    return ViewDataBinding.<ItemShopBinding>inflateInternal(inflater, R.layout.item_shop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShopBinding>inflateInternal(inflater, R.layout.item_shop, null, false, component);
  }

  public static ItemShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast holds only when the view's tree came from
    // item_shop.
    return (ItemShopBinding)bind(component, view, R.layout.item_shop);
  }
}
