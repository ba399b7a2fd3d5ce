/*
 * Wraps one ValueAnimator that runs a float from the AniParams start value to its end value, set
 * up once in the constructor. Callers drive it with start, pause, resume and release, and read the
 * current float through getAnimatedValue. A lifecycle listener keeps the running flag and passes
 * the end event on to the params' IAniEndListener.
 */
package com.huawei.cit.widget.burringlinearlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/*
 * 动画控制器
 */
public class AniAnimator {

    private ValueAnimator animator;

    private AniParams params;

    private boolean running;

    public AniAnimator(AniParams params) {
        this.params = params;
        animator = ValueAnimator.ofFloat(params.getStartValue(), params.getEndValue());
        animator.setDuration(params.getDuration());
        animator.setStartDelay(params.getStartDelay());
        animator.setRepeatCount(params.getRepeatCount());
        animator.setInterpolator(params.getInterpolator());
        // This listener is added only once; release removes it, so after release neither the
        // running flag nor the end callback is updated.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                running = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                // The listener is read from params when the animation ends, so one set on the
                // params after construction is still called.
                IAniEndListener listener = AniAnimator.this.params.getListener();
                if (null != listener) {
                    listener.onAnimEnd();
                }
            }
        });
    }

    public Float getAnimatedValue() {
        // The cast holds because the animator was built with ofFloat.
        return (Float) animator.getAnimatedValue();
    }

    public boolean isRunning() {
        return running;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause() {
        animator.pause();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resume() {
        animator.resume();
    }

    public void resetRepeat() {
        params.setRepeatCount(0);
        animator.setRepeatCount(0);
    }

    /*
     * 用于释放动画
     */
    public void release() {
        animator.removeAllListeners();
        animator.cancel();
        animator.end();
    }

    public void start(ValueAnimator.AnimatorUpdateListener updateListener) {
        // Clearing first means only the listener from the latest start call gets updates; a null
        // argument runs the animation with no update callback.
        animator.removeAllUpdateListeners();
        if (null != updateListener) {
            animator.addUpdateListener(updateListener);
        }
        animator.start();
    }

}
