/*
 * Gives typed access to the title text and the RecyclerView of the item_fragment_featured_list
 * layout, and creates bound instances of itself. The static inflate overloads all reach
 * inflateInternal with this layout id. bind instead wraps a view that was already inflated from
 * that layout. A concrete subclass locates both views and passes them to the protected
 * constructor, which fills the two final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.item_fragment_featured_list.
 */
public abstract class ItemFragmentFeaturedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFeaturedList;

  @NonNull
  public final TextView tvFeaturedList;

  /**
   * Runs the superclass setup first, then stores the RecyclerView and TextView as given. Neither
   * argument is checked for null.
   */
  protected ItemFragmentFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFeaturedList,
      TextView tvFeaturedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFeaturedList = rvFeaturedList;
    this.tvFeaturedList = tvFeaturedList;
  }

  @NonNull
  public static ItemFragmentFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one.
    // That matches calling the deprecated overload with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for LayoutInflater to attach the new view
    // to it.
    return ViewDataBinding.<ItemFragmentFeaturedListBinding>inflateInternal(inflater, R.layout.item_fragment_featured_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentFeaturedListBinding>inflateInternal(inflater, R.layout.item_fragment_featured_list, null, false, component);
  }

  public static ItemFragmentFeaturedListBinding bind(@NonNull View view) {
    // The view must come from item_fragment_featured_list, because the two-argument form casts the
    // library's result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFragmentFeaturedListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFragmentFeaturedListBinding)bind(component, view, R.layout.item_fragment_featured_list);
  }
}
