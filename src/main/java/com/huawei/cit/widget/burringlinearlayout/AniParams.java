/*
 * Holds the settings for one float animation: start and end values, duration, start delay, repeat
 * count, interpolator and an end callback. AniAnimator reads every value once when it is built,
 * except the listener, which it reads when the animation ends. copy gives a separate holder with
 * the same values.
 */
package com.huawei.cit.widget.burringlinearlayout;

import android.animation.TimeInterpolator;

/*
 * 动画的参数设定
 */
public class AniParams implements Cloneable {
    /**
     * Unset fields keep these defaults: zero start and end values, zero duration and delay, no
     * repeat, and a null interpolator and listener.
     */
    private IAniEndListener listener = null;

    private int repeatCount = 0;

    private float startValue = 0;

    private float endValue = 0;

    private TimeInterpolator interpolator = null;

    private int duration = 0;

    private int startDelay = 0;

    public int getStartDelay() {
        return startDelay;
    }

    public int getDuration() {
        return duration;
    }

    public IAniEndListener getListener() {
        return listener;
    }

    public float getStartValue() {
        return startValue;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(IAniEndListener listener) {
        this.listener = listener;
    }

    public AniParams copy() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the listener and interpolator
            // objects with this one.
            return (AniParams) this.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback builds the same shallow copy by hand, one field at a time.
            AniParams aniParams = new AniParams();
            aniParams.setListener(this.listener);
            aniParams.setRepeatCount(this.repeatCount);
            aniParams.setStartValue(startValue);
            aniParams.setEndValue(endValue);
            aniParams.setDuration(duration);
            aniParams.setStartDelay(startDelay);
            aniParams.setInterpolator(interpolator);
            return aniParams;
        }
    }
}
