/*
 * Target achievement card that inflates a layout with target and achievement titles, values and a
 * CbgArrowProgressBar, and fills it from a CbgTargetBean. Each setter looks its child up by id on
 * every call. setData sets the time percent before the progress because only the bar's setProgress
 * triggers a redraw, which then shows both values.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;

/**
 * 目标达成公共布局
 */
public class CbgTargetAchievementView extends ConstraintLayout {

    public CbgTargetAchievementView(Context context) {
        this(context, null);
    }

    public CbgTargetAchievementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgTargetAchievementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Attached to this view, so findViewById in the setters can find the children.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_target_achievement, this, true);
    }

    public void setAchievementTitle(String achievementTitle) {
        TextView textView = findViewById(R.id.tv_achievement_title);
        textView.setText(achievementTitle);
    }

    public void setAchievementValue(String achievementValue) {
        TextView textView = findViewById(R.id.tv_achievement_value);
        textView.setText(achievementValue);
    }

    public void setData(CbgTargetBean bean) {
        // A null bean leaves the current content unchanged.
        if (bean == null) {
            return;
        }
        setTargetTitle(bean.getTargetTitle());
        setTargetValue(bean.getTargetValue());
        setAchievementTitle(bean.getAchievementTitle());
        setAchievementValue(bean.getAchievementValue());
        // Numbers arrive as strings and are truncated after parsing, e.g. "66.7" gives 66.
        try {
            int timePercent = (int) Double.parseDouble(bean.getTimePercent());
            setTimePercent(timePercent);

        } catch (Exception e) {
            // A null or non-numeric value falls back to -1, which hides the marker.
            setTimePercent(-1);
        }
        try {
            int progress = (int) Double.parseDouble(bean.getProgress());
            setProgress(progress);
        } catch (Exception e) {
            // A missing or invalid progress value shows as 0.
            setProgress(0);
        }

    }

    public void setProgress(int progress) {
        // pb_progress must be a CbgArrowProgressBar in the inflated layout.
        CbgArrowProgressBar progressBar = findViewById(R.id.pb_progress);
        progressBar.setProgress(progress);
    }

    public void setTargetTitle(String targetTitle) {
        TextView textView = findViewById(R.id.tv_target_title);
        textView.setText(targetTitle);
    }

    public void setTargetValue(String targetValue) {
        TextView textView = findViewById(R.id.tv_target_value);
        textView.setText(targetValue);
    }

    public void setTimePercent(int timePercent) {
        CbgArrowProgressBar progressBar = findViewById(R.id.pb_progress);
        progressBar.setTimePercent(timePercent);
    }
}
