/*
 * Exposes the views of the category screen layout as typed, non-null final fields, and offers
 * static factories that produce them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_base_category_mvvm. The library then builds the concrete subclass for that
 * layout and fills these fields through the protected constructor. Callers either inflate a fresh
 * view tree or attach to a view already inflated from this layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.fragment_base_category_mvvm.
 */
public abstract class FragmentBaseCategoryMvvmBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; like every view field here it is final, so the reference stays
   * fixed for the life of the binding.
   */
  @NonNull
  public final CITHeader citHeaderCategory;

  @NonNull
  public final ConstraintLayout clChildCategory;

  @NonNull
  public final ConstraintLayout clChildFolder;

  @NonNull
  public final ImageView ivChildCategory;

  @NonNull
  public final LinearLayout llCategorySearch;

  @NonNull
  public final LinearLayout llOpenFolder;

  @NonNull
  public final LinearLayout llVerticalFolder;

  @NonNull
  public final CitRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvAppTab;

  @NonNull
  public final RecyclerView rvChildFolder;

  @NonNull
  public final RecyclerView rvFolderAndResource;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout touristBanner;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvChildCategory;

  @NonNull
  public final TextView tvOpenFolder;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvToBind;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. A subclass must pass views in exactly this order, because several parameters share a
   * type and a swap would still compile.
   */
  protected FragmentBaseCategoryMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CITHeader citHeaderCategory,
      ConstraintLayout clChildCategory,
      ConstraintLayout clChildFolder,
      ImageView ivChildCategory,
      LinearLayout llCategorySearch,
      LinearLayout llOpenFolder,
      LinearLayout llVerticalFolder,
      CitRefreshLayout refreshView,
      RecyclerView rvAppTab,
      RecyclerView rvChildFolder,
      RecyclerView rvFolderAndResource,
      LinearLayout searchLayout,
      LinearLayout touristBanner,
      TextView tvBindTip,
      TextView tvCategoryTitle,
      TextView tvChildCategory,
      TextView tvOpenFolder,
      TextView tvSearchHint,
      TextView tvToBind) {
    // The base class is initialised first; _localFieldCount sizes its table of observed fields,
    // and FragmentBaseCategoryMvvmBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.citHeaderCategory = citHeaderCategory;
    this.clChildCategory = clChildCategory;
    this.clChildFolder = clChildFolder;
    this.ivChildCategory = ivChildCategory;
    this.llCategorySearch = llCategorySearch;
    this.llOpenFolder = llOpenFolder;
    this.llVerticalFolder = llVerticalFolder;
    this.refreshView = refreshView;
    this.rvAppTab = rvAppTab;
    this.rvChildFolder = rvChildFolder;
    this.rvFolderAndResource = rvFolderAndResource;
    this.searchLayout = searchLayout;
    this.touristBanner = touristBanner;
    this.tvBindTip = tvBindTip;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvChildCategory = tvChildCategory;
    this.tvOpenFolder = tvOpenFolder;
    this.tvSearchHint = tvSearchHint;
    this.tvToBind = tvToBind;
  }

  /**
   * Inflates into root with the default component. With attachToRoot false, root still supplies
   * layout params, but the tree is not added to it.
   */
  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; the cast to this type holds only
    // because the layout id is fixed to this layout.
    return ViewDataBinding.<FragmentBaseCategoryMvvmBinding>inflateInternal(inflater, R.layout.fragment_base_category_mvvm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in XML are not applied until
    // a caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attachToRoot leave the returned root detached.
    return ViewDataBinding.<FragmentBaseCategoryMvvmBinding>inflateInternal(inflater, R.layout.fragment_base_category_mvvm, null, false, component);
  }

  public static FragmentBaseCategoryMvvmBinding bind(@NonNull View view) {
    // Binds to an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseCategoryMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.fragment_base_category_mvvm for the cast of
    // the looked-up binding to hold.
    return (FragmentBaseCategoryMvvmBinding)bind(component, view, R.layout.fragment_base_category_mvvm);
  }
}
