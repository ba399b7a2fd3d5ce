/*
 * Concrete binding for new_fragment_front. It finds the layout's views in one pass through
 * mapBindings, hands them to the parent constructor, and tracks whether a rebind is pending. The
 * layout declares no variables or observed fields, so no view property is written here. The dirty
 * flags only move from nonzero, at construction or in invalidateAll, to zero in executeBindings,
 * and they are always read and written under the object's monitor.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewFragmentFrontBindingImpl extends NewFragmentFrontBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array, with slot 0 reserved for the root;
        // for example, R.id.banner at 7 makes bindings[7] the banner field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_nav, 1);
        sViewsWithIds.put(R.id.tourist_banner, 2);
        sViewsWithIds.put(R.id.page_default_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.front_scroll, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.banner_indicator, 8);
        sViewsWithIds.put(R.id.oa_rv, 9);
        sViewsWithIds.put(R.id.scroll_layout, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.ll_featured_list, 12);
        sViewsWithIds.put(R.id.more_featured, 13);
        sViewsWithIds.put(R.id.featured_list_banner, 14);
        sViewsWithIds.put(R.id.ll_recommend, 15);
        sViewsWithIds.put(R.id.recommend_rv, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NewFragmentFrontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at index 0 plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewFragmentFrontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the sViewsWithIds slots, so adding or moving a view id means
        // changing both places together.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[7]
            , (com.huawei.partner360phone.view.MyIndicatorView) bindings[8]
            , (com.youth.banner.Banner) bindings[14]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.huawei.cit.widget.refresh.header.CITHeader) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.huawei.partner360phone.view.CategoryRecyclerView) bindings[9]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.huawei.cit.widget.refresh.layout.CitRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout marker tag before setRootTag stores this binding on the root, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero value means a rebind is due; requestRebind schedules executeBindings
            // instead of running it right away.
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
        // Nothing is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no expressions to evaluate;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
