/*
 * Wraps the satisfaction emoji item layout, whose single id-bearing view, an ImageView, is exposed
 * as a public final field. The static inflate and bind overloads without a component fetch the
 * default one from DataBindingUtil and forward to the overloads that take it. Those pass
 * R.layout.new_item_satifsfaction_emoji to ViewDataBinding, which builds the concrete subclass
 * that calls the protected constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_item_satifsfaction_emoji.
 */
public abstract class NewItemSatifsfactionEmojiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView satisfactionEmoji;

  /**
   * Stores the located ImageView; the first three arguments go to ViewDataBinding unchanged.
   */
  protected NewItemSatifsfactionEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView satisfactionEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.satisfactionEmoji = satisfactionEmoji;
  }

  /**
   * When attachToRoot is false, the given parent only supplies layout parameters; the view is not
   * added to it.
   */
  @NonNull
  public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands this layout id and the component to ViewDataBinding, which inflates the tree and
    // returns the binding for it.
    return ViewDataBinding.<NewItemSatifsfactionEmojiBinding>inflateInternal(inflater, R.layout.new_item_satifsfaction_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the emoji view's root gets no layout parameters until the caller attaches
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is fixed to null and attach to false here, whatever component is passed.
    return ViewDataBinding.<NewItemSatifsfactionEmojiBinding>inflateInternal(inflater, R.layout.new_item_satifsfaction_emoji, null, false, component);
  }

  public static NewItemSatifsfactionEmojiBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemSatifsfactionEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is typed as ViewDataBinding.
    return (NewItemSatifsfactionEmojiBinding)bind(component, view, R.layout.new_item_satifsfaction_emoji);
  }
}
