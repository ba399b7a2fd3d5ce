/*
 * Builds two animators that grow a view from a starting scale to full size on both axes.
 */
package com.huawei.cit.widget.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements BaseAnimation {

    /**
     * The no-argument constructor uses 0.5, so the view begins at half size; animators are only
     * created, not started.
     */
    private final float initialScale;

    public ScaleInAnimation() {
        this(.5f);
    }

    public ScaleInAnimation(float initialScale) {
        this.initialScale = initialScale;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", initialScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", initialScale, 1f)
        };
    }
}
