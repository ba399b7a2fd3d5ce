/*
 * Builds the concrete binding for the category layout. One walk of the view tree fills an array of
 * 20 slots, and the private constructor casts each slot to the view type its base-class parameter
 * expects. The binding holds no variables or observed fields, so its dirty-flag cycle is minimal.
 * invalidateAll sets a flag and asks for a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports whether it is still set. All access to mDirtyFlags is synchronized on
 * the binding, because these calls can come from different threads.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360phone.R;

public class FragmentBaseCategoryMvvmBindingImpl extends FragmentBaseCategoryMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, which
        // has no entry, and the highest slot is 19, which is why mapBindings is asked for 20
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_category_title, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.ll_category_search, 3);
        sViewsWithIds.put(R.id.tv_search_hint, 4);
        sViewsWithIds.put(R.id.tourist_banner, 5);
        sViewsWithIds.put(R.id.tv_bind_tip, 6);
        sViewsWithIds.put(R.id.tv_to_bind, 7);
        sViewsWithIds.put(R.id.rv_app_tab, 8);
        sViewsWithIds.put(R.id.cl_child_category, 9);
        sViewsWithIds.put(R.id.tv_child_category, 10);
        sViewsWithIds.put(R.id.iv_child_category, 11);
        sViewsWithIds.put(R.id.cl_child_folder, 12);
        sViewsWithIds.put(R.id.ll_open_folder, 13);
        sViewsWithIds.put(R.id.tv_open_folder, 14);
        sViewsWithIds.put(R.id.rv_child_folder, 15);
        sViewsWithIds.put(R.id.ll_vertical_folder, 16);
        sViewsWithIds.put(R.id.refresh_view, 17);
        sViewsWithIds.put(R.id.cit_header_category, 18);
        sViewsWithIds.put(R.id.rv_folder_and_resource, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBaseCategoryMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores each view listed in sViewsWithIds at its slot;
        // sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBaseCategoryMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order. For example,
        // R.id.cit_header_category maps to slot 18, so bindings[18] is cast to CITHeader and
        // becomes citHeaderCategory. Moving an id to another slot above requires changing the
        // matching cast here. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (CITHeader) bindings[18]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (CitRefreshLayout) bindings[17]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[19]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared so that whatever tag the layout gave
        // it does not remain, and setRootTag then stores this binding on root so that bind can
        // find it later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts as all ones; this narrows it to flag 0, the only flag used,
                // which is enough to mark the whole binding stale.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations can
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; this stays true from invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no local field id is observed, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock as invalidateAll means a concurrent flag
            // either lands before the clear and is consumed here, or lands after it and schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
