/*
 * Draws a three-dot loading indicator: three anti-aliased circles on the view's horizontal centre
 * line, animated by two AnimatorSets that run one after the other. The opening set slides dot one
 * left and dot three right by distance while fading them in and shrinking them to the middle
 * radius; dot two stays fixed in the centre. When the opening ends, its listener starts the loop
 * set, which moves all three dots back and forth and swaps their radii for as long as it runs.
 * Animator listeners write positions and alphas into shared Dot objects and paints, and onDraw
 * reads them on each frame, drawing larger dots over smaller ones.
 */
package com.huawei.cit.widget.refresh.layout.view;

import android.animation.Animator;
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

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

public class ThreeDotView extends AppCompatImageView {

    /**
     * Holds one dot's animated state. The radius ObjectAnimators reach setRadius by reflection, so
     * the class and its setters must stay public.
     */
    public static class Dot {
        private float centerX;
        private int color;
        private float radius;

        public float getCenterX() {
            return this.centerX;
        }

        public int getColor() {
            return this.color;
        }

        public float getRadius() {
            return this.radius;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * The name of this setter must match PROPERTY_NAME, or the radius animators cannot find
         * it.
         */
        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

    /**
     * No-op listener, so an anonymous subclass overrides only the callback it needs.
     */
    public static class MyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * Property animated on Dot through its setRadius and getRadius methods.
     */
    private static final String PROPERTY_NAME = "radius";
    /**
     * Runs once per startAnimator call and hands over to loopSet when it ends.
     */
    private AnimatorSet openingSet;
    /**
     * Its children repeat without end, so this set runs until stopAnimator ends it.
     */
    private AnimatorSet loopSet;
    private int defaultColor;
    /**
     * Default size in pixels, used by onMeasure when the parent does not fix a dimension exactly.
     */
    private int deviseHeight;
    private int deviseWidth;
    /**
     * Horizontal offset, in pixels, of an outer dot from the centre; translation values between -1
     * and 1 are scaled by it.
     */
    private int distance;
    /**
     * Length of the opening set, in milliseconds.
     */
    private long duration;
    /**
     * Length of one loop cycle, in milliseconds.
     */
    private long loopDuration;
    private float maxRadius;
    /**
     * Centre of the view, written by onMeasure and onSizeChanged and read by the update listeners
     * and by onDraw.
     */
    private float mCentenX;
    private float mCentenY;
    private Paint mOnePaint;
    private Paint mThreePaint;
    private Paint mTwoPaint;
    private float minRadius;
    private Dot oneDot;
    /**
     * -1 marks that no custom color is set, and init then falls back to defaultColor.
     */
    private int oneDotColor = -1;
    private Dot threeDot;
    private int threeDotColor = -1;
    private Dot twoDot;
    private int twoDotColor = -1;

    public ThreeDotView(Context context) {
        super(context);
        this.distance = DensityUtil.dp2px(18.0f);
        this.duration = 640;
        this.loopDuration = 1400;
        this.openingSet = new AnimatorSet();
        this.loopSet = new AnimatorSet();
        this.deviseWidth = DensityUtil.dp2px(85.0f);
        this.deviseHeight = DensityUtil.dp2px(55.0f);
        this.mOnePaint = new Paint();
        this.mTwoPaint = new Paint();
        this.mThreePaint = new Paint();
        this.maxRadius = DensityUtil.dp2px(6.0f);
        this.minRadius = DensityUtil.dp2px(3.0f);
        // init must run after the assignments above, because configAnimation reads the radii,
        // duration and loopDuration.
        init(context);
    }

    /**
     * Same setup as the one-argument constructor; attributeSet is only passed on to the
     * superclass.
     */
    public ThreeDotView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.distance = DensityUtil.dp2px(18.0f);
        this.duration = 640;
        this.loopDuration = 1400;
        this.openingSet = new AnimatorSet();
        this.loopSet = new AnimatorSet();
        this.deviseWidth = DensityUtil.dp2px(85.0f);
        this.deviseHeight = DensityUtil.dp2px(55.0f);
        this.mOnePaint = new Paint();
        this.mTwoPaint = new Paint();
        this.mThreePaint = new Paint();
        this.maxRadius = DensityUtil.dp2px(6.0f);
        this.minRadius = DensityUtil.dp2px(3.0f);
        init(context);
    }

    public ThreeDotView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.distance = DensityUtil.dp2px(18.0f);
        this.duration = 640;
        this.loopDuration = 1400;
        this.openingSet = new AnimatorSet();
        this.loopSet = new AnimatorSet();
        this.deviseWidth = DensityUtil.dp2px(85.0f);
        this.deviseHeight = DensityUtil.dp2px(55.0f);
        this.mOnePaint = new Paint();
        this.mTwoPaint = new Paint();
        this.mThreePaint = new Paint();
        this.maxRadius = DensityUtil.dp2px(6.0f);
        this.minRadius = DensityUtil.dp2px(3.0f);
        init(context);
    }

