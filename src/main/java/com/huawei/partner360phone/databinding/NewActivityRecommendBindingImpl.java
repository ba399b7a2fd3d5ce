/*
 * Produces the concrete binding for new_activity_recommend. The public constructor has mapBindings
 * fill a four-slot array from the inflated tree, with the root RelativeLayout in slot 0 and the
 * three ids from sViewsWithIds in slots 1 to 3. The private constructor then passes them, cast, to
 * the base class. With no variables or observed fields, the binding lifecycle only sets, reads and
 * clears mDirtyFlags.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public class NewActivityRecommendBindingImpl extends NewActivityRecommendBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table: recommend_header_view is slot 1, tips_text slot 2 and tips_img slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_header_view, 1);
        sViewsWithIds.put(R.id.tips_text, 2);
        sViewsWithIds.put(R.id.tips_img, 3);
    }

    private final RelativeLayout mboundView0;

    /**
     * All bits set at first, so hasPendingBindings reports true even before invalidateAll sets the
     * value to 1.
     */
    private long mDirtyFlags = -1L;

    public NewActivityRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root in slot 0 plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewActivityRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: slot 3, the ImageView, goes before slot
        // 2, the TextView.
        super(bindingComponent, root, 0, (HeaderView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's inflation tag so that setRootTag can store this binding on the root
        // instead.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Queues a rebind, which eventually calls executeBindings.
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
        // Every variable id yields true and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because a local field count of 0 means no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags only; there is nothing to bind.
            this.mDirtyFlags = 0L;
        }
    }

}
