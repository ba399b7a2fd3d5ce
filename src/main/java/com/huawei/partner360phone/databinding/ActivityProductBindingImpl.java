/*
 * Builds ActivityProductBinding from an already inflated activity_product view tree. It walks the
 * tree once, puts each view found by id into the array slot that sViewsWithIds assigns, and passes
 * those slots to the parent constructor. The class keeps no variables and watches no fields. Its
 * dirty-flag methods therefore only record and clear one pending state, and executeBindings writes
 * nothing to the views.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ActivityProductBindingImpl extends ActivityProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array, and slot 0 holds the root view. For
        // example R.id.rv_keyword maps to slot 7, and bindings[7] becomes rvKeyword.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest, 1);
        sViewsWithIds.put(R.id.fl_play_container, 2);
        sViewsWithIds.put(R.id.iv_product, 3);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 4);
        sViewsWithIds.put(R.id.ll_video_attr_title, 5);
        sViewsWithIds.put(R.id.tv_video_title, 6);
        sViewsWithIds.put(R.id.rv_keyword, 7);
        sViewsWithIds.put(R.id.rv_attr_detail, 8);
        sViewsWithIds.put(R.id.page_default_view, 9);
        sViewsWithIds.put(R.id.partner_sub_loading_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the array that mapBindings fills: the root plus the ten ids above.
        // sIncludes is null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by slot number, not by parameter order, so any change to the id table must
        // be matched here. A slot that holds another view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[9]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[4]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the layout's top-level LinearLayout, reached without an id entry.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's plain tag. setRootTag then stores this binding on the root, so a later
        // bind on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending right after construction, so hasPendingBindings reports true
        // until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class ever sets. requestRebind schedules
                // executeBindings instead of running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read holds the same lock as the writes, so a flag set by a concurrent
            // invalidateAll is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does here. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
