/*
 * Declares handles for a child folder menu row, a LinearLayout with a TextView inside, and the
 * static factories for R.layout.item_child_folder_menu. Each short overload fills in the default
 * DataBindingComponent and forwards to an overload that takes a component. Those overloads either
 * inflate the layout through inflateInternal or attach to an existing root through bind. A
 * subclass hands the two views to the constructor, which stores them in final fields.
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

public abstract class ItemChildFolderMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMenuChildFolder;

  @NonNull
  public final TextView tvMenuChildFolder;

  /**
   * The LinearLayout comes first and the TextView second, matching bindings slots 0 and 1 in the
   * implementation.
   */
  public ItemChildFolderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMenuChildFolder, TextView tvMenuChildFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMenuChildFolder = llMenuChildFolder;
    this.tvMenuChildFolder = tvMenuChildFolder;
  }

  @NonNull
  public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params and, when attachToParent is true, also receives the
    // inflated row.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemChildFolderMenuBinding>inflateInternal(inflater, R.layout.item_child_folder_menu, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and left unattached, so the caller must add the root to a
    // container.
    return ViewDataBinding.<ItemChildFolderMenuBinding>inflateInternal(inflater, R.layout.item_child_folder_menu, null, false, component);
  }

  public static ItemChildFolderMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildFolderMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the library finding a binding registered for item_child_folder_menu, so the view
    // must be that layout's root.
    return (ItemChildFolderMenuBinding)bind(component, view, R.layout.item_child_folder_menu);
  }
}
