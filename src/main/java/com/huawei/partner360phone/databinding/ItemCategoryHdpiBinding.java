/*
 * Gives typed access to the image, name text and container views of the item_category_hdpi layout,
 * and creates bound instances of itself. Callers either inflate the layout through one of the
 * static inflate methods, all of which end in inflateInternal with this layout id, or wrap an
 * already inflated view with bind. A concrete subclass finds the three views and fills the final
 * fields through the protected constructor.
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
 * Holds direct references to the views with ids in R.layout.item_category_hdpi.
 */
public abstract class ItemCategoryHdpiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryHdpiImage;

  @NonNull
  public final TextView categoryHdpiName;

  @NonNull
  public final LinearLayout categoryHdpiView;

  /**
   * The superclass call has to come first. Each view argument is then stored as given, with no
   * null check despite the NonNull marks.
   */
  protected ItemCategoryHdpiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryHdpiImage,
      TextView categoryHdpiName,
      LinearLayout categoryHdpiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryHdpiImage = categoryHdpiImage;
    this.categoryHdpiName = categoryHdpiName;
    this.categoryHdpiView = categoryHdpiView;
  }

  @NonNull
  public static ItemCategoryHdpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the library-wide default component, which stays null unless the app sets one. The
    // result is therefore the same as calling the deprecated overload with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryHdpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryHdpiBinding>inflateInternal(inflater, R.layout.item_category_hdpi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryHdpiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is not attached, and its layout parameters are not resolved
    // against a container. Use the three-argument form when parent-sized parameters matter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryHdpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryHdpiBinding>inflateInternal(inflater, R.layout.item_category_hdpi, null, false, component);
  }

  public static ItemCategoryHdpiBinding bind(@NonNull View view) {
    // Expects a view inflated from item_category_hdpi. The cast in the two-argument form relies on
    // the library returning this type for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryHdpiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCategoryHdpiBinding)bind(component, view, R.layout.item_category_hdpi);
  }
}
