/*
 * Gives typed access to the single TextView of the video speed-or-quality item layout through
 * tvVideoSpeedOrQuality, which is assigned once in the constructor. Each inflate overload ends in
 * inflateInternal with R.layout.new_item_video_speed_or_quality. Overloads without a component
 * argument pass DataBindingUtil's default component, and those without a parent inflate detached.
 * bind wraps a view already inflated from the layout and casts the result to this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_video_speed_or_quality.
 */
public abstract class NewItemVideoSpeedOrQualityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVideoSpeedOrQuality;

  /**
   * _localFieldCount counts the observable fields the subclass tracks, which is 0 in the Impl. The
   * text view comes from mapping slot 1.
   */
  protected NewItemVideoSpeedOrQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVideoSpeedOrQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVideoSpeedOrQuality = tvVideoSpeedOrQuality;
  }

  @NonNull
  public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. Otherwise root is used only for
    // layout params.
    return ViewDataBinding.<NewItemVideoSpeedOrQualityBinding>inflateInternal(inflater, R.layout.new_item_video_speed_or_quality, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<NewItemVideoSpeedOrQualityBinding>inflateInternal(inflater, R.layout.new_item_video_speed_or_quality, null, false, component);
  }

  public static NewItemVideoSpeedOrQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemVideoSpeedOrQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up by this layout id and casts the base result.
    return (NewItemVideoSpeedOrQualityBinding)bind(component, view, R.layout.new_item_video_speed_or_quality);
  }
}
