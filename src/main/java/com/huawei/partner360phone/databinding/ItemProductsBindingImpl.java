/*
 * Concrete binding for item_products that finds the layout's views once, passes them to the
 * abstract parent and tracks pending work in one dirty-flag word. The public constructor maps the
 * view tree into a seven-slot array guided by sViewsWithIds, and the private constructor casts
 * each slot into the parent's fields. No variables are bound, so executeBindings only clears the
 * flags.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class ItemProductsBindingImpl extends ItemProductsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The numbers are the array slots the private constructor reads. Slot 0 is kept for the root
    // LinearLayout, so the mapped IDs start at 1.
    sViewsWithIds.put(R.id.product_layout, 1);
    sViewsWithIds.put(R.id.product_image, 2);
    sViewsWithIds.put(R.id.product_title, 3);
    sViewsWithIds.put(R.id.product_content, 4);
    sViewsWithIds.put(R.id.product_keyword, 5);
    sViewsWithIds.put(R.id.product_view, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 covers slot 0 plus the six mapped IDs. A smaller count would leave the array too short
    // for the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, productContent
    // comes from slot 4 and productImage from slot 2. The 0 is the local field count, since no
    // observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, so 0x1 marks the whole layout dirty. requestRebind then asks the
        // base class to schedule executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id, stores nothing and always returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Uses the same monitor as invalidateAll and hasPendingBindings, so the flag word is never
    // written from two threads at once.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
