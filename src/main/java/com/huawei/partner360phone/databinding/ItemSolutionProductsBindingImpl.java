/*
 * Connects the item_solution_products views to ItemSolutionProductsBinding. mapBindings walks the
 * root once and fills a seven-slot array, where slot 0 is the root ConstraintLayout and slots 1 to
 * 6 are the id-tagged views. The private constructor passes six slots to the superclass, keeps the
 * root in mboundView0, tags the root with this binding and marks it dirty. There are no variables
 * or observed fields, so the only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it, each under the instance lock.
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

import com.huawei.partner360phone.R;

public class ItemSolutionProductsBindingImpl extends ItemSolutionProductsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 6, and with the root in slot 0 that gives the 7 passed to mapBindings.
        // Adding an id means raising both numbers.
        sViewsWithIds.put(R.id.solution_iv, 1);
        sViewsWithIds.put(R.id.ll_solution, 2);
        sViewsWithIds.put(R.id.solution_tv, 3);
        sViewsWithIds.put(R.id.solution_tv2, 4);
        sViewsWithIds.put(R.id.solution_iv_detail, 5);
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSolutionProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSolutionProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order (bottomView, llSolution, solutionIv,
        // solutionIvDetail, solutionTv, solutionTv2), so slot 6 comes first and slot 1 third.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root has no entry in the id map, so it is kept privately here instead of in a public
        // field.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks an initial bind as pending so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several
        // invalidations can share one pass.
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
            // Has no declared variables, so any id is accepted and the value is dropped.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound to the views, resetting the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
