/*
 * Concrete binding for item_resource_vertical that maps the view tree into a four-slot array and
 * casts the slots into the parent's final fields. The root itself becomes resourceLayoutVertical.
 * One dirty-flag word, read and written under the instance monitor, records pending work. No
 * variables exist, so executeBindings only clears that word.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class ItemResourceVerticalBindingImpl extends ItemResourceVerticalBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Three IDs fill slots 1 to 3. The root layout needs no entry because it always lands in slot
    // 0, giving the count of 4 below.
    sViewsWithIds.put(R.id.resource_image_vertical, 1);
    sViewsWithIds.put(R.id.resource_content_vertical, 2);
    sViewsWithIds.put(R.id.resource_keyword_vertical, 3);
  }

  public ItemResourceVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemResourceVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are in parent order. resourceContentVertical reads slot 2 and
    // resourceLayoutVertical reads slot 0, the root.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    // The root's tag is cleared through the resourceLayoutVertical field, then setRootTag stores
    // this binding on the root.
    this.resourceLayoutVertical.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks the layout dirty, and requestRebind then schedules executeBindings.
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
    // Any id is accepted and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the monitor means hasPendingBindings reports false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
