/*
 * Connects the comment-check item layout to the seven view fields its parent declares. mapBindings
 * walks the root view and puts each view listed in the static id table into its slot, with the
 * root LinearLayout in slot 0. The private constructor then hands the slots to the parent in that
 * parent's parameter order. There are no variables or observed fields, so a rebind only clears the
 * single dirty flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

public class NewItemCommentCheckBindingImpl extends NewItemCommentCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.iv_delete_comment, 2);
        // Slots run from 1 to 7, matching the array size of 8 passed to mapBindings, with slot 0
        // taken by the root.
        sViewsWithIds.put(R.id.rv_comment_check_satisfaction, 3);
        sViewsWithIds.put(R.id.tv_comment_check_message, 4);
        sViewsWithIds.put(R.id.rv_comment_check_image, 5);
        sViewsWithIds.put(R.id.tv_comment_time, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NewItemCommentCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewItemCommentCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists its views alphabetically, so slots are passed in the order 2, 5, 3, 4,
        // 6, 1, 7: for example, the user name in slot 1 reaches the sixth view parameter,
        // tvUserName.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (View) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; the root then receives this binding
        // through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is enough to make hasPendingBindings true until executeBindings
                // sets it back to zero.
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
