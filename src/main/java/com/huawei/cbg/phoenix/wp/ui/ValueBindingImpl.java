/*
 * Shows a text label beside a solid color icon. Each setter stores its variable, sets its dirty
 * bit and requests a rebind. executeBindings applies the color as a drawable when bit 0x1 or the
 * full bit 0x4 is set. It applies the text and a length-dependent size when 0x2 or 0x4 is set. The
 * three views come straight from the mapped array, since none is listed by id.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.cbg.wp.ui.R;

public class ValueBindingImpl extends ValueBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is id-mapped; the root fills slot 0, and icon and label fill slots
        // 1 and 2, whose tags are cleared afterwards.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    public long mDirtyFlags = -1L;

    public ValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. It is tested through masks 0x5 and 0x6, so both the icon
            // and the label refresh.
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 and 8 are the variable ids for color and text, the same ids setColor and setText pass
        // to notifyPropertyChanged.
        if (4 == variableId) {
            setColor((Integer) variable);
        }
        else if (8 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(@Nullable Integer Color) {
        this.color = Color;
        synchronized(this) {
            // Sets only the color bit, so the next pass refreshes the icon and leaves the label
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Sets only the text bit, so the next pass recomputes the label text and size but
            // skips the icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer color = this.color;
        String text = this.text;
        float labelAndroidDimenSp_14AndroidDimenSp_11;
        boolean textLengthInt10;

        // Mask 0x6 means text changed or a full rebind. After setText alone the flags are 0x2: 0x2
        // & 0x6 is nonzero, so the label is recomputed, while 0x2 & 0x5 is zero and the icon is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // texts longer than 10 characters get the smaller text size
            textLengthInt10 = (text != null ? text.length() : 0) > 10;
            // Sets 0x10 for the long-text branch and 0x8 otherwise, in the local copy of the flags
            // only.
            if ((dirtyFlags & 0x6L) != 0) {
                if (textLengthInt10) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // getDimension returns pixels. A text with 11 characters picks sp_11, while a null
            // text counts as length 0 and picks sp_14.
            labelAndroidDimenSp_14AndroidDimenSp_11 =
                    label.getResources().getDimension(textLengthInt10 ? R.dimen.sp_11 : R.dimen.sp_14);
        }
        else {
            // Assigned only so the variable is definitely assigned; the size is written under the
            // same 0x6 test, so this 0 never reaches the label.
            labelAndroidDimenSp_14AndroidDimenSp_11 = 0.0F;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Converters.convertColorToDrawable wraps the color int in a ColorDrawable, so the
            // icon shows a solid fill of that color.
            ImageViewBindingAdapter.setImageDrawable(this.icon, Converters.convertColorToDrawable(color));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
            // The size is passed on as a pixel value, matching the pixel units returned by
            // getDimension above.
            TextViewBindingAdapter.setTextSize(this.label, labelAndroidDimenSp_14AndroidDimenSp_11);
        }
    }
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): text
        flag 2 (0x4L): null
        flag 3 (0x8L): text length <= 10
        flag 4 (0x10L): text length > 10
    flag mapping end*/
}
