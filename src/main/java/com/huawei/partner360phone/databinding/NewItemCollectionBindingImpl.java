/*
 * Binds the collection item layout to its views. The static table maps four view ids to slots 1 to
 * 4 of the array that mapBindings fills from the root view. Slot 0 holds the root LinearLayout,
 * and the private constructor passes the other slots to the parent's view fields. The binding has
 * no variables or observed fields, so its only state is mDirtyFlags: invalidateAll marks it dirty
 * and asks for a rebind, and executeBindings clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewItemCollectionBindingImpl extends NewItemCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is a slot index in the bindings array, so the count of 5 given to mapBindings
        // must be one more than the highest index, 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_collection, 1);
        sViewsWithIds.put(R.id.iv_collection_select_state, 2);
        sViewsWithIds.put(R.id.tv_collection_title, 3);
        sViewsWithIds.put(R.id.tv_collection_keyword, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NewItemCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewItemCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 2, 4, 3, so the keyword text view in slot 4 fills the
        // third view parameter and the title in slot 3 fills the fourth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root layout once mapBindings has read it, before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any nonzero value makes hasPendingBindings report
                // true until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, a rebind does nothing but reset the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
