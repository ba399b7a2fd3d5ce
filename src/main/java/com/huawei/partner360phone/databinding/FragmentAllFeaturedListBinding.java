/*
 * Declares a typed handle for the single list of the fragment_all_featured_list layout, plus
 * static factories that inflate that layout or wrap an existing root. Each overload without a
 * component uses DataBindingUtil's default component and delegates to a deprecated variant. That
 * variant gives R.layout.fragment_all_featured_list to ViewDataBinding, which returns the concrete
 * binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.fragment_all_featured_list.
 */
public abstract class FragmentAllFeaturedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAllFeaturedList;

  /**
   * The list arrives already found and cast by the subclass, and this field holds it for the
   * binding's lifetime.
   */
  protected FragmentAllFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAllFeaturedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAllFeaturedList = rvAllFeaturedList;
  }

  @NonNull
  public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards with the default component. In a fragment, passing the container with
    // attachToRoot false keeps the fragment's own attachment in charge.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id determines both the layout inflated and the binding class created.
    return ViewDataBinding.<FragmentAllFeaturedListBinding>inflateInternal(inflater, R.layout.fragment_all_featured_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and false, the returned tree is detached.
    return ViewDataBinding.<FragmentAllFeaturedListBinding>inflateInternal(inflater, R.layout.fragment_all_featured_list, null, false, component);
  }

  public static FragmentAllFeaturedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllFeaturedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_all_featured_list inflation.
    return (FragmentAllFeaturedListBinding)bind(component, view, R.layout.fragment_all_featured_list);
  }
}
