/*
 * Binds the about screen's layout to typed view fields and uses no data expressions. A static
 * table gives mapBindings a slot for each view id it finds in the inflated tree. The private
 * constructor passes slots 1 to 5 to the parent class and keeps slot 0 as the root LinearLayout. A
 * single dirty flag records whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, and executeBindings only clears it, because no view value depends on any variable.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import com.huawei.partner360phone.R;

public class NewActivityAboutBindingImpl extends NewActivityAboutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so these five ids take slots 1 to 5, and mapBindings is
        // asked for six slots.
        sViewsWithIds.put(R.id.about_logo, 1);
        sViewsWithIds.put(R.id.features, 2);
        sViewsWithIds.put(R.id.to_privacy, 3);
        sViewsWithIds.put(R.id.list_of_SDK, 4);
        sViewsWithIds.put(R.id.collection_of_information, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivityAboutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its argument order, not slot order: slot 5
        // (collection_of_information) is passed second, before slot 2.
        super(bindingComponent, root, 0
            , (com.huawei.partner360library.view.DrawableTextView) bindings[1]
            , (com.huawei.partner360library.view.NextView) bindings[5]
            , (com.huawei.partner360library.view.NextView) bindings[2]
            , (com.huawei.partner360library.view.NextView) bindings[4]
            , (com.huawei.partner360library.view.NextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind only happens after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
