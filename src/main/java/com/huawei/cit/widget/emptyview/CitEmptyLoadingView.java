/*
 * Draws a three-dot loading indicator in which the dots swing left and right around the view's
 * center while their radii grow and shrink, each a quarter cycle out of step with the next.
 * configAnimation builds six looping animators in one AnimatorSet, with one radius animator and
 * one horizontal offset animator per dot. The radius animators write into the Dot objects through
 * their radius setter, and the offset listeners turn the animated value into a center x using
 * mCentenX and distance. onDraw reads the dots back and paints them smallest first, while
 * onMeasure and onSizeChanged keep the center fields in step with the view's size. The dots move
 * only after startAnimator is called; until then a single still dot is drawn.
 */
package com.huawei.cit.widget.emptyview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

/**
 * 空类型加载圆点
 */
public class CitEmptyLoadingView extends AppCompatImageView {
    /**
     * Property name that ObjectAnimator resolves to Dot.setRadius, so it must match that setter.
     */
    private static final String PROPERTY_NAME = "radius";

    /**
     * Length of one full swing in milliseconds; each animator has five keyframes, so every linear
     * segment lasts 1400 / 4 = 350 ms.
     */
    private long cycleDuration = 1400L;

    private AnimatorSet animatorSet = new AnimatorSet();

    private Dot oneDot;

    private Dot twoDot;

    private Dot threeDot;

    private Paint mOnePaint;

    private Paint mTwoPaint;

    private Paint mThreePaint;

    /**
     * Converted from dp to pixels once, when the view is created: dots pulse between 3dp and 6dp
     * and swing up to 18dp from the center.
     */
    private float maxRadius = DensityUtil.dp2px(6.0F);

    private int distance = DensityUtil.dp2px(18.0F);

    private float minRadius = DensityUtil.dp2px(3.0F);

    /**
     * Recomputed on each measure and size change; every dot is drawn on mCentenY and swings around
     * mCentenX.
     */
    private float mCentenX;

    private float mCentenY;

    private int defaultColor;

    public CitEmptyLoadingView(Context context) {
        super(context);

        init(context);

        PxActionTracker.getInstance().track("com.huawei.cit.widget.emptyview.CitEmptyLoadingView");
    }

