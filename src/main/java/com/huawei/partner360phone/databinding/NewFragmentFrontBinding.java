/*
 * Gives typed access to the views of the new_fragment_front layout, and provides the entry points
 * that create or attach that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.new_fragment_front, and every bind overload ends
 * in ViewDataBinding.bind with the same layout id. On both routes the data binding library builds
 * the concrete subclass, which finds the views and passes them into the constructor. Each view is
 * then held in a public final field for the life of the binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.view.CategoryRecyclerView;
import com.huawei.partner360phone.view.MyIndicatorView;
import com.youth.banner.Banner;

public abstract class NewFragmentFrontBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final MyIndicatorView bannerIndicator;

  @NonNull
  public final Banner featuredListBanner;

  /**
   * fragmentNav, scrollView and touristBanner are typed as plain View, so calling a subtype's
   * methods on them needs a cast.
   */
  @NonNull
  public final View fragmentNav;

  @NonNull
  public final NestedScrollView frontScroll;

  @NonNull
  public final CITHeader header;

  @NonNull
  public final LinearLayout llFeaturedList;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final TextView moreFeatured;

  @NonNull
  public final CategoryRecyclerView oaRv;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final CitRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout scrollLayout;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View touristBanner;

  /**
   * Receives views that were already found in the inflated tree, in this parameter order;
   * _localFieldCount is the number of observable slots the base class tracks.
   */
  public NewFragmentFrontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, MyIndicatorView bannerIndicator, Banner featuredListBanner, View fragmentNav,
      NestedScrollView frontScroll, CITHeader header, LinearLayout llFeaturedList,
      LinearLayout llRecommend, TextView moreFeatured, CategoryRecyclerView oaRv,
      PartnerDefaultView pageDefaultView, RecyclerView recommendRv, CitRefreshLayout refreshLayout,
      RelativeLayout scrollLayout, View scrollView, View touristBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.featuredListBanner = featuredListBanner;
    this.fragmentNav = fragmentNav;
    this.frontScroll = frontScroll;
    this.header = header;
    this.llFeaturedList = llFeaturedList;
    this.llRecommend = llRecommend;
    this.moreFeatured = moreFeatured;
    this.oaRv = oaRv;
    this.pageDefaultView = pageDefaultView;
    this.recommendRv = recommendRv;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.touristBanner = touristBanner;
  }

  @NonNull
  public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root; with false, root only
    // supplies layout parameters, and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_front, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so layout_ attributes on the layout's root element are not resolved until
    // the view is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_front, null, false, component);
  }

  public static NewFragmentFrontBinding bind(@NonNull View view) {
    // Wraps a new_fragment_front tree that is already inflated, for example one produced by a
    // plain LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFragmentFrontBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build; the cast holds because that
    // class extends this one.
    return (NewFragmentFrontBinding)bind(component, view, R.layout.new_fragment_front);
  }
}
