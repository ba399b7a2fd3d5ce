/*
 * Holds the two views of the new_fragment_search_results layout, pageDefaultView and
 * rvSearchResults, as final fields. It also supplies inflate and bind helpers that pass
 * R.layout.new_fragment_search_results to the data binding library, which builds the concrete
 * subclass.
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

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class NewFragmentSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvSearchResults;

  /**
   * Called with the two views already found; they are assigned once and never change.
   */
  public NewFragmentSearchResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartnerDefaultView pageDefaultView, RecyclerView rvSearchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageDefaultView = pageDefaultView;
    this.rvSearchResults = rvSearchResults;
  }

  @NonNull
  public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_search_results, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, root-level layout_ attributes wait until the view is placed in a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_search_results, null, false, component);
  }

  public static NewFragmentSearchResultsBinding bind(@NonNull View view) {
    // Wraps a search-results tree that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFragmentSearchResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class for the view; the cast narrows the result to this
    // type.
    return (NewFragmentSearchResultsBinding)bind(component, view, R.layout.new_fragment_search_results);
  }
}