    public CitEmptyLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CitEmptyLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Radius keyframes are copied from maxRadius and minRadius here, once, during init, so later
     * calls to setMaxRadius or setMinRadius change only the measured size and the idle dot.
     */
    private void configAnimation() {
        // With the default sizes, middle is (6dp + 3dp) / 2 = 4.5dp, the radius a dot has whenever
        // it sits at an outer edge.
        float middle = (maxRadius + minRadius) / 2;
        // 第一个圆点 半径变化
        ValueAnimator fisrtRadius = ObjectAnimator.ofFloat(oneDot, PROPERTY_NAME, middle, maxRadius, middle,
                minRadius, middle);
        // Repeating restarts without a jump because the first and last keyframes are equal.
        fisrtRadius.setRepeatCount(ValueAnimator.INFINITE);
        // 第一个圆点 移动
        ValueAnimator firstCenterX = ValueAnimator.ofFloat(-1, 0, 1, 0, -1);
        firstCenterX.setRepeatCount(ValueAnimator.INFINITE);
        firstCenterX.addUpdateListener(animation -> animateOneDot(animation));

        // 第二个圆点 半径变化
        ValueAnimator secondRadius = ObjectAnimator.ofFloat(twoDot, PROPERTY_NAME, maxRadius, middle, minRadius, middle,
                maxRadius);
        secondRadius.setRepeatCount(ValueAnimator.INFINITE);
        // 第二个圆点 移动
        ValueAnimator secondCenterX = ValueAnimator.ofFloat(0, 1, 0, -1, 0);
        secondCenterX.setRepeatCount(ValueAnimator.INFINITE);
        secondCenterX.addUpdateListener(animation -> animateTwoDot(animation));

        // 第三个圆点 半径变化
        ValueAnimator thirdRadius = ObjectAnimator.ofFloat(threeDot, PROPERTY_NAME, middle, minRadius, middle, maxRadius,
                middle);
        thirdRadius.setRepeatCount(ValueAnimator.INFINITE);
        // 第三个圆点 移动
        ValueAnimator thirdCenterX = ValueAnimator.ofFloat(1, 0, -1, 0, 1);
        thirdCenterX.setRepeatCount(ValueAnimator.INFINITE);
        thirdCenterX.addUpdateListener(animation -> animateThreeDot(animation));

        // One set, one duration and one linear interpolator for all six keep the phase offsets
        // between the dots fixed on every repeat.
        animatorSet.playTogether(firstCenterX, fisrtRadius, secondCenterX, secondRadius, thirdCenterX, thirdRadius);
        animatorSet.setDuration(cycleDuration);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    private void init(Context context) {
        // In the layout editor preview no dots, paints or animators are created, so the set stays
        // empty and onDraw draws only the still dot.
        if (isInEditMode()) {
            return;
        }
        defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
        oneDot = new Dot();
        twoDot = new Dot();
        threeDot = new Dot();

        oneDot.setColor2(defaultColor);
        oneDot.setColor2(defaultColor);
        oneDot.setColor2(defaultColor);

        mOnePaint = new Paint();
        mOnePaint.setAntiAlias(true);
        mOnePaint.setColor(defaultColor);
        mTwoPaint = new Paint();
        mTwoPaint.setAntiAlias(true);
        mTwoPaint.setColor(defaultColor);
        mThreePaint = new Paint();
        mThreePaint.setAntiAlias(true);
        mThreePaint.setColor(defaultColor);
        configAnimation();
    }

    public boolean isRunning() {
        if (animatorSet == null) {
            return false;
        } else {
            return animatorSet.isRunning();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt from defaultColor on every frame, which is how a color passed to
        // setColor reaches the drawing.
        mOnePaint = new Paint();
        mOnePaint.setAntiAlias(true);
        mOnePaint.setColor(defaultColor);
        mTwoPaint = new Paint();
        mTwoPaint.setAntiAlias(true);
        mTwoPaint.setColor(defaultColor);
        mThreePaint = new Paint();
        mThreePaint.setAntiAlias(true);
        mThreePaint.setColor(defaultColor);
        // Dots are painted in increasing radius order so the larger covers the smaller where they
        // overlap. For example, radii one = 6, two = 4.5 and three = 3 fail the test three >= one,
        // pass two > three, and paint three, then two, then one.
        if (animatorSet.isRunning()) {
            if (oneDot.getRadius() >= twoDot.getRadius()) {
                if (threeDot.getRadius() >= oneDot.getRadius()) {
                    canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
                    canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                    canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                } else {
                    if (twoDot.getRadius() > threeDot.getRadius()) {
                        canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                        canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
                    } else {
                        canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
                        canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                    }

                    canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                }
            } else {
                if (threeDot.getRadius() >= twoDot.getRadius()) {
                    canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                    canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
                    canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                } else {
                    if (oneDot.getRadius() > threeDot.getRadius()) {
                        canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                        canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                    } else {
                        canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                        canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
                    }

                    canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
                }
            }
        } else {
            // When idle, a single dot of maxRadius sits at the center.
            canvas.drawCircle(mCentenX, mCentenY, maxRadius, mTwoPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // Unless the parent fixes the size, the width fits the full swing plus both radii:
            // with the defaults that is (3 + 6 + 18) * 2 = 54dp, and the height is one full dot,
            // 12dp.
            w = (int) ((minRadius + maxRadius + distance) * 2);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            h = (int) (maxRadius * 2);
        }
        mCentenX = w / 2f;
        mCentenY = h / 2f;
        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCentenX = w / 2f;
        mCentenY = h / 2f;
    }

    /**
     * The color reaches the screen through defaultColor, which onDraw copies into fresh paints;
     * invalidate requests that redraw.
     */
    public void setColor(int color) {
        defaultColor = color;
        oneDot.setColor2(color);
        twoDot.setColor2(color);
        threeDot.setColor2(color);
        invalidate();
    }

    /**
     * Takes dp and stores pixels; the offset listeners read distance on every frame, so a new
     * value applies on the next update, while the measured width changes only on the next layout.
     */
    public void setDistance(int distance) {
        this.distance = DensityUtil.dp2px(distance);
    }

    public void setDuration(long duration) {
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    public void startAnimator() {
        // Only a VISIBLE view starts animating, and a call while already running is ignored, so
        // the cycle is not restarted mid-swing.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stopAnimator() {
        if (animatorSet != null) {
            // Once ended, the set no longer reports running, so onDraw falls back to the still
            // dot.
            animatorSet.end();
        }
    }

    private void animateOneDot(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Maps the offset in -1..1 to a pixel x; for example, with a 27dp center and an 18dp
        // distance, a value of 0.5 gives 36dp.
        float centerX = mCentenX + value * distance;
        oneDot.setCenterX(centerX);
        // This is the only listener that invalidates: all six animators update in the same
        // animation frame before the redraw, so this one request also covers the other two dots.
        invalidate();
    }

    private void animateTwoDot(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        float centerX = mCentenX + value * distance;
        twoDot.setCenterX(centerX);
    }

    private void animateThreeDot(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        float centerX = mCentenX + value * distance;
        threeDot.setCenterX(centerX);
    }

    /**
     * Holds the mutable state for one dot, written by the animators and read in onDraw; the shared
     * vertical position stays in the view.
     */
    public static class Dot {
        private float radius;

        private float centerX;

        public float getCenterX() {
            return centerX;
        }

        public float getRadius() {
            return radius;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setColor2(int color) {
        }
    }
}
