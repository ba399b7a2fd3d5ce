/*
 * Concrete binding for new_fragment_mine. It collects the layout's 13 identified views plus the
 * root through mapBindings, and passes them to the parent class. Because no variables or
 * observables exist, executeBindings writes nothing to any view and only clears the dirty flags.
 * Those flags are read and written under the object's monitor.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewFragmentMineBindingImpl extends NewFragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need binding here.
        sIncludes = null;
        // Each id maps to its index in the bindings array; R.id.fl_mine_about at 12 means
        // bindings[12] becomes flMineAbout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_mine_user, 1);
        sViewsWithIds.put(R.id.iv_set_up, 2);
        sViewsWithIds.put(R.id.iv_mine_user_icon, 3);
        sViewsWithIds.put(R.id.tv_mine_username, 4);
        sViewsWithIds.put(R.id.tv_mine_account, 5);
        sViewsWithIds.put(R.id.icon_mine_shop, 6);
        sViewsWithIds.put(R.id.icon_mine_collection, 7);
        sViewsWithIds.put(R.id.icon_mine_message, 8);
        sViewsWithIds.put(R.id.icon_browse_history, 9);
        sViewsWithIds.put(R.id.iv_mine_recommend, 10);
        sViewsWithIds.put(R.id.fl_mine_feedback, 11);
        sViewsWithIds.put(R.id.fl_mine_about, 12);
        sViewsWithIds.put(R.id.fl_mine_upload_log, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 entries: the LinearLayout root at 0 plus 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NewFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices line up with sViewsWithIds; keep the two in step when the layout's ids
        // change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (com.huawei.partner360library.view.DrawableTextView) bindings[9]
            , (com.huawei.partner360library.view.DrawableTextView) bindings[7]
            , (com.huawei.partner360library.view.DrawableTextView) bindings[8]
            , (com.huawei.partner360library.view.DrawableTextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag first, so that setRootTag can associate this binding with
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass queued, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value signals pending work; requestRebind defers executeBindings rather
            // than calling it here.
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
        // Always false, since no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the only work, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
