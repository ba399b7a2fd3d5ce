/*
 * Binds the login screen layout, whose root is a FrameLayout, to the five view fields of the base
 * class. The public constructor has mapBindings fill a six-slot array from the id table. The
 * private constructor reorders the slots into the base constructor's parameter order, keeps the
 * root, clears its tag and registers this binding on it before marking a rebind pending. Without
 * variables or observed fields, the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without updating any view.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public class UniportalActivityLoginBindingImpl extends UniportalActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, not the base parameter order: container 1, relative layout 2,
        // loading view 3, tips 4, button 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saas_login_container, 1);
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UniportalActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is root slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UniportalActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to fields as follows: btnLogin from slot 5, partnerDialogLoadingView from
        // 3, relativeLayout from 2, saasLoginContainer from 1 and tvTips from 4. Slots 5 and 4 are
        // both TextView, so swapping them would compile and silently exchange the fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (PartnerLoadingView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // The root is kept in a private field because the base exposes none for it. Its tag is
        // cleared once mapping has read it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit, replacing the all-ones start value, before
                // scheduling the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and every id gets true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero local fields nothing can match, so the result is false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing share the lock with invalidateAll, so a concurrent invalidation
            // is either taken now or stays pending.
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
