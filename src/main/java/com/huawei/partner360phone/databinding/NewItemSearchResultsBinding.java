/*
 * Wraps the search result item layout, exposing an image, title, keyword and content texts, an
 * info container and a line view as public final fields. The static inflate and bind overloads
 * without a component take DataBindingUtil's default and forward to the overloads that take one.
 * Those pass R.layout.new_item_search_results to ViewDataBinding to inflate or attach. The
 * protected constructor stores the views in field order; the Impl subclass maps each from its
 * slot.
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
 * Holds direct references to the views with ids in R.layout.new_item_search_results.
 */
public abstract class NewItemSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchResults;

  @NonNull
  public final TextView searchResultsContent;

  @NonNull
  public final LinearLayout searchResultsInfoLayout;

  @NonNull
  public final TextView searchResultsKeyword;

  @NonNull
  public final View searchResultsLine;

  @NonNull
  public final TextView searchResultsTitle;

  /**
   * Keeps the six located views in field order after passing the component, root and local field
   * count up to ViewDataBinding.
   */
  protected NewItemSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchResults,
      TextView searchResultsContent,
      LinearLayout searchResultsInfoLayout,
      TextView searchResultsKeyword,
      View searchResultsLine,
      TextView searchResultsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchResults = ivSearchResults;
    this.searchResultsContent = searchResultsContent;
    this.searchResultsInfoLayout = searchResultsInfoLayout;
    this.searchResultsKeyword = searchResultsKeyword;
    this.searchResultsLine = searchResultsLine;
    this.searchResultsTitle = searchResultsTitle;
  }

  /**
   * With attachToRoot false, the parent only lends layout parameters for the root.
   */
  @NonNull
  public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and returns its binding; a null component is
    // allowed.
    return ViewDataBinding.<NewItemSearchResultsBinding>inflateInternal(inflater, R.layout.new_item_search_results, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation; the caller must place the result row in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixed null root and false attach, with the component the caller supplies.
    return ViewDataBinding.<NewItemSearchResultsBinding>inflateInternal(inflater, R.layout.new_item_search_results, null, false, component);
  }

  public static NewItemSearchResultsBinding bind(@NonNull View view) {
    // Wraps a result row view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemSearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding result to this type.
    return (NewItemSearchResultsBinding)bind(component, view, R.layout.new_item_search_results);
  }
}
