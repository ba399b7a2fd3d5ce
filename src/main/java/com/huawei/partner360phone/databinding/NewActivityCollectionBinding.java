/*
 * Holds typed references to the collection screen's header, RecyclerView and ViewPager2. Static
 * factories either inflate new_activity_collection or attach to a view that is already inflated,
 * through the data binding library. The plain overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which do the real work with inflateInternal
 * or bind. The concrete subclass supplies the three views through the constructor.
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

public abstract class NewActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView rvCollectionType;

  @NonNull
  public final ViewPager2 vpCollection;

  public NewActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerView, RecyclerView rvCollectionType, ViewPager2 vpCollection) {
    // The count of observable local fields is passed through unchanged; the generated subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.rvCollectionType = rvCollectionType;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is inflated detached, and the caller must add
    // binding.getRoot() to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityCollectionBinding>inflateInternal(inflater, R.layout.new_activity_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater ignores attachToRoot, and the root gets no layout params
    // from a parent.
    return ViewDataBinding.<NewActivityCollectionBinding>inflateInternal(inflater, R.layout.new_activity_collection, null, false, component);
  }

  public static NewActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to this binding type.
    return (NewActivityCollectionBinding)bind(component, view, R.layout.new_activity_collection);
  }
}
