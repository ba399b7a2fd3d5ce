/*
 * Declares typed handles for a category item's image, name and LinearLayout container, plus static
 * entry points that create or attach one. Every inflate overload ends in inflateInternal with
 * R.layout.item_category_mdpi, filling in the default DataBindingComponent when the caller gives
 * none. The bind overloads resolve an existing view against the same layout id. A subclass
 * supplies the three views through the constructor, which stores them in final fields.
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

public abstract class ItemCategoryMdpiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryMdpiImage;

  @NonNull
  public final TextView categoryMdpiName;

  @NonNull
  public final LinearLayout categoryMdpiView;

  public ItemCategoryMdpiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryMdpiImage, TextView categoryMdpiName, LinearLayout categoryMdpiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryMdpiImage = categoryMdpiImage;
    this.categoryMdpiName = categoryMdpiName;
    this.categoryMdpiView = categoryMdpiView;
  }

  @NonNull
  public static ItemCategoryMdpiBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryMdpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryMdpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryMdpiBinding>inflateInternal(inflater, R.layout.item_category_mdpi, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryMdpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params declared on the XML root are not applied until the
    // view is added to a container.
    return ViewDataBinding.<ItemCategoryMdpiBinding>inflateInternal(inflater, R.layout.item_category_mdpi, null, false, component);
  }

  public static ItemCategoryMdpiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryMdpiBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class registered for this layout id, so the view must be the
    // root of that layout for the cast to hold.
    return (ItemCategoryMdpiBinding)bind(component, view, R.layout.item_category_mdpi);
  }
}
