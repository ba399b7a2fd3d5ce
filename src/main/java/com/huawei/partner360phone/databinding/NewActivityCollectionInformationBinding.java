/*
 * Gives typed access to the single WebView of the collection-information layout. The binding is
 * created either by inflating new_activity_collection_information or by binding an existing view.
 * Each factory that is not deprecated only adds DataBindingUtil's default component and delegates
 * to its deprecated twin, where inflateInternal or bind does the work.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class NewActivityCollectionInformationBinding extends ViewDataBinding {
  @NonNull
  public final WebView webViewCollectInfo;

  public NewActivityCollectionInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webViewCollectInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here by the generated subclass from the mapped view tree; the field is final, so it
    // cannot be replaced later.
    this.webViewCollectInfo = webViewCollectInfo;
  }

  @NonNull
  public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root, and the binding is still what
    // gets returned, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityCollectionInformationBinding>inflateInternal(inflater, R.layout.new_activity_collection_information, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivityCollectionInformationBinding>inflateInternal(inflater, R.layout.new_activity_collection_information, null, false, component);
  }

  public static NewActivityCollectionInformationBinding bind(@NonNull View view) {
    // Use this on a view already inflated from new_activity_collection_information; the library
    // looks up the binding by this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityCollectionInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewActivityCollectionInformationBinding)bind(component, view, R.layout.new_activity_collection_information);
  }
}
