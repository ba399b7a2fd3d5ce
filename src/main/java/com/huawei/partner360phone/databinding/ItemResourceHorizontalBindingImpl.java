/*
 * Concrete binding for item_resource_horizontal that resolves seven view slots once and casts six
 * of them into the parent's fields. The seventh slot is the root, kept in mboundView0. A single
 * dirty-flag word under the instance monitor tracks whether a rebind is pending. No variables are
 * declared, so executeBindings just clears that word.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class ItemResourceHorizontalBindingImpl extends ItemResourceHorizontalBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // horizontalLayout takes slot 1, so it is a child of the root rather than the root. The root
    // LinearLayout sits in slot 0 without an entry here.
    sViewsWithIds.put(R.id.horizontal_layout, 1);
    sViewsWithIds.put(R.id.resource_image_horizontal, 2);
    sViewsWithIds.put(R.id.resource_title_horizontal, 3);
    sViewsWithIds.put(R.id.resource_content_horizontal, 4);
    sViewsWithIds.put(R.id.resource_keyword_horizontal, 5);
    sViewsWithIds.put(R.id.resource_view_horizontal, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemResourceHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 equals slot 0 plus the six mapped IDs. It must grow if an ID with a higher slot is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemResourceHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order. For example, resourceContentHorizontal reads
    // slot 4 and resourceTitleHorizontal reads slot 3.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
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
        // Bit 0 is the only flag in use. Setting it marks everything dirty before requestRebind
        // schedules executeBindings.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, since no observable fields are registered with a local field
    // count of 0.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resets the flags under the same monitor used by invalidateAll, so the read in
    // hasPendingBindings sees a consistent value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
