/*
 * Creates the concrete binding for new_activity_safe_web_view. The public constructor has
 * mapBindings walk the whole inflated tree once and fill an eleven-slot array: the root
 * LinearLayout in slot 0 and each id listed in sViewsWithIds in its slot from 1 to 10. The private
 * constructor casts each slot to its view type and passes it to the matching base-class field. No
 * variables or observed fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public class NewActivitySafeWebViewBindingImpl extends NewActivitySafeWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to a bindings slot; slot numbers here must match the indexes read in the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreen_web, 1);
        sViewsWithIds.put(R.id.fl_web_header, 2);
        sViewsWithIds.put(R.id.web_back, 3);
        sViewsWithIds.put(R.id.web_header_title, 4);
        sViewsWithIds.put(R.id.fl_header_info, 5);
        sViewsWithIds.put(R.id.ll_web_language, 6);
        sViewsWithIds.put(R.id.tv_web_language, 7);
        sViewsWithIds.put(R.id.iv_web_language, 8);
        sViewsWithIds.put(R.id.safe_web_view, 9);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 10);
    }

    private final LinearLayout mboundView0;

    /**
     * Begins at -1, every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NewActivitySafeWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one root slot plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NewActivitySafeWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's alphabetical order. For example, slot 5,
        // fl_header_info, comes first as a FrameLayout, slot 2 follows as the RelativeLayout, and
        // slot 4, web_header_title, comes last as a TextView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (RelativeLayout) bindings[2],
            (FrameLayout) bindings[1], (ImageView) bindings[8], (LinearLayout) bindings[6],
            (PartnerLoadingView) bindings[10], (WebView) bindings[9], (TextView) bindings[7], (FrameLayout) bindings[3],
            (TextView) bindings[4]);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag inflation placed on the root so that setRootTag can attach this binding to
        // it.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requests a rebind, which later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id but stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered with a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears pending state only; no view properties are set.
            this.mDirtyFlags = 0L;
        }
    }

}
