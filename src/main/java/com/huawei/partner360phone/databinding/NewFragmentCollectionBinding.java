/*
 * Gives typed access to the nine id'd views of the new_fragment_collection layout, through final
 * fields set once in the constructor. It also provides static factories for inflating or binding
 * that layout. Overloads without a component substitute DataBindingUtil's default and reach
 * inflateInternal with R.layout.new_fragment_collection. bind wraps a view tree that is already
 * inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class NewFragmentCollectionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivRemoveCollection;

  @NonNull
  public final ImageView ivSelectAllCollection;

  @NonNull
  public final LinearLayout llEditCollection;

  @NonNull
  public final LinearLayout llRemoveCollection;

  @NonNull
  public final LinearLayout llSelectAllCollection;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final TextView tvRemoveCollection;

  @NonNull
  public final TextView tvSelectAllCollection;

  /**
   * Views arrive in alphabetical field order. The three LinearLayouts and both ImageView/TextView
   * pairs share types, so a subclass that passes them out of order would still compile but would
   * wire the wrong views.
   */
  public NewFragmentCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRemoveCollection, ImageView ivSelectAllCollection,
      LinearLayout llEditCollection, LinearLayout llRemoveCollection,
      LinearLayout llSelectAllCollection, PartnerDefaultView pageDefaultView,
      RecyclerView rvCollection, TextView tvRemoveCollection, TextView tvSelectAllCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemoveCollection = ivRemoveCollection;
    this.ivSelectAllCollection = ivSelectAllCollection;
    this.llEditCollection = llEditCollection;
    this.llRemoveCollection = llRemoveCollection;
    this.llSelectAllCollection = llSelectAllCollection;
    this.pageDefaultView = pageDefaultView;
    this.rvCollection = rvCollection;
    this.tvRemoveCollection = tvRemoveCollection;
    this.tvSelectAllCollection = tvSelectAllCollection;
  }

  /**
   * Inflates detached by delegating to the Object-component overload with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged, so the collection layout is attached
    // only if the caller asks for it.
    return ViewDataBinding.<NewFragmentCollectionBinding>inflateInternal(inflater, R.layout.new_fragment_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces an unattached tree that the caller must add to a parent.
    return ViewDataBinding.<NewFragmentCollectionBinding>inflateInternal(inflater, R.layout.new_fragment_collection, null, false, component);
  }

  /**
   * Binds an already inflated collection view tree with the default component.
   */
  public static NewFragmentCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFragmentCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is driven by the layout id, and the result is cast to this type.
    return (NewFragmentCollectionBinding)bind(component, view, R.layout.new_fragment_collection);
  }
}
