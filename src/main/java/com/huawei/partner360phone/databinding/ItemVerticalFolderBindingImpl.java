/*
 * Connects the item_vertical_folder views to ItemVerticalFolderBinding. mapBindings fills a
 * four-slot array in one walk of the root, and the private constructor passes slots 1 to 3 upward
 * and keeps slot 0, the root LinearLayout, in mboundView0. The constructor then tags the root and
 * calls invalidateAll, so a first executeBindings is pending. mDirtyFlags is the only state, and
 * invalidateAll, hasPendingBindings and executeBindings each touch it under the instance lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

public class ItemVerticalFolderBindingImpl extends ItemVerticalFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids in slots 1 to 3 plus the root in slot 0 give the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.folder_name, 1);
        sViewsWithIds.put(R.id.folder_rv, 2);
        sViewsWithIds.put(R.id.folder_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemVerticalFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerticalFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order already matches the superclass parameter order: folderName,
        // folderRv, folderView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            );
        // The root is not in the id map, so it is kept in a private field and its tag is cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables to track one by one.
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
            // Reports every id as set even though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
