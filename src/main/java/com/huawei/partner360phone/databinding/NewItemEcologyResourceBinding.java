/*
 * Declares the typed views of the ecology resource item layout: an image, a keywords text view and
 * a title text view. It also provides the standard ways to create a binding for that layout.
 * Overloads without a component call their matching overloads with DataBindingUtil's default
 * component. Those overloads inflate new_item_ecology_resource through inflateInternal. Bind
 * overloads wrap a view that is already inflated and cast the result.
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

public abstract class NewItemEcologyResourceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEcologyResource;

  @NonNull
  public final TextView keywordsEcologyResource;

  @NonNull
  public final TextView titleEcologyResource;

  /**
   * The views are stored in the order they are given, and each final field is set only here.
   */
  public NewItemEcologyResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEcologyResource, TextView keywordsEcologyResource,
      TextView titleEcologyResource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEcologyResource = ivEcologyResource;
    this.keywordsEcologyResource = keywordsEcologyResource;
    this.titleEcologyResource = titleEcologyResource;
  }

  @NonNull
  public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null parent: layout params on the layout's root element are not
    // applied.
    return ViewDataBinding.<NewItemEcologyResourceBinding>inflateInternal(inflater, R.layout.new_item_ecology_resource, null, false, component);
  }

  @NonNull
  public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, its layout params apply to the item; attachToRoot true also adds the
    // item to it.
    return ViewDataBinding.<NewItemEcologyResourceBinding>inflateInternal(inflater, R.layout.new_item_ecology_resource, root, attachToRoot, component);
  }

  public static NewItemEcologyResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemEcologyResourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of new_item_ecology_resource.
    return (NewItemEcologyResourceBinding)bind(component, view, R.layout.new_item_ecology_resource);
  }
}
