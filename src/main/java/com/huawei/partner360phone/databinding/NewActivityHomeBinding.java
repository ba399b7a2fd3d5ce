/*
 * Declares the home screen binding: a pager, a radio group and five radio buttons, held as final
 * fields that the constructor sets once. Static inflate and bind factories pass
 * R.layout.new_activity_home to ViewDataBinding and use the default component when none is given.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360phone.R;

/**
 * Holds direct references to the views with ids in R.layout.new_activity_home.
 */
public abstract class NewActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 flContainer;

  @NonNull
  public final RadioButton rbEcology;

  @NonNull
  public final RadioButton rbFront;

  @NonNull
  public final RadioButton rbIndustry;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbProgram;

  @NonNull
  public final RadioGroup rgHomeNav;

  /**
   * Subclasses pass views already cast from the mapped array; _localFieldCount sizes the per-field
   * listener storage in the base class.
   */
  protected NewActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 flContainer,
      RadioButton rbEcology,
      RadioButton rbFront,
      RadioButton rbIndustry,
      RadioButton rbMine,
      RadioButton rbProgram,
      RadioGroup rgHomeNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.rbEcology = rbEcology;
    this.rbFront = rbFront;
    this.rbIndustry = rbIndustry;
    this.rbMine = rbMine;
    this.rbProgram = rbProgram;
    this.rgHomeNav = rgHomeNav;
  }

  @NonNull
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding from its root; attachToRoot follows
    // LayoutInflater rules, so with true the parent receives the view.
    return ViewDataBinding.<NewActivityHomeBinding>inflateInternal(inflater, R.layout.new_activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and layout params from a parent
    // are not applied.
    return ViewDataBinding.<NewActivityHomeBinding>inflateInternal(inflater, R.layout.new_activity_home, null, false, component);
  }

  public static NewActivityHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from new_activity_home, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is constructed, so the result is cast back to this
    // type.
    return (NewActivityHomeBinding)bind(component, view, R.layout.new_activity_home);
  }
}
