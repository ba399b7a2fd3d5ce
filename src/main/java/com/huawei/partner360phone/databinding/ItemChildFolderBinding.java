/*
 * Declares handles for a child folder row, a LinearLayout holding a TextView, and static factories
 * for R.layout.item_child_folder. The short inflate and bind overloads pass the default
 * DataBindingComponent on to the component-taking ones. The component-taking ones call
 * ViewDataBinding, which inflates or looks up the layout and returns the binding class registered
 * for it. Both fields are final and set once in the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemChildFolderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChildFolder;

  @NonNull
  public final TextView tvChildFolder;

  /**
   * The known subclass passes 0 for _localFieldCount, as this layout observes no fields.
   */
  public ItemChildFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChildFolder, TextView tvChildFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChildFolder = llChildFolder;
    this.tvChildFolder = tvChildFolder;
  }

  @NonNull
  public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated row is added to parent as well as returned through
    // the binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides both the XML that is inflated and the binding class that is returned.
    return ViewDataBinding.<ItemChildFolderBinding>inflateInternal(inflater, R.layout.item_child_folder, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChildFolderBinding>inflateInternal(inflater, R.layout.item_child_folder, null, false, component);
  }

  public static ItemChildFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_child_folder layout, or the cast does not hold.
    return (ItemChildFolderBinding)bind(component, view, R.layout.item_child_folder);
  }
}
