/*
 * Holds final references to the sixteen id'd views of the new_activity_search layout, together
 * with static factories that inflate or bind that layout. The inflate overloads that take no
 * component fill in DataBindingUtil's default component. They then end in
 * ViewDataBinding.inflateInternal with R.layout.new_activity_search. bind attaches to a view tree
 * that is already inflated. A subclass passes the views through the constructor, so each field is
 * set once and cannot be reassigned later.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class NewActivitySearchBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout allSearchResultsLayout;

  @NonNull
  public final TextView btSearch;

  /**
   * Typed as a LinearLayout despite its prefix; the editable text field is searchContent.
   */
  @NonNull
  public final LinearLayout etSearch;

  @NonNull
  public final FrameLayout ivSearchTrash;

  @NonNull
  public final LinearLayout layoutRemoveHistory;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvSearchCategory;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final FrameLayout searchBack;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final LinearLayout searchResultsLayout;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvRemoveAll;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final ViewPager2 vpSearchResults;

  /**
   * Parameters follow the fields in alphabetical order. A subclass must pass views in exactly this
   * order, because neighbours of the same type, such as rvSearchCategory and rvSearchHistory or
   * the three trailing TextViews, would still compile if swapped. _localFieldCount goes to the
   * base class unchanged.
   */
  public NewActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allSearchResultsLayout, TextView btSearch, LinearLayout etSearch,
      FrameLayout ivSearchTrash, LinearLayout layoutRemoveHistory,
      PartnerDefaultView pageDefaultView, RecyclerView rvSearchCategory,
      RecyclerView rvSearchHistory, FrameLayout searchBack, EditText searchContent,
      LinearLayout searchHistoryLayout, LinearLayout searchResultsLayout, TextView tvComplete,
      TextView tvRemoveAll, TextView tvSearchCount, ViewPager2 vpSearchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSearchResultsLayout = allSearchResultsLayout;
    this.btSearch = btSearch;
    this.etSearch = etSearch;
    this.ivSearchTrash = ivSearchTrash;
    this.layoutRemoveHistory = layoutRemoveHistory;
    this.pageDefaultView = pageDefaultView;
    this.rvSearchCategory = rvSearchCategory;
    this.rvSearchHistory = rvSearchHistory;
    this.searchBack = searchBack;
    this.searchContent = searchContent;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultsLayout = searchResultsLayout;
    this.tvComplete = tvComplete;
    this.tvRemoveAll = tvRemoveAll;
    this.tvSearchCount = tvSearchCount;
    this.vpSearchResults = vpSearchResults;
  }

  /**
   * Inflates with no parent by delegating to the Object-component overload, which passes a null
   * root and attachToRoot false.
   */
  @NonNull
  public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload, except the component comes from DataBindingUtil's default.
   */
  @NonNull
  public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate ends here; root and attachToRoot are forwarded as given, so the
   * caller decides whether the inflated tree joins root.
   */
  @Deprecated
  @NonNull
  public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivitySearchBinding>inflateInternal(inflater, R.layout.new_activity_search, root, attachToRoot, component);
  }

  /**
   * The single-argument inflate ends here; the layout is inflated without a parent, so the caller
   * must attach the root view itself.
   */
  @Deprecated
  @NonNull
  public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivitySearchBinding>inflateInternal(inflater, R.layout.new_activity_search, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from new_activity_search, using the default component.
   */
  public static NewActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by layout id through the base bind and casts the result to this type.
   */
  @Deprecated
  public static NewActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewActivitySearchBinding)bind(component, view, R.layout.new_activity_search);
  }
}