    /**
     * Builds both animator sets once, during construction. The listeners read mCentenX and
     * distance on every frame, not when the animators are built, so the centre later set by
     * onMeasure still takes effect.
     */
    private void configAnimation() {
        // The middle radius: with 6dp and 3dp this gives 4.5dp.
        float midRadius = (this.maxRadius + this.minRadius) * 0.5f;
        // At construction mCentenX is still 0; the first update frame puts each dot in its real
        // place.
        this.oneDot.setCenterX(this.mCentenX);
        this.twoDot.setCenterX(this.mCentenX);
        this.threeDot.setCenterX(this.mCentenX);
        // The outer dots shrink from maxRadius to midRadius during the opening, which is the
        // radius they start the loop with.
        ObjectAnimator oneRadiusAnimator = ObjectAnimator.ofFloat(this.oneDot, PROPERTY_NAME, this.maxRadius, midRadius);
        oneRadiusAnimator.setRepeatCount(0);
        ValueAnimator creatOneTranslationAnim = creatOneTranslationAnim();
        ValueAnimator creatOneAlphaAnimator = creatOneAlphaAnimator();
        ObjectAnimator threeRadiusAnimator = ObjectAnimator.ofFloat(this.threeDot, PROPERTY_NAME, this.maxRadius, midRadius);
        threeRadiusAnimator.setRepeatCount(0);
        ValueAnimator creatThreeTranslationAnim = creatThreeTranslationAnim();
        ValueAnimator creatThreeAlphaAnimator = creatThreeAlphaAnimator();
        // The opening animation hands over to the looping one when it ends.
        MyAnimatorListener listener = new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ThreeDotView.this.loopSet.start();
            }
        };
        this.openingSet.playTogether(new Animator[]{oneRadiusAnimator, creatOneTranslationAnim, creatOneAlphaAnimator, threeRadiusAnimator, creatThreeTranslationAnim, creatThreeAlphaAnimator});
        this.openingSet.setDuration(this.duration);
        this.openingSet.setInterpolator(new LinearInterpolator());
        this.openingSet.addListener(listener);
        // The five keyframes fall at 0, 350, 700, 1050 and 1400 ms of each 1400 ms cycle. Dot one
        // is at maxRadius at 350 ms, when its translation puts it in the centre, and at minRadius
        // at 1050 ms, when it is in the centre again.
        ObjectAnimator oneRepeatRadiusAnimator = ObjectAnimator.ofFloat(this.oneDot, PROPERTY_NAME, midRadius, this.maxRadius, midRadius, this.minRadius, midRadius);
        oneRepeatRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator creatOneTranslationAnimator = creatOneTranslationAnimator();
        // Starts at maxRadius and position 0, matching how onDraw shows dot two during the
        // opening, so the loop starts without a jump.
        ObjectAnimator twoRepeatRadiusAnimator = ObjectAnimator.ofFloat(this.twoDot, PROPERTY_NAME, this.maxRadius, midRadius, this.minRadius, midRadius, this.maxRadius);
        twoRepeatRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator creatTwoTranslationAnimator = creatTwoTranslationAnimator();
        // Dot three runs opposite to dot one: at 350 ms both are in the centre, dot three at
        // minRadius and dot one at maxRadius.
        ObjectAnimator threeRepeatRadiusAnimator = ObjectAnimator.ofFloat(this.threeDot, PROPERTY_NAME, midRadius, this.minRadius, midRadius, this.maxRadius, midRadius);
        threeRepeatRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator creatThreeTranslationAnimator = creatThreeTranslationAnimator();
        // The looping translation animators set no duration of their own. They take loopDuration
        // (1400 ms per cycle) from this set, so all six stay in phase.
        this.loopSet.playTogether(new Animator[]{creatOneTranslationAnimator, oneRepeatRadiusAnimator, creatTwoTranslationAnimator, twoRepeatRadiusAnimator, creatThreeTranslationAnimator, threeRepeatRadiusAnimator});
        this.loopSet.setDuration(this.loopDuration);
        this.loopSet.setInterpolator(new LinearInterpolator());
    }

    /**
     * Fades dot one in over the opening, from 0 to 1 in steps the alpha listener scales to 0 to
     * 255.
     */
    private ValueAnimator creatOneAlphaAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 0.5f, 1.0f});
        animator.setRepeatCount(0);
        animator.setDuration(this.duration);
        animator.addUpdateListener(this::updateOneAlpha);
        return animator;
    }

    private ValueAnimator creatOneTranslationAnim() {
        // Moves dot one from the centre to one distance left. With a centre of 120 px and a
        // distance of 54 px, the halfway value -0.5 puts it at 120 - 27 = 93 px.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, -0.5f, -1.0f});
        animator.setRepeatCount(0);
        animator.setDuration(this.duration);
        animator.addUpdateListener(this::updateOneTranslation);
        return animator;
    }

    private ValueAnimator creatOneTranslationAnimator() {
        // Keyframes -1, 0, 1, 0, -1 take dot one from the left position across to the right and
        // back. Because the cycle starts at -1, it continues from where the opening left the dot.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{-1.0f, 0.0f, 1.0f, 0.0f, -1.0f});
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::updateOneRepeatTranslation);
        return animator;
    }

    private ValueAnimator creatThreeAlphaAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 0.5f, 1.0f});
        animator.setRepeatCount(0);
        animator.setDuration(this.duration);
        animator.addUpdateListener(this::updateThreeAlpha);
        return animator;
    }

    private ValueAnimator creatThreeTranslationAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 0.5f, 1.0f});
        animator.setRepeatCount(0);
        animator.setDuration(this.duration);
        animator.addUpdateListener(this::updateThreeTranslation);
        return animator;
    }

    private ValueAnimator creatThreeTranslationAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f, -1.0f, 0.0f, 1.0f});
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::updateThreeRepeatTranslation);
        return animator;
    }

    private ValueAnimator creatTwoTranslationAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f, 0.0f, -1.0f, 0.0f});
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::updateTwoTranslation);
        return animator;
    }

    /**
     * Creates the dots and the colored paints, then builds the animations. The paints made here
     * replace the ones made in the constructor.
     */
    private void init(Context context) {
        // In the layout editor nothing else is set up, and onDraw only takes its idle branch,
        // which needs just the constructor's paints.
        if (!isInEditMode()) {
            this.defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
            this.oneDot = new Dot();
            this.twoDot = new Dot();
            this.threeDot = new Dot();
            this.mOnePaint = new Paint();
            this.mOnePaint.setAntiAlias(true);
            // Paint and Dot get the same color; onDraw draws with the paint.
            if (-1 != this.oneDotColor) {
                this.mOnePaint.setColor(this.oneDotColor);
                this.oneDot.setColor(this.oneDotColor);
            } else {
                this.oneDot.setColor(this.defaultColor);
                this.mOnePaint.setColor(this.defaultColor);
            }
            this.mTwoPaint = new Paint();
            this.mTwoPaint.setAntiAlias(true);
            if (-1 != this.twoDotColor) {
                this.mTwoPaint.setColor(this.twoDotColor);
                this.twoDot.setColor(this.twoDotColor);
            } else {
                this.twoDot.setColor(this.defaultColor);
                this.mTwoPaint.setColor(this.defaultColor);
            }
            this.mThreePaint = new Paint();
            this.mThreePaint.setAntiAlias(true);
            if (-1 != this.threeDotColor) {
                this.mThreePaint.setColor(this.threeDotColor);
                this.threeDot.setColor(this.threeDotColor);
            } else {
                this.threeDot.setColor(this.defaultColor);
                this.mThreePaint.setColor(this.defaultColor);
            }
            configAnimation();
        }
    }

    private void updateOneAlpha(ValueAnimator valueAnimator) {
        // Maps the animated 0..1 value to an alpha of 0..255; 0.5 gives (int) 127.5 = 127.
        this.mOnePaint.setAlpha((int) ((float) valueAnimator.getAnimatedValue() * 255.0f));
    }

    private void updateOneRepeatTranslation(ValueAnimator valueAnimator) {
        // Dot one's listeners are the ones that post a redraw, for both the opening and the loop.
        // The other dots' new positions are drawn in that same frame.
        this.oneDot.setCenterX(((float) valueAnimator.getAnimatedValue() * this.distance) + this.mCentenX);
        postInvalidate();
    }

    private void updateOneTranslation(ValueAnimator valueAnimator) {
        this.oneDot.setCenterX(((float) valueAnimator.getAnimatedValue() * this.distance) + this.mCentenX);
        postInvalidate();
    }

    private void updateThreeAlpha(ValueAnimator valueAnimator) {
        this.mThreePaint.setAlpha((int) ((float) valueAnimator.getAnimatedValue() * 255.0f));
    }

    private void updateThreeRepeatTranslation(ValueAnimator valueAnimator) {
        // Posts no redraw of its own; the new position shows on the next invalidate that dot one's
        // listener posts.
        this.threeDot.setCenterX(((float) valueAnimator.getAnimatedValue() * this.distance) + this.mCentenX);
    }

    private void updateThreeTranslation(ValueAnimator valueAnimator) {
        this.threeDot.setCenterX(((float) valueAnimator.getAnimatedValue() * this.distance) + this.mCentenX);
    }

    private void updateTwoTranslation(ValueAnimator valueAnimator) {
        this.twoDot.setCenterX(((float) valueAnimator.getAnimatedValue() * this.distance) + this.mCentenX);
    }

    public int getDefaultColor() {
        return this.defaultColor;
    }

    public int getOneDotColor() {
        return this.oneDotColor;
    }

    public int getThreeDotColor() {
        return this.threeDotColor;
    }

    public int getTwoDotColor() {
        return this.twoDotColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three states: during the opening, the fixed dot two is drawn between dots one and three;
        // during the loop, the dots are drawn smallest first; when neither set runs, three
        // full-size dots are drawn stacked on the centre.
        if (this.openingSet.isRunning() || this.loopSet.isRunning()) {
            if (this.openingSet.isRunning()) {
                canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                // Dot two has no opening animator and its radius field is still 0, so it is drawn
                // at the centre with maxRadius. Control then falls through to the final drawCircle
                // for dot three.
                canvas.drawCircle(this.mCentenX, this.mCentenY, this.maxRadius, this.mTwoPaint);
            } else if (!this.loopSet.isRunning()) {
                return;
            } else if (this.oneDot.getRadius() >= this.twoDot.getRadius()) {
                // Smaller dots are drawn first so the largest one stays on top.
                if (!(this.threeDot.getRadius() >= this.oneDot.getRadius())) {
                    if (this.twoDot.getRadius() <= this.threeDot.getRadius()) {
                        canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                    } else {
                        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                        canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                    }
                    canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                    return;
                }
                // Here three >= one >= two; two and one are drawn now, and three is drawn last
                // after the chain.
                canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
            } else {
                if (!(this.threeDot.getRadius() >= this.twoDot.getRadius())) {
                    if (this.oneDot.getRadius() <= this.threeDot.getRadius()) {
                        canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                    } else {
                        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                        canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                    }
                    canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                    return;
                }
                // Here three >= two > one; three is drawn last, after the chain.
                canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
            }
        } else {
            // When idle, all three circles share the centre and maxRadius, so only the last paint
            // drawn shows.
            canvas.drawCircle(this.mCentenX, this.mCentenY, this.maxRadius, this.mOnePaint);
            canvas.drawCircle(this.mCentenX, this.mCentenY, this.maxRadius, this.mTwoPaint);
            canvas.drawCircle(this.mCentenX, this.mCentenY, this.maxRadius, this.mThreePaint);
            return;
        }
        // Reached from the opening branch and from the two cases where dot three is the largest;
        // it puts dot three on top.
        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode but MeasureSpec.EXACTLY falls back to the 85x55dp default size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = this.deviseWidth;
        }
        if (mode != MeasureSpec.EXACTLY) {
            height = this.deviseHeight;
        }
        // Example: with both dimensions wrap_content the size is dp2px(85) by dp2px(55), and the
        // centre is half of each.
        this.mCentenX = width / 2.0f;
        this.mCentenY = height / 2.0f;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.mCentenX = width / 2.0f;
        this.mCentenY = height / 2.0f;
    }

    /**
     * Gives all three dots the same color by setting each dot's stored color and paint.
     */
    public void setColor(int color) {
        setOneDotColor(color);
        setTwoDotColor(color);
        setThreeDotColor(color);
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * Takes dp and stores pixels. The translation listeners read distance on every frame, so a
     * running animation uses the new value on its next frame.
     */
    public void setDistance(int distance) {
        this.distance = DensityUtil.dp2px(distance);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    /**
     * Paint.setColor also sets alpha from the color, so during the opening the alpha listener
     * replaces that alpha on its next frame.
     */
    public void setOneDotColor(int oneDotColor) {
        this.oneDotColor = oneDotColor;
        this.mOnePaint.setColor(oneDotColor);
    }

    public void setThreeDotColor(int threeDotColor) {
        this.threeDotColor = threeDotColor;
        this.mThreePaint.setColor(threeDotColor);
    }

    public void setTwoDotColor(int twoDotColor) {
        this.twoDotColor = twoDotColor;
        this.mTwoPaint.setColor(twoDotColor);
    }

    /**
     * Does nothing unless the view is VISIBLE.
     */
    public void startAnimator() {
        // The check against both sets keeps a second call from restarting the opening while
        // either phase is running.
        if (getVisibility() == VISIBLE && this.openingSet != null) {
            if (!this.openingSet.isRunning() && !this.loopSet.isRunning()) {
                this.openingSet.start();
            }
        }
    }

    /**
     * End the opening set before the looping one: ending openingSet fires its end listener, which
     * starts loopSet, and the second end() then stops it. In the reverse order the loop would
     * be restarted and keep running.
     */
    public void stopAnimator() {
        if (this.openingSet != null) {
            this.openingSet.end();
        }
        if (this.loopSet != null) {
            this.loopSet.end();
        }
    }
}
