/*
 * Holds the typed view fields of the comment-check item layout, along with the static methods that
 * create a binding for it. The inflate overloads that take no component pass DataBindingUtil's
 * default component to their matching overloads. Those overloads call inflateInternal with the
 * fixed new_item_comment_check layout id. The bind overloads take the same route for a view that
 * is already inflated, then cast the result. Each field is final and set once in the constructor,
 * which a concrete subclass calls with views taken from the inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

public abstract class NewItemCommentCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteComment;

  @NonNull
  public final RecyclerView rvCommentCheckImage;

  @NonNull
  public final RecyclerView rvCommentCheckSatisfaction;

  @NonNull
  public final TextView tvCommentCheckMessage;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding; the seven views are stored in the same order they are listed.
   */
  public NewItemCommentCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteComment, RecyclerView rvCommentCheckImage,
      RecyclerView rvCommentCheckSatisfaction, TextView tvCommentCheckMessage,
      TextView tvCommentTime, TextView tvUserName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteComment = ivDeleteComment;
    this.rvCommentCheckImage = rvCommentCheckImage;
    this.rvCommentCheckSatisfaction = rvCommentCheckSatisfaction;
    this.tvCommentCheckMessage = tvCommentCheckMessage;
    this.tvCommentTime = tvCommentTime;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so layout params declared on the root
    // element are not applied by a parent.
    return ViewDataBinding.<NewItemCommentCheckBinding>inflateInternal(inflater, R.layout.new_item_comment_check, null, false, component);
  }

  @NonNull
  public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root; with a
    // null root, attachToRoot has no effect.
    return ViewDataBinding.<NewItemCommentCheckBinding>inflateInternal(inflater, R.layout.new_item_comment_check, root, attachToRoot, component);
  }

  public static NewItemCommentCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemCommentCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the new_item_comment_check layout.
    return (NewItemCommentCheckBinding)bind(component, view, R.layout.new_item_comment_check);
  }
}
