/*
 * Gives typed access to the five id-bearing views of the login screen layout: the login button
 * text, a PartnerLoadingView, a RelativeLayout, a FrameLayout container and a tips TextView. The
 * constructor stores them in final fields once, in the order its parameters declare, and the Impl
 * has to follow that order when passing mapped views. Every inflate overload ends in
 * inflateInternal with R.layout.uniportal_activity_login and fills in DataBindingUtil's default
 * component when none is given. bind wraps a view already inflated from that layout.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.uniportal_activity_login.
 */
public abstract class UniportalActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  /**
   * The view at partner_dialog_loading_view has to be a PartnerLoadingView for the Impl's cast to
   * succeed.
   */
  @NonNull
  public final PartnerLoadingView partnerDialogLoadingView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout saasLoginContainer;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter order matters. btnLogin and tvTips are both TextView, so passing them swapped would
   * still compile but exchange the fields.
   */
  protected UniportalActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin,
      PartnerLoadingView partnerDialogLoadingView,
      RelativeLayout relativeLayout,
      FrameLayout saasLoginContainer,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.partnerDialogLoadingView = partnerDialogLoadingView;
    this.relativeLayout = relativeLayout;
    this.saasLoginContainer = saasLoginContainer;
    this.tvTips = tvTips;
  }

  @NonNull
  public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<UniportalActivityLoginBinding>inflateInternal(inflater, R.layout.uniportal_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<UniportalActivityLoginBinding>inflateInternal(inflater, R.layout.uniportal_activity_login, null, false, component);
  }

  public static UniportalActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UniportalActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against this layout id and casts the result to this type.
    return (UniportalActivityLoginBinding)bind(component, view, R.layout.uniportal_activity_login);
  }
}
