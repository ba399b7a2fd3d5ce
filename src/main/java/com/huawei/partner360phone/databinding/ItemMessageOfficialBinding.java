/*
 * Gives typed access to the cover image and the title, time and content texts of the
 * item_message_official layout, and creates bound instances of itself. Every static inflate
 * overload ends in inflateInternal with this layout id, while bind wraps a view that was already
 * inflated from it. A concrete subclass locates the four views and fills the final fields through
 * the protected constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.item_message_official.
 */
public abstract class ItemMessageOfficialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMsgCover;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Runs the superclass setup first, then stores the image and three TextViews in the order given.
   * No null checks are made.
   */
  protected ItemMessageOfficialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMsgCover,
      TextView tvMsgContent,
      TextView tvMsgTime,
      TextView tvMsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMsgCover = ivMsgCover;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @NonNull
  public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app sets one, and
    // delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageOfficialBinding>inflateInternal(inflater, R.layout.item_message_official, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated message row is neither attached nor sized against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageOfficialBinding>inflateInternal(inflater, R.layout.item_message_official, null, false, component);
  }

  public static ItemMessageOfficialBinding bind(@NonNull View view) {
    // Valid only for a view inflated from item_message_official. The two-argument form casts the
    // library's result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageOfficialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageOfficialBinding)bind(component, view, R.layout.item_message_official);
  }
}
