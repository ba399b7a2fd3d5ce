/*
 * Gives typed access to six views of the item_resource_horizontal layout: an inner LinearLayout,
 * three text views, an image and a plain View. Static factories either inflate the layout or
 * attach to a view that already exists. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload. The final call passes
 * R.layout.item_resource_horizontal to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * ItemResourceHorizontalBindingImpl maps the view tree and passes the found views to the
 * constructor, after which the final fields never change.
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

public abstract class ItemResourceHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final TextView resourceContentHorizontal;

  @NonNull
  public final ImageView resourceImageHorizontal;

  @NonNull
  public final TextView resourceKeywordHorizontal;

  @NonNull
  public final TextView resourceTitleHorizontal;

  @NonNull
  public final View resourceViewHorizontal;

  /**
   * The parameter order must match the order ItemResourceHorizontalBindingImpl uses when casting
   * its slots. Because three parameters share the TextView type, swapping them would still compile
   * but would wire the wrong views.
   */
  public ItemResourceHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout horizontalLayout, TextView resourceContentHorizontal,
      ImageView resourceImageHorizontal, TextView resourceKeywordHorizontal,
      TextView resourceTitleHorizontal, View resourceViewHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLayout = horizontalLayout;
    this.resourceContentHorizontal = resourceContentHorizontal;
    this.resourceImageHorizontal = resourceImageHorizontal;
    this.resourceKeywordHorizontal = resourceKeywordHorizontal;
    this.resourceTitleHorizontal = resourceTitleHorizontal;
    this.resourceViewHorizontal = resourceViewHorizontal;
  }

  @NonNull
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here, so the parent and attach choice pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated item is added to root. With false,
    // root only supplies layout params.
    return ViewDataBinding.<ItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.item_resource_horizontal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout params declared on the layout's root element are not applied
    // until the view is added somewhere.
    return ViewDataBinding.<ItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.item_resource_horizontal, null, false, component);
  }

  public static ItemResourceHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResourceHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class. The cast holds only for a view tree inflated from
    // item_resource_horizontal.
    return (ItemResourceHorizontalBinding)bind(component, view, R.layout.item_resource_horizontal);
  }
}
