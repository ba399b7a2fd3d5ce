/*
 * Exposes the featured-list screen's header, type list and pager as final typed fields and
 * provides the data binding factories for new_activity_featured_list. The plain overloads add
 * DataBindingUtil's default component and pass control to the deprecated ones, which call
 * inflateInternal or bind. The concrete subclass fills the fields from its mapped view array.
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
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class NewActivityFeaturedListBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView rvFeaturedListType;

  @NonNull
  public final ViewPager2 vpAllFeaturedList;

  /**
   * The subclass has already located the views; this constructor only stores them and passes the
   * root and field count up.
   */
  public NewActivityFeaturedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerView, RecyclerView rvFeaturedListType,
      ViewPager2 vpAllFeaturedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.rvFeaturedListType = rvFeaturedListType;
    this.vpAllFeaturedList = vpAllFeaturedList;
  }

  @NonNull
  public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that takes a component, with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the binding for the inflated view by this layout id, and the result is
    // cast to this type.
    return ViewDataBinding.<NewActivityFeaturedListBinding>inflateInternal(inflater, R.layout.new_activity_featured_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivityFeaturedListBinding>inflateInternal(inflater, R.layout.new_activity_featured_list, null, false, component);
  }

  public static NewActivityFeaturedListBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityFeaturedListBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewActivityFeaturedListBinding)bind(component, view, R.layout.new_activity_featured_list);
  }
}
