/*
 * Abstract binding for the apply permissions layout. It exposes five views as final fields:
 * btnSure, a frame layout, the header, a PartnerDefaultView and a recycler view. Every inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_apply_permissions. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), so callers normally use the
 * shorter forms.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_apply_permissions.
 */
public abstract class ActivityApplyPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final FrameLayout flApplyPermissions;

  @NonNull
  public final HeaderView headerViewApply;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvApplyPermissions;

  /**
   * The subclass constructor passes the views it finds by id, in this parameter order, and the
   * constructor stores each one in its field.
   */
  protected ActivityApplyPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSure,
      FrameLayout flApplyPermissions,
      HeaderView headerViewApply,
      PartnerDefaultView pageDefaultView,
      RecyclerView rvApplyPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.flApplyPermissions = flApplyPermissions;
    this.headerViewApply = headerViewApply;
    this.pageDefaultView = pageDefaultView;
    this.rvApplyPermissions = rvApplyPermissions;
  }

  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is passed, so this form behaves like the four-argument form with no
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root but attachToRoot false, the root only supplies layout parameters and the caller
    // adds the view.
    return ViewDataBinding.<ActivityApplyPermissionsBinding>inflateInternal(inflater, R.layout.activity_apply_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false makes the result a detached view that the caller must add itself.
    return ViewDataBinding.<ActivityApplyPermissionsBinding>inflateInternal(inflater, R.layout.activity_apply_permissions, null, false, component);
  }

  public static ActivityApplyPermissionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_apply_permissions, which is the layout
    // id passed to bind.
    return (ActivityApplyPermissionsBinding)bind(component, view, R.layout.activity_apply_permissions);
  }
}
