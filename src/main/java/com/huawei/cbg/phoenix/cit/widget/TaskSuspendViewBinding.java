package com.huawei.cbg.phoenix.cit.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.cit.suspend.PxPageSuspendView;

/**
 * TaskSuspendViewBinding, 悬浮窗机制 官方生成的Binding工具类, 不要编辑
 *
 */
public abstract class TaskSuspendViewBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, from views the subclass has
     * already resolved out of the inflated layout.
     */
    @NonNull
    public final ConstraintLayout clFoldLeft;
    @NonNull
    public final ConstraintLayout clFoldRight;
    @NonNull
    public final ConstraintLayout clUnfoldLeft;
    @NonNull
    public final ConstraintLayout clUnfoldRight;
    @NonNull
    public final FrameLayout flCenterOuterBg;
    @NonNull
    public final ImageView ivLeftCancel;
    @NonNull
    public final ImageView ivRightCancel;
    @NonNull

    public final ImageView ivCenterIcon;
    @NonNull
    public final ImageView ivFoldLeftIcon;
    @NonNull
    public final ImageView ivFoldRightIcon;
    @NonNull
    public final ImageView ivUnfoldLeftIcon;
    @NonNull
    public final ImageView ivUnfoldRightIcon;

    /**
     * The subclass reads this when a cancel button is clicked. It is set through
     * setCancelListener, which also marks the binding dirty.
     */
    @Bindable
    protected PxPageSuspendView.OnClickCancelListener cancelListener;

    /**
     * This is applied to the unfold containers on the next binding pass. It is set through
     * setTransitionName, which requests that rebind.
     */
    @Bindable
    protected String transitionName;

    /**
     * @param bindingComponent DataBindingComponent
     * @param root 根布局
     * @param localFieldCount int, fieldCount
     * @param clFoldLeft ConstraintLayout
     * @param clFoldRight ConstraintLayout
     * @param clUnfoldLeft ConstraintLayout
     * @param clUnfoldRight ConstraintLayout
     * @param flCenterBg FrameLayout
     * @param flCenterOuterBg FrameLayout
     * @param flFoldLeftBg FrameLayout
     * @param flFoldRightBg FrameLayout
     * @param flUnfoldLeftBg FrameLayout
     * @param flUnfoldRightBg FrameLayout
     * @param ivLeftCancel ImageView
     * @param ivRightCancel ImageView
     * @param ivCenterIcon ImageView
     * @param ivFoldLeftIcon ImageView
     * @param ivFoldRightIcon ImageView
     * @param ivUnfoldLeftIcon ImageView
     * @param ivUnfoldRightIcon ImageView
     * @param tvTaskLeft TextView
     * @param tvTaskRight TextView
     */
    public TaskSuspendViewBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout clFoldLeft, ConstraintLayout clFoldRight, ConstraintLayout clUnfoldLeft,
        ConstraintLayout clUnfoldRight, FrameLayout flCenterBg, FrameLayout flCenterOuterBg,
        FrameLayout flFoldLeftBg, FrameLayout flFoldRightBg, FrameLayout flUnfoldLeftBg, FrameLayout flUnfoldRightBg,
        ImageView ivLeftCancel, ImageView ivRightCancel, ImageView ivCenterIcon,
        ImageView ivFoldLeftIcon, ImageView ivFoldRightIcon, ImageView ivUnfoldLeftIcon,
        ImageView ivUnfoldRightIcon, TextView tvTaskLeft, TextView tvTaskRight) {
        // localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.clFoldLeft = clFoldLeft;
        this.clFoldRight = clFoldRight;
        this.clUnfoldLeft = clUnfoldLeft;
        this.clUnfoldRight = clUnfoldRight;
        this.flCenterOuterBg = flCenterOuterBg;
        this.ivLeftCancel = ivLeftCancel;
        this.ivRightCancel = ivRightCancel;
        this.ivCenterIcon = ivCenterIcon;
        this.ivFoldLeftIcon = ivFoldLeftIcon;
        this.ivFoldRightIcon = ivFoldRightIcon;
        this.ivUnfoldLeftIcon = ivUnfoldLeftIcon;
        this.ivUnfoldRightIcon = ivUnfoldRightIcon;
    }

    /**
     * setCancelListener
     *
     * @param cancelListener OnClickCancelListener
     */
    public abstract void setCancelListener(@Nullable PxPageSuspendView.OnClickCancelListener cancelListener);

    /**
     * setTransitionName
     *
     * @param transitionName String
     */
    public abstract void setTransitionName(@Nullable String transitionName);
}
