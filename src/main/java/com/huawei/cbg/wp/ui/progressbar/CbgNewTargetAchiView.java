/*
 * Target summary view built from a data-binding layout that switches between a data section and an
 * empty tip. setProgress and setTimePercent format a percent into string resources, render it as
 * HTML and show the data section; showNoDataTip shows the tip instead.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.WpTargetBaseBinding;
import com.huawei.cbg.wp.ui.R;

public class CbgNewTargetAchiView extends ConstraintLayout {
    public WpTargetBaseBinding binding;
    /**
     * Kept for resolving string resources in the setters.
     */
    public Context mContext;

    public CbgNewTargetAchiView(Context context) {
        this(context, null);
    }

    public CbgNewTargetAchiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgNewTargetAchiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with attach set to true, so the bound layout becomes this view's child.
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.wp_sale_rate_layout_new, this, true);
    }

    public void setProgress(int progress) {
        setViewVisibility(false);
        String str = mContext.getString(R.string.wp_target_achi_percent, progress);
        // Html.fromHtml lets the string resource carry markup.
        binding.achievementPercentText.setText(Html.fromHtml(str));
    }

    public void setTimePercent(int timePercent) {
        setViewVisibility(false);
        String str = mContext.getString(R.string.wp_target_time_percent, timePercent);
        binding.timePercentText.setText(Html.fromHtml(str));
    }

    /**
     * After each call exactly one of the two sections is visible; the hidden one is GONE, so it
     * takes no space.
     */
    public void setViewVisibility(boolean showEmptyView) {
        binding.targetEmptyTipLayout.setVisibility(showEmptyView ? VISIBLE : GONE);
        binding.targetDataLayout.setVisibility(showEmptyView ? GONE : VISIBLE);
    }

    public void showNoDataTip() {
        setViewVisibility(true);
    }
}
