/*
 * Gives typed access to the views of the new_activity_feedback layout and creates bound instances
 * of itself. The views are a header, a nested scroll view around a content container, a
 * description edit field, two RecyclerViews and four TextViews. The static inflate overloads all
 * reach inflateInternal with this layout id, while bind wraps a view that was already inflated
 * from it. A concrete subclass locates the ten views and stores them through the protected
 * constructor, so every field is final and set once.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_activity_feedback.
 */
public abstract class NewActivityFeedbackBinding extends ViewDataBinding {
  /**
   * Holds the user-editable description text. Read its current content from here, since no binding
   * expression feeds it.
   */
  @NonNull
  public final EditText etFeedbackDescription;

  @NonNull
  public final HeaderView headerViewFeedback;

  @NonNull
  public final LinearLayout llFeedbackContent;

  @NonNull
  public final NestedScrollView nsvFeedback;

  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final RecyclerView rvUploadImage;

  @NonNull
  public final TextView tvFeedbackCategory;

  @NonNull
  public final TextView tvFeedbackDescription;

  @NonNull
  public final TextView tvFeedbackUpload;

  @NonNull
  public final TextView tvUploadImage;

  /**
   * The superclass call runs first. Then all ten views are stored exactly as passed, so the
   * argument order must match the subclass that calls this. Arguments that share a type, such as
   * the two RecyclerViews and the four TextViews, are told apart only by position.
   */
  protected NewActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedbackDescription,
      HeaderView headerViewFeedback,
      LinearLayout llFeedbackContent,
      NestedScrollView nsvFeedback,
      RecyclerView rvFeedbackType,
      RecyclerView rvUploadImage,
      TextView tvFeedbackCategory,
      TextView tvFeedbackDescription,
      TextView tvFeedbackUpload,
      TextView tvUploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedbackDescription = etFeedbackDescription;
    this.headerViewFeedback = headerViewFeedback;
    this.llFeedbackContent = llFeedbackContent;
    this.nsvFeedback = nsvFeedback;
    this.rvFeedbackType = rvFeedbackType;
    this.rvUploadImage = rvUploadImage;
    this.tvFeedbackCategory = tvFeedbackCategory;
    this.tvFeedbackDescription = tvFeedbackDescription;
    this.tvFeedbackUpload = tvFeedbackUpload;
    this.tvUploadImage = tvUploadImage;
  }

  @NonNull
  public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app sets one, and
    // forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated screen is added to root. Otherwise root only
    // supplies layout parameters, if it is given.
    return ViewDataBinding.<NewActivityFeedbackBinding>inflateInternal(inflater, R.layout.new_activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the root's layout parameters are not resolved against
    // any container.
    return ViewDataBinding.<NewActivityFeedbackBinding>inflateInternal(inflater, R.layout.new_activity_feedback, null, false, component);
  }

  public static NewActivityFeedbackBinding bind(@NonNull View view) {
    // Wraps an already inflated feedback view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from new_activity_feedback. The library's result is cast to this type,
    // relying on the layout id to select it.
    return (NewActivityFeedbackBinding)bind(component, view, R.layout.new_activity_feedback);
  }
}
