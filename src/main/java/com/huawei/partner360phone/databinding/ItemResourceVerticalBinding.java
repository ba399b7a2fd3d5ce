/*
 * Gives typed access to four views of the item_resource_vertical layout: two text views, an image
 * and the root LinearLayout. Static factories inflate that layout or attach to an existing view.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_resource_vertical. ItemResourceVerticalBindingImpl
 * locates the views and passes them through the constructor, and the fields stay fixed afterwards.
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

public abstract class ItemResourceVerticalBinding extends ViewDataBinding {
  @NonNull
  public final TextView resourceContentVertical;

  @NonNull
  public final ImageView resourceImageVertical;

  @NonNull
  public final TextView resourceKeywordVertical;

  @NonNull
  public final LinearLayout resourceLayoutVertical;

  /**
   * The parameter order must match the order ItemResourceVerticalBindingImpl uses when casting.
   * The two TextView parameters could be swapped without a compile error.
   */
  public ItemResourceVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resourceContentVertical, ImageView resourceImageVertical,
      TextView resourceKeywordVertical, LinearLayout resourceLayoutVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resourceContentVertical = resourceContentVertical;
    this.resourceImageVertical = resourceImageVertical;
    this.resourceKeywordVertical = resourceKeywordVertical;
    this.resourceLayoutVertical = resourceLayoutVertical;
  }

  @NonNull
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here, and the other arguments pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot true also adds the item to root at
    // once.
    return ViewDataBinding.<ItemResourceVerticalBinding>inflateInternal(inflater, R.layout.item_resource_vertical, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not applied until the view is added to
    // a container.
    return ViewDataBinding.<ItemResourceVerticalBinding>inflateInternal(inflater, R.layout.item_resource_vertical, null, false, component);
  }

  public static ItemResourceVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResourceVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast holds only for a tree inflated from
    // item_resource_vertical.
    return (ItemResourceVerticalBinding)bind(component, view, R.layout.item_resource_vertical);
  }
}
