/*
 * Concrete binding for new_fragment_collection. mapBindings fills ten slots: the root FrameLayout
 * and nine ids. The private constructor casts each slot into the parent's fields, then calls
 * invalidateAll. mDirtyFlags, guarded by this object's monitor, is set by invalidateAll and
 * cleared by executeBindings. No expressions are evaluated in between.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public class NewFragmentCollectionBindingImpl extends NewFragmentCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // page_default_view gets slot 1 through tv_remove_collection in slot 9; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.page_default_view, 1);
        sViewsWithIds.put(R.id.rv_collection, 2);
        sViewsWithIds.put(R.id.ll_edit_collection, 3);
        sViewsWithIds.put(R.id.ll_select_all_collection, 4);
        sViewsWithIds.put(R.id.iv_select_all_collection, 5);
        sViewsWithIds.put(R.id.tv_select_all_collection, 6);
        sViewsWithIds.put(R.id.ll_remove_collection, 7);
        sViewsWithIds.put(R.id.iv_remove_collection, 8);
        sViewsWithIds.put(R.id.tv_remove_collection, 9);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits set at first, so hasPendingBindings is true before any explicit invalidation.
     */
    private long mDirtyFlags = -1L;

    public NewFragmentCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // 10 slots: the root plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewFragmentCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivRemoveCollection, the first parameter, comes from slot 8, and pageDefaultView from
        // slot 1, so a changed slot number in sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[5],
                (LinearLayout) bindings[3], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (PartnerDefaultView) bindings[1],
                (RecyclerView) bindings[2], (TextView) bindings[9], (TextView) bindings[6]);
        // The root element is cast to FrameLayout and its tag cleared before setRootTag tags root
        // for this binding.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block, so the monitor is released before the rebind
        // is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass; hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
