/*
 * Exposes the eight id'd views of the new_activity_splash layout as final fields, including an
 * ExoPlayer PlayerView and two plain View fields. It also offers static factories to inflate or
 * bind that layout. The inflate overloads without a component use DataBindingUtil's default and
 * end in inflateInternal with R.layout.new_activity_splash. bind wraps an existing view tree. A
 * subclass fills every field once through the constructor.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.partner360phone.R;

public abstract class NewActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final PlayerView advPlayView;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final ImageView ivClickDetail;

  @NonNull
  public final LinearLayout llSecondContainer;

  /**
   * Declared only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView tvJumpSec;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final View viewAdvBg;

  /**
   * Parameters are in alphabetical field order. tvJumpSec and tvSecond, and likewise overlayView
   * and viewAdvBg, share a type, so passing them in the wrong order would still compile.
   */
  public NewActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView advPlayView, ImageView ivAdv, ImageView ivClickDetail,
      LinearLayout llSecondContainer, View overlayView, TextView tvJumpSec, TextView tvSecond,
      View viewAdvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advPlayView = advPlayView;
    this.ivAdv = ivAdv;
    this.ivClickDetail = ivClickDetail;
    this.llSecondContainer = llSecondContainer;
    this.overlayView = overlayView;
    this.tvJumpSec = tvJumpSec;
    this.tvSecond = tvSecond;
    this.viewAdvBg = viewAdvBg;
  }

  /**
   * Delegates to the Object-component overload, which inflates with a null parent and attachToRoot
   * false.
   */
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses DataBindingUtil's default component and forwards root and attachToRoot unchanged.
   */
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the splash layout into root only when attachToRoot is true.
    return ViewDataBinding.<NewActivitySplashBinding>inflateInternal(inflater, R.layout.new_activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent; the caller must add the root view to the hierarchy.
    return ViewDataBinding.<NewActivitySplashBinding>inflateInternal(inflater, R.layout.new_activity_splash, null, false, component);
  }

  /**
   * For a view already inflated from new_activity_splash, using the default component.
   */
  public static NewActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id; the result is cast to this type.
    return (NewActivitySplashBinding)bind(component, view, R.layout.new_activity_splash);
  }
}
