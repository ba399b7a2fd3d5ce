/*
 * Plain holder for one target card's texts plus its time percent and progress as numeric strings,
 * consumed by CbgTargetAchievementView.setData.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.text.TextUtils;

public class CbgTargetBean {

    public String targetTitle;

    public String targetValue;

    public String achievementTitle;

    public String achievementValue;

    /**
     * The default "-1" parses to -1, so the card shows no time marker until a value is set.
     */
    public String timePercent = "-1";

    /**
     * Null by default, in which case setData shows progress 0.
     */
    public String progress;

    public String getAchievementTitle() {
        return achievementTitle;
    }

    public String getAchievementValue() {
        return achievementValue;
    }

    public String getProgress() {
        return progress;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getTimePercent() {
        return timePercent;
    }

    /**
     * True when targetValue is neither null nor empty.
     */
    public boolean hasTarget() {
        return !TextUtils.isEmpty(targetValue);
    }

    public void setAchievementTitle(String achievementTitle) {
        this.achievementTitle = achievementTitle;
    }

    public void setAchievementValue(String achievementValue) {
        this.achievementValue = achievementValue;
    }

    /**
     * Any text Double.parseDouble accepts works here; fractions are truncated when displayed.
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setTimePercent(String timePercent) {
        this.timePercent = timePercent;
    }
}
