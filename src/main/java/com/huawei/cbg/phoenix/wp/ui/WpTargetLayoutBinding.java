/*
 * Data binding for the target panel that binds no variables. It maps seven view ids to slots 1 to
 * 7, with the root in slot 0, hands those views to the base class and keeps a single dirty bit.
 * executeBindings only clears that bit, so nothing here writes to the views, and callers use the
 * exposed fields directly.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;

public class WpTargetLayoutBinding extends WpTargetBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the private constructor, e.g. cl_target_data
        // in slot 4 becomes targetDataLayout and cl_target_empty_tip in slot 1 becomes
        // targetEmptyTipLayout.
        sViewsWithIds.put(R.id.cl_target_empty_tip, 1);
        sViewsWithIds.put(R.id.no_data_tips_icon, 2);
        sViewsWithIds.put(R.id.no_data_tips, 3);
        sViewsWithIds.put(R.id.cl_target_data, 4);
        sViewsWithIds.put(R.id.tv_wp_achievement_percent, 5);
        sViewsWithIds.put(R.id.target_center_divider, 6);
        sViewsWithIds.put(R.id.tv_wp_time_percent, 7);
    }

    public WpTargetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WpTargetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (View) bindings[6], (TextView) bindings[5], (TextView) bindings[7]);
        // Every bit is set until invalidateAll narrows the flags to 1, so hasPendingBindings is
        // true from construction until the first executeBindings.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, reporting it as set.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
