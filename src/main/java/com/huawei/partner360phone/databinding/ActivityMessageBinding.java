/*
 * Declares typed handles for the title bar, back icon, the two push tabs, the official list and
 * the empty-state views of the activity_message layout, plus static factories that inflate that
 * layout or bind an existing root. Each overload without a component uses DataBindingUtil's
 * default component and delegates to a deprecated variant. That variant hands
 * R.layout.activity_message to ViewDataBinding to build the concrete subclass. The ten final
 * fields are set only by the protected constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_message.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoMsg;

  @NonNull
  public final LinearLayout llMessageTabs;

  @NonNull
  public final LinearLayout llNoMsg;

  @NonNull
  public final RelativeLayout rlMessageTitle;

  @NonNull
  public final RecyclerView rvOfficial;

  @NonNull
  public final TextView tvNoMsg;

  @NonNull
  public final TextView tvPushOfficial;

  @NonNull
  public final TextView tvPushSystem;

  /**
   * The parameters are in alphabetical order by field name, so the subclass must pass its array
   * slots in this order and not in layout order.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMessage,
      ImageView ivBack,
      ImageView ivNoMsg,
      LinearLayout llMessageTabs,
      LinearLayout llNoMsg,
      RelativeLayout rlMessageTitle,
      RecyclerView rvOfficial,
      TextView tvNoMsg,
      TextView tvPushOfficial,
      TextView tvPushSystem) {
    // _localFieldCount is the number of observable fields tracked, and each view below is stored
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.flMessage = flMessage;
    this.ivBack = ivBack;
    this.ivNoMsg = ivNoMsg;
    this.llMessageTabs = llMessageTabs;
    this.llNoMsg = llNoMsg;
    this.rlMessageTitle = rlMessageTitle;
    this.rvOfficial = rvOfficial;
    this.tvNoMsg = tvNoMsg;
    this.tvPushOfficial = tvPushOfficial;
    this.tvPushSystem = tvPushSystem;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards with the default component. Root may be null, and then attachToRoot has no
    // parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding class to
    // instantiate.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the result is detached, and the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an activity_message inflation.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
