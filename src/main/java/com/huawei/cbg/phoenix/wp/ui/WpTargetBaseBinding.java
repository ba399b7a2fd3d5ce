/*
 * Abstract data-binding base for a target panel. It holds the data container, the empty-tip
 * container and the two percentage text views that callers read directly. A subclass maps the
 * inflated views and hands them to the constructor, which forwards the component, root and field
 * count to ViewDataBinding.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WpTargetBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView achievementPercentText;
    @NonNull
    public final ConstraintLayout targetDataLayout;
    @NonNull
    public final ConstraintLayout targetEmptyTipLayout;
    @NonNull
    public final TextView timePercentText;

    /**
     * achievementPercentText and timePercentText are both TextViews, so passing them in swapped
     * order still compiles and silently exchanges the two fields.
     */
    public WpTargetBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout targetDataLayout, ConstraintLayout targetEmptyTipLayout, TextView noDataTips, ImageView noDataTipsIcon, View targetCenterDivider, TextView achievementPercentText, TextView timePercentText) {
        super(bindingComponent, root, localFieldCount);
        this.targetDataLayout = targetDataLayout;
        this.targetEmptyTipLayout = targetEmptyTipLayout;
        this.achievementPercentText = achievementPercentText;
        this.timePercentText = timePercentText;
    }
}
