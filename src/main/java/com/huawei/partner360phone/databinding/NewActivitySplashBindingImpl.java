/*
 * Concrete binding for new_activity_splash. It collects nine views (the root FrameLayout plus
 * eight ids) with mapBindings and casts them into the parent's fields. It then runs a dirty-flag
 * cycle that has nothing to evaluate. invalidateAll sets the flag under the object's monitor and
 * requests a rebind, and executeBindings clears the flag.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.partner360phone.R;

public class NewActivitySplashBindingImpl extends NewActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_adv_bg takes slot 1 and the rest follow up to tv_jump_sec in slot 8; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.view_adv_bg, 1);
        sViewsWithIds.put(R.id.adv_play_view, 2);
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.iv_adv, 4);
        sViewsWithIds.put(R.id.iv_click_detail, 5);
        sViewsWithIds.put(R.id.ll_second_container, 6);
        sViewsWithIds.put(R.id.tv_second, 7);
        sViewsWithIds.put(R.id.tv_jump_sec, 8);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Initially all bits are set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public NewActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 9 slots: one for the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NewActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: advPlayView comes from slot 2, viewAdvBg from
        // slot 1, and tvJumpSec (slot 8) is passed before tvSecond (slot 7).
        super(bindingComponent, root, 0, (PlayerView) bindings[2], (ImageView) bindings[4],
                (ImageView) bindings[5], (LinearLayout) bindings[6], (View) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[1]);
        // The root here is a FrameLayout, unlike the LinearLayout root of the search binding; this
        // cast must match the layout's root element.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag to 0.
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
            // There are no expressions to apply, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
