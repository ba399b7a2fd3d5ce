/*
 * Declares a typed handle for the PhotoView of the activity_large_image layout, together with
 * static factories that inflate that layout or wrap an existing root. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated variants.
 * Those variants pass R.layout.activity_large_image to ViewDataBinding, which returns the matching
 * concrete binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_large_image.
 */
public abstract class ActivityLargeImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView largePhotoView;

  /**
   * The PhotoView is supplied already found and cast by the subclass, and it is set once.
   */
  protected ActivityLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView largePhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.largePhotoView = largePhotoView;
  }

  @NonNull
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true. With a null root, nothing is
    // attached.
    return ViewDataBinding.<ActivityLargeImageBinding>inflateInternal(inflater, R.layout.activity_large_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with no parent and attachToRoot false, so the caller adds the returned
    // binding's root to a hierarchy.
    return ViewDataBinding.<ActivityLargeImageBinding>inflateInternal(inflater, R.layout.activity_large_image, null, false, component);
  }

  public static ActivityLargeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLargeImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the layout id selects the
    // binding type.
    return (ActivityLargeImageBinding)bind(component, view, R.layout.activity_large_image);
  }
}
