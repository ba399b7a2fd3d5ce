/*
 * Exposes the seven views with ids in the horizontal resource item layout as public final fields,
 * and offers static factories that make a binding either by inflating that layout or by attaching
 * to a view already inflated from it. Each overload without a component argument fetches the
 * default component from DataBindingUtil and forwards to the overload that takes one. That
 * overload hands the layout id to ViewDataBinding. The constructor is protected; the Impl subclass
 * in this package finds the views and passes them in.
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
 * Holds direct references to the views with ids in R.layout.new_item_resource_horizontal.
 */
public abstract class NewItemResourceHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSolutionCoverHorizontal;

  @NonNull
  public final LinearLayout llSolutionHorizontal;

  @NonNull
  public final LinearLayout llSolutionInfoHorizontal;

  @NonNull
  public final TextView tvSolutionDesc;

  @NonNull
  public final TextView tvSolutionKeyword;

  @NonNull
  public final TextView tvSolutionTitle;

  @NonNull
  public final View viewFolderResourceDividerLineHorizontal;

  /**
   * Takes views that have already been located, in field order, and stores them. The first three
   * arguments go unchanged to ViewDataBinding, where _localFieldCount is the number of observed
   * fields the subclass tracks; the Impl subclass passes zero.
   */
  protected NewItemResourceHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSolutionCoverHorizontal,
      LinearLayout llSolutionHorizontal,
      LinearLayout llSolutionInfoHorizontal,
      TextView tvSolutionDesc,
      TextView tvSolutionKeyword,
      TextView tvSolutionTitle,
      View viewFolderResourceDividerLineHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSolutionCoverHorizontal = ivSolutionCoverHorizontal;
    this.llSolutionHorizontal = llSolutionHorizontal;
    this.llSolutionInfoHorizontal = llSolutionInfoHorizontal;
    this.tvSolutionDesc = tvSolutionDesc;
    this.tvSolutionKeyword = tvSolutionKeyword;
    this.tvSolutionTitle = tvSolutionTitle;
    this.viewFolderResourceDividerLineHorizontal = viewFolderResourceDividerLineHorizontal;
  }

  /**
   * Inflates with a parent in the LayoutInflater sense: when attachToRoot is false, the parent
   * only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static NewItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id and the caller's component so ViewDataBinding can inflate the tree and
    // return the matching binding; the component may be null.
    return ViewDataBinding.<NewItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.new_item_resource_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent-less path with an explicit component; the root is fixed to null and attach to
    // false.
    return ViewDataBinding.<NewItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.new_item_resource_horizontal, null, false, component);
  }

  public static NewItemResourceHorizontalBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, rather than inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemResourceHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast; the layout id tells it which
    // layout the view must come from.
    return (NewItemResourceHorizontalBinding)bind(component, view, R.layout.new_item_resource_horizontal);
  }
}
