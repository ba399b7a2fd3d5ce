/*
 * Exposes the views of the new_fragment_mine layout as public final fields, and offers static
 * helpers that inflate that layout or bind an existing tree. Every inflate and bind overload
 * resolves to the data binding library with R.layout.new_fragment_mine. The library then creates
 * the concrete subclass, which locates the views and passes them to the constructor in a fixed
 * order.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.DrawableTextView;
import com.huawei.partner360phone.R;

public abstract class NewFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMineUser;

  /**
   * flMineAbout, flMineFeedback and flMineUploadLog share one type, so arguments swapped in the
   * constructor would still compile but would bind the wrong views.
   */
  @NonNull
  public final FrameLayout flMineAbout;

  @NonNull
  public final FrameLayout flMineFeedback;

  @NonNull
  public final FrameLayout flMineUploadLog;

  /**
   * The same risk applies to these four DrawableTextView fields and to the three ImageView fields
   * below, which also share a type each.
   */
  @NonNull
  public final DrawableTextView iconBrowseHistory;

  @NonNull
  public final DrawableTextView iconMineCollection;

  @NonNull
  public final DrawableTextView iconMineMessage;

  @NonNull
  public final DrawableTextView iconMineShop;

  @NonNull
  public final ImageView ivMineRecommend;

  @NonNull
  public final ImageView ivMineUserIcon;

  @NonNull
  public final ImageView ivSetUp;

  @NonNull
  public final TextView tvMineAccount;

  @NonNull
  public final TextView tvMineUsername;

  /**
   * Stores each located view once; because the fields are final, the binding can never point at a
   * different view later.
   */
  public NewFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMineUser, FrameLayout flMineAbout, FrameLayout flMineFeedback,
      FrameLayout flMineUploadLog, DrawableTextView iconBrowseHistory,
      DrawableTextView iconMineCollection, DrawableTextView iconMineMessage,
      DrawableTextView iconMineShop, ImageView ivMineRecommend, ImageView ivMineUserIcon,
      ImageView ivSetUp, TextView tvMineAccount, TextView tvMineUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMineUser = clMineUser;
    this.flMineAbout = flMineAbout;
    this.flMineFeedback = flMineFeedback;
    this.flMineUploadLog = flMineUploadLog;
    this.iconBrowseHistory = iconBrowseHistory;
    this.iconMineCollection = iconMineCollection;
    this.iconMineMessage = iconMineMessage;
    this.iconMineShop = iconMineShop;
    this.ivMineRecommend = ivMineRecommend;
    this.ivMineUserIcon = ivMineUserIcon;
    this.ivSetUp = ivSetUp;
    this.tvMineAccount = tvMineAccount;
    this.tvMineUsername = tvMineUsername;
  }

  @NonNull
  public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component, which is null unless it was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Choosing attachToRoot true adds the new tree to root right away; false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_mine, null, false, component);
  }

  public static NewFragmentMineBinding bind(@NonNull View view) {
    // Binds to a new_fragment_mine tree that was already inflated some other way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the matching binding class, which this cast then
    // narrows to.
    return (NewFragmentMineBinding)bind(component, view, R.layout.new_fragment_mine);
  }
}
