/*
 * Gives typed access to the four named views of the item_recommend layout: an image, two text
 * views and a LinearLayout. Static factories inflate that layout or attach to an existing view.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_recommend. ItemRecommendBindingImpl locates the views
 * and passes them in through the constructor.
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

public abstract class ItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recommendIv;

  @NonNull
  public final TextView recommendKeyword;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final TextView recommendTitle;

  /**
   * The views are taken as found, and the count goes to the base class. The fields are final and
   * are set once here.
   */
  public ItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recommendIv, TextView recommendKeyword, LinearLayout recommendLayout,
      TextView recommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendIv = recommendIv;
    this.recommendKeyword = recommendKeyword;
    this.recommendLayout = recommendLayout;
    this.recommendTitle = recommendTitle;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the item. attachToRoot true also adds the item to
    // root immediately.
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, null, false, component);
  }

  public static ItemRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree was inflated from item_recommend, since the layout
    // id selects the binding class.
    return (ItemRecommendBinding)bind(component, view, R.layout.item_recommend);
  }
}
