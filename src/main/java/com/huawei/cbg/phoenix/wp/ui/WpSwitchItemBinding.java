/*
 * Data binding for a settings row that shows or hides parts of the row and recolours its texts
 * from four Boolean variables. Each setter stores its value, sets one dirty bit and asks for a
 * rebind. executeBindings later snapshots and clears the bits, then touches only the views whose
 * bit, or the invalidate-all bit, is set. By the code, showSubtitle drives the toggle's
 * visibility, showArrow the title's, showSwitch the arrow's, and showDivider the subtitle and
 * value colors.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.button.CbgSwitch;

public class WpSwitchItemBinding extends SwitchItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills an 8-slot array; these ids land in slots 6 and 7, which the
        // constructor passes on as the two plain View arguments.
        sViewsWithIds.put(R.id.item_dots, 6);
        sViewsWithIds.put(R.id.item_bottom_line, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit layout is 0x1 showSubtitle, 0x2 showArrow, 0x4 showSwitch, 0x8 showDivider and 0x10
     * invalidate-all; it starts with every bit set until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public WpSwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WpSwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (View) bindings[7],
                (View) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (CbgSwitch) bindings[5],
                (TextView) bindings[3]);

        // The views are held in fields from here on, so their tags are reset to null.
        this.arrow.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        this.value.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 still makes every block in executeBindings run, because each mask
            // it tests (0x11, 0x12, 0x14, 0x18) contains 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass was given a count of 0), so a field
        // change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes by the same ids that the setters pass to notifyPropertyChanged; any other id is
        // reported as not set and its value is ignored. A non-Boolean value throws
        // ClassCastException.
        if (9 == variableId) {
            setShowSubtitle((Boolean) variable);
        } else if (3 == variableId) {
            setShowArrow((Boolean) variable);
        } else if (7 == variableId) {
            setShowSwitch((Boolean) variable);
        } else if (6 == variableId) {
            setShowDivider((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowSubtitle(@Nullable Boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
        synchronized (this) {
            // Sets only the subtitle bit, so the next pass updates just the toggle's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setShowArrow(@Nullable Boolean showArrow) {
        this.showArrow = showArrow;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setShowSwitch(@Nullable Boolean showSwitch) {
        this.showSwitch = showSwitch;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable Boolean showDivider) {
        this.showDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs while the views are being
            // updated sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showSubtitle = this.showSubtitle;
        Boolean showArrow = this.showArrow;
        Boolean showSwitch = this.showSwitch;
        Boolean showDivider = this.showDivider;
        // These defaults of 0 equal View.VISIBLE, but each is applied only when its matching bit
        // is set.
        int toggleVisibility = 0;
        int titleVisibility = 0;
        int arrowVisibility = 0;
        int subtitleTextColor = 0;
        int valueTextColor = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns null into false, so a null or unset variable hides the view with
            // GONE.
            boolean visible = ViewDataBinding.safeUnbox(showSubtitle);
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= visible ? 0x4000L : 0x2000L;
            }
            toggleVisibility = visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            boolean visible = ViewDataBinding.safeUnbox(showArrow);
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= visible ? 0x100L : 0x80L;
            }
            titleVisibility = visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            boolean visible = ViewDataBinding.safeUnbox(showSwitch);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= visible ? 0x1000L : 0x800L;
            }
            arrowVisibility = visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // True gives the subtitle the secondary color and the value the primary color; false
            // or null swaps them.
            boolean highlighted = ViewDataBinding.safeUnbox(showDivider);
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= highlighted ? (0x40L | 0x400L) : (0x20L | 0x200L);
            }
            subtitleTextColor = getColorFromResource(subtitle, highlighted ? R.color.cbg_textColorSecondary : R.color.cbg_textColorPrimary);
            valueTextColor = getColorFromResource(value, highlighted ? R.color.cbg_textColorPrimary : R.color.cbg_textColorSecondary);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.arrow.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            subtitle.setTextColor(subtitleTextColor);
            value.setTextColor(valueTextColor);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Example: setShowArrow(false) sets 0x2; 0x2 & 0x12 is non-zero, so only the title
            // goes GONE and the other three blocks are skipped.
            title.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 0x11L) != 0) {
            toggle.setVisibility(toggleVisibility);
        }

    }
}
