/*
 * Gives typed access to the three views of the app item layout, and static ways to get them:
 * inflating R.layout.item_app or binding to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass and
 * fill these final fields through the protected constructor.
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
 * Holds direct references to the views with ids in R.layout.item_app.
 */
public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIv;

  /**
   * Filled from slot 0 by ItemAppBindingImpl, so this is the layout's root view, the same view the
   * binding treats as its root.
   */
  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final TextView appTv;

  /**
   * Parameters are in alphabetical order of field name; a subclass must match it.
   */
  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIv,
      LinearLayout appLayout,
      TextView appTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIv = appIv;
    this.appLayout = appLayout;
    this.appTv = appTv;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root, which may be null.
   */
  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id is fixed to R.layout.item_app.
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment and parent layout params to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from R.layout.item_app.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast of the looked-up binding relies on the view's layout being R.layout.item_app.
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
