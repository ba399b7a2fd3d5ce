/*
 * Creates the concrete binding for new_activity_privacy. mapBindings scans the inflated tree once
 * into a three-slot array: the root LinearLayout in slot 0 and the ids from sViewsWithIds in slots
 * 1 and 2. The private constructor casts those slots into the base-class fields. Because the
 * layout has no variables or observed fields, binding work reduces to setting mDirtyFlags in
 * invalidateAll, reading it in hasPendingBindings and clearing it in executeBindings.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public class NewActivityPrivacyBindingImpl extends NewActivityPrivacyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table: header_view goes to slot 1 and policy_web_view to slot 2, matching the
     * casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.policy_web_view, 2);
    }

    private final LinearLayout mboundView0;

    /**
     * Initial -1 makes hasPendingBindings true from construction onward until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public NewActivityPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewActivityPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes headerView and slot 2 becomes policyWebView; the 0 means no observed
        // fields are tracked.
        super(bindingComponent, root, 0, (HeaderView) bindings[1], (WebView) bindings[2]);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag inflation put on the root before setRootTag replaces it with this
        // binding.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it immediately.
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
        // Accepts any variable id by returning true, but keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, as no fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flags only; no view is updated here.
            this.mDirtyFlags = 0L;
        }
    }

}
