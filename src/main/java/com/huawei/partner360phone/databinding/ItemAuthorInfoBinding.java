/*
 * Gives typed access to four views of the author-info item layout, and static ways to get them:
 * inflating R.layout.item_author_info or binding a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind. These build the concrete
 * subclass, whose constructor hands its resolved views to the protected constructor here.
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
 * Holds direct references to the views with ids in R.layout.item_author_info.
 */
public abstract class ItemAuthorInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopyInfo;

  @NonNull
  public final LinearLayout llAuthorInfo;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorOrganize;

  /**
   * Parameters are in alphabetical order of field name. The two TextView parameters can be swapped
   * without a compile error, so a subclass must keep this exact order.
   */
  protected ItemAuthorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopyInfo,
      LinearLayout llAuthorInfo,
      TextView tvAuthorName,
      TextView tvAuthorOrganize) {
    // The base class is set up before the fields; the observed-field count comes from the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopyInfo = ivCopyInfo;
    this.llAuthorInfo = llAuthorInfo;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorOrganize = tvAuthorOrganize;
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root may be null, and attachToRoot decides whether the tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id is fixed to R.layout.item_author_info.
    return ViewDataBinding.<ItemAuthorInfoBinding>inflateInternal(inflater, R.layout.item_author_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root are not applied until a
    // caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAuthorInfoBinding>inflateInternal(inflater, R.layout.item_author_info, null, false, component);
  }

  public static ItemAuthorInfoBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.item_author_info for this cast to hold.
    return (ItemAuthorInfoBinding)bind(component, view, R.layout.item_author_info);
  }
}
