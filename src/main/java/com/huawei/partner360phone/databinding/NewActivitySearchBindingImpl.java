/*
 * Concrete binding for new_activity_search. The public constructor has mapBindings collect every
 * id'd view into an array slot. The private constructor casts each slot into the parent's fields
 * and then marks the binding dirty. The dirty-flag cycle has no expressions to evaluate:
 * invalidateAll sets the flag and requests a rebind, and executeBindings only clears it.
 * mDirtyFlags is read and written under this object's monitor, so hasPendingBindings sees a
 * consistent value from any thread.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public class NewActivitySearchBindingImpl extends NewActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id gets its slot in the bindings array; slot 0 is kept for the root, so the
        // sixteen ids fill slots 1 through 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.search_content, 3);
        sViewsWithIds.put(R.id.bt_search, 4);
        sViewsWithIds.put(R.id.page_default_view, 5);
        sViewsWithIds.put(R.id.search_history_layout, 6);
        sViewsWithIds.put(R.id.iv_search_trash, 7);
        sViewsWithIds.put(R.id.layout_remove_history, 8);
        sViewsWithIds.put(R.id.tv_remove_all, 9);
        sViewsWithIds.put(R.id.tv_complete, 10);
        sViewsWithIds.put(R.id.rv_search_history, 11);
        sViewsWithIds.put(R.id.search_results_layout, 12);
        sViewsWithIds.put(R.id.all_search_results_layout, 13);
        sViewsWithIds.put(R.id.rv_search_category, 14);
        sViewsWithIds.put(R.id.tv_search_count, 15);
        sViewsWithIds.put(R.id.vp_search_results, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NewActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 17 slots: the root LinearLayout in slot 0 plus the sixteen ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private NewActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order: allSearchResultsLayout
        // comes from slot 13, btSearch from slot 4 and searchBack from slot 1. The 0 means no
        // observable fields are tracked, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[13],
                (TextView) bindings[4], (LinearLayout) bindings[2], (FrameLayout) bindings[7], (LinearLayout) bindings[8], (PartnerDefaultView) bindings[5],
                (RecyclerView) bindings[14], (RecyclerView) bindings[11], (FrameLayout) bindings[1], (EditText) bindings[3], (LinearLayout) bindings[6],
                (LinearLayout) bindings[12], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[15], (ViewPager2) bindings[16]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag tags root for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so scheduling the rebind does not hold this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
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
            // With no expressions to apply, clearing the flag is the whole pass;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
