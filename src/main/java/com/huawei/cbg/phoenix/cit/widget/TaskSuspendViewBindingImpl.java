/*
 * Binds the suspend-view layout to two variables, a cancel listener and a transition name. The
 * constructor maps the layout's views into a 20-slot array, hands them to the base class and
 * creates two click listeners. Both listeners route through _internalCallbackOnClick to whatever
 * cancel listener is set at click time. The setters only mark dirty bits and request a rebind: bit
 * 1 for the listener, bit 2 for the transition name, and bit 4 from invalidateAll. executeBindings
 * later takes and clears those bits under the lock and applies only the parts they cover.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cit.suspend.PxPageSuspendView;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.ViewTypeIds;
import com.huawei.cit.widget.generated.callback.OnClickListener;

/**
 * TaskSuspendViewBindingImpl, 悬浮窗机制 官方生成的Binding工具类
 *
 */
public class TaskSuspendViewBindingImpl extends TaskSuspendViewBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps view IDs to their slot in the bindings array. Slots 0 to 4 are not listed here;
        // they hold the root and the four views whose tags the constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_unfold_left_bg, 5);
        viewsWithIds.put(R.id.iv_unfold_left_icon, 6);
        viewsWithIds.put(R.id.tv_task_left, 7);
        viewsWithIds.put(R.id.cl_fold_left, 8);
        viewsWithIds.put(R.id.fl_fold_left_bg, 9);
        viewsWithIds.put(R.id.iv_fold_left_icon, 10);
        viewsWithIds.put(R.id.fl_unfold_right_bg, 11);
        viewsWithIds.put(R.id.iv_unfold_right_icon, 12);
        viewsWithIds.put(R.id.tv_task_right, 13);
        viewsWithIds.put(R.id.cl_fold_right, 14);
        viewsWithIds.put(R.id.fl_fold_right_bg, 15);
        viewsWithIds.put(R.id.iv_fold_right_icon, 16);
        viewsWithIds.put(R.id.fl_center_outer_bg, 17);
        viewsWithIds.put(R.id.fl_center_bg, 18);
        viewsWithIds.put(R.id.iv_center_icon, 19);
    }

    @Nullable
    private final View.OnClickListener leftClickListener;

    @Nullable
    private final View.OnClickListener rightClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent DataBindingComponent
     * @param root 根布局
     */
    public TaskSuspendViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the bindings array size, matching the highest slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    private TaskSuspendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-parameter order must match the base constructor exactly: slot 8 is
        // clFoldLeft, slot 1 is clUnfoldLeft, slot 2 is ivLeftCancel.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[14],
            (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (FrameLayout) bindings[18],
            (FrameLayout) bindings[17], (FrameLayout) bindings[9], (FrameLayout) bindings[15],
            (FrameLayout) bindings[5], (FrameLayout) bindings[11], (ImageView) bindings[2], (ImageView) bindings[4],
            (ImageView) bindings[19], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[6],
            (ImageView) bindings[12], (TextView) bindings[7], (TextView) bindings[13]);
        this.clUnfoldLeft.setTag(null);
        this.clUnfoldRight.setTag(null);
        this.ivLeftCancel.setTag(null);
        this.ivRightCancel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        leftClickListener = new OnClickListener(this, 1);
        // The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick.
        rightClickListener = new OnClickListener(this, 2);
        // Sets only bit 4, so the first executeBindings both applies the transition name and
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View ignored) {
        PxPageSuspendView.OnClickCancelListener cancelListener;
        // Both cancel icons trigger the same listener; with no listener set the click does
        // nothing.
        switch (sourceId) {
            default:
                break;
            case 2:
                cancelListener = this.cancelListener;
                boolean cancelListenerNonNull_4 = cancelListener != null;
                if (cancelListenerNonNull_4) {
                    cancelListener.onClickCancel();
                }
                break;
            case 1:
                cancelListener = this.cancelListener;
                boolean cancelListenerNonNull_5 = cancelListener != null;
                if (cancelListenerNonNull_5) {
                    cancelListener.onClickCancel();
                }
                break;
        }
    }

    @Override
    public void setCancelListener(@Nullable PxPageSuspendView.OnClickCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        // Locked because executeBindings reads and resets the flags under the same monitor.
        synchronized (this) {
            // No work in executeBindings depends on bit 1 alone, because the click callback reads
            // the field when the click happens.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(ViewTypeIds.typeTwo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String transitionName = this.transitionName;
        // Mask 6 covers bit 2 (name set) and bit 4 (invalidate all). After only setTransitionName
        // the flags are 2, so 2 & 6 = 2 applies the name while 2 & 4 = 0 leaves the listeners
        // untouched.
        long digOne = dirtyFlags & 6L;
        // View.setTransitionName exists only from API 21, so older builds skip it.
        if (digOne != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

            clUnfoldLeft.setTransitionName(transitionName);
            clUnfoldRight.setTransitionName(transitionName);
        }
        // Listeners are installed only after invalidateAll, since they never change.
        if ((dirtyFlags & 4L) != 0) {
            ivLeftCancel.setOnClickListener(leftClickListener);
            ivRightCancel.setOnClickListener(rightClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing is ever reported as changed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (ViewTypeIds.typeTwo == variableId) {
            setCancelListener((PxPageSuspendView.OnClickCancelListener) variableValue);
        } else if (ViewTypeIds.typeOne == variableId) {
            setTransitionName((String) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransitionName(@Nullable String transitionName) {
        this.transitionName = transitionName;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(ViewTypeIds.typeOne);
        super.requestRebind();
    }
}
