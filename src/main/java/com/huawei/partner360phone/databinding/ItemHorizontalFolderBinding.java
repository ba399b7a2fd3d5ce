/*
 * Gives typed access to six views of the item_horizontal_folder layout: a folder name, a plain
 * View, the resource row container, and that row's image, content text and keyword text. It also
 * creates bound instances of itself. All static inflate overloads reach inflateInternal with this
 * layout id, while bind wraps a view that was already inflated from it. A concrete subclass
 * locates the six views in one pass and stores them through the protected constructor, which keeps
 * the fields final.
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
 * Holds direct references to the views with ids in R.layout.item_horizontal_folder.
 */
public abstract class ItemHorizontalFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView horizontalFolderName;

  @NonNull
  public final View horizontalFolderView;

  @NonNull
  public final LinearLayout horizontalResourceLayout;

  @NonNull
  public final TextView resourceContentHorizontal;

  @NonNull
  public final ImageView resourceImageHorizontal;

  @NonNull
  public final TextView resourceKeywordHorizontal;

  /**
   * The superclass call comes first. The six views are then stored exactly as passed, so their
   * order here must match the subclass's argument order. horizontalFolderView is typed as a plain
   * View, so callers get no widget-specific methods for it.
   */
  protected ItemHorizontalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView horizontalFolderName,
      View horizontalFolderView,
      LinearLayout horizontalResourceLayout,
      TextView resourceContentHorizontal,
      ImageView resourceImageHorizontal,
      TextView resourceKeywordHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalFolderName = horizontalFolderName;
    this.horizontalFolderView = horizontalFolderView;
    this.horizontalResourceLayout = horizontalResourceLayout;
    this.resourceContentHorizontal = resourceContentHorizontal;
    this.resourceImageHorizontal = resourceImageHorizontal;
    this.resourceKeywordHorizontal = resourceKeywordHorizontal;
  }

  @NonNull
  public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which is null unless configured, and
    // defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is given, root only supplies layout parameters for the
    // new view. When both are unset, the parameters stay unresolved.
    return ViewDataBinding.<ItemHorizontalFolderBinding>inflateInternal(inflater, R.layout.item_horizontal_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated row is neither attached nor sized against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalFolderBinding>inflateInternal(inflater, R.layout.item_horizontal_folder, null, false, component);
  }

  public static ItemHorizontalFolderBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_horizontal_folder. The two-argument form casts the
    // library's result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHorizontalFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check the view against this layout before the cast.
    return (ItemHorizontalFolderBinding)bind(component, view, R.layout.item_horizontal_folder);
  }
}
