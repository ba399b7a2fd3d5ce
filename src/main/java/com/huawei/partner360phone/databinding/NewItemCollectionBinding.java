/*
 * Gives typed access to the four views of the new_item_collection layout: two ImageViews and two
 * TextViews. Its inflate overloads resolve to ViewDataBinding.inflateInternal, and its bind
 * overloads resolve to ViewDataBinding.bind, both with R.layout.new_item_collection, so the
 * library builds the concrete class and fills the fields.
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

public abstract class NewItemCollectionBinding extends ViewDataBinding {
  /**
   * ivCollection and ivCollectionSelectState share a type, as do the two TextViews, so swapping
   * constructor arguments would compile but bind the wrong views.
   */
  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCollectionSelectState;

  @NonNull
  public final TextView tvCollectionKeyword;

  @NonNull
  public final TextView tvCollectionTitle;

  /**
   * Assigns the views once, in parameter order; because the fields are final, they cannot be
   * rebound later.
   */
  public NewItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollection, ImageView ivCollectionSelectState, TextView tvCollectionKeyword,
      TextView tvCollectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivCollectionSelectState = ivCollectionSelectState;
    this.tvCollectionKeyword = tvCollectionKeyword;
    this.tvCollectionTitle = tvCollectionTitle;
  }

  @NonNull
  public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Relies on the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_item_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the view is added
    // somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_item_collection, null, false, component);
  }

  public static NewItemCollectionBinding bind(@NonNull View view) {
    // Wraps a new_item_collection view tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for this view, and the cast narrows the result to this
    // type.
    return (NewItemCollectionBinding)bind(component, view, R.layout.new_item_collection);
  }
}
