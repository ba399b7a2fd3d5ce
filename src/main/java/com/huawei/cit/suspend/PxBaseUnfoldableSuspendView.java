/*
 * Adds a fold and unfold slide to the floating view. A subclass supplies the fold and unfold views
 * and fills foldWidth, unfoldWidth and translateX, the fraction of its own width the unfold view
 * slides. Unfolding first widens the zone and the window, then slides the unfold view in from
 * translateX to 0, hiding the fold view when the slide starts. Folding slides the unfold view out
 * to translateX. Only when that slide ends are the unfold view hidden, the zone narrowed and the
 * window updated, and the fold view reappears 200 ms later. isUnfold is set when unfolding starts
 * but cleared only when folding ends.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public abstract class PxBaseUnfoldableSuspendView extends PxBaseSuspendView {

    protected boolean isUnfold = false;

    /**
     * Fraction of the unfold view's own width. Zero means no visible slide; a negative value
     * slides toward the left.
     */
    protected float translateX;

    protected int foldWidth;

    protected int unfoldWidth;

    /**
     * Duration in milliseconds used by both the fold and the unfold slide.
     */
    private long animDuration = 300;

    public PxBaseUnfoldableSuspendView(Context context) {
        this(context, null, 0);
    }

    public PxBaseUnfoldableSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxBaseUnfoldableSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View getFoldView();

    public abstract View getUnfoldView();

    public void fold() {
        // If either view is missing, nothing happens and the state stays as it was.
        if (null == getFoldView() || null == getUnfoldView()) {
            return;
        }
        fold(getUnfoldView(), getFoldView());
    }

    public void fold(View unfoldView, View foldView) {
        // The listener's constructor takes the fold view first, so the arguments are swapped here
        // on purpose to match it.
        startFoldAnim(unfoldView, foldView, new FoldAnimationListener(foldView, unfoldView));
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void onFoldAnimEnd(View unfoldView, View foldView) {
        // The unfold view is hidden before the window narrows, so it is not cut off while still
        // visible.
        unfoldView.setVisibility(GONE);
        isUnfold = false;
        suspendZone.setWidth(foldWidth);
        updateWindowLayout();
        //延迟200ms，显示收起来后的view，防止看到一瞬间的扩展试图
        foldView.postDelayed(new ShowViewRunnable(foldView), 200);
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void startFoldAnim(View unfoldView, View foldView, Animation.AnimationListener listener) {
        final AnimationSet animationSet = new AnimationSet(true);
        // Both ends are relative to the unfold view's own width. With translateX 0.75 on a 200 px
        // view, it ends 150 px to the right. There is no fill-after, so the view snaps back once
        // the slide ends, which is why onFoldAnimEnd hides it.
        final Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, translateX, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setDuration(animDuration);
        animationSet.addAnimation(translateAnim);
        // The listener is attached to the translation inside the set, and the end of that
        // translation triggers the fold bookkeeping.
        translateAnim.setAnimationListener(listener);
        unfoldView.startAnimation(animationSet);
    }

    public void startUnfoldAnim(View unfoldView, View foldView) {
        // Must be visible before startAnimation, or the slide would not be drawn.
        unfoldView.setVisibility(VISIBLE);
        final AnimationSet animationSet = new AnimationSet(true);
        final Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, translateX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setDuration(animDuration);
        animationSet.addAnimation(translateAnim);
        // The fold view is hidden only once the slide starts, so it does not vanish before the
        // unfold view is drawn.
        translateAnim.setAnimationListener(new HideViewOnStartListener(foldView));
        unfoldView.startAnimation(animationSet);
    }

    public void unfold() {
        if (null == getFoldView() || null == getUnfoldView()) {
            return;
        }
        unfold(getUnfoldView(), getFoldView());
    }

    public void unfold(View unfoldView, View foldView) {
        // The zone and window are widened before the slide, so the unfold view has room as it
        // moves in.
        isUnfold = true;
        suspendZone.setWidth(unfoldWidth);
        updateWindowLayout();
        startUnfoldAnim(unfoldView, foldView);
    }

    /**
     * Inner, non-static class because it calls the enclosing view's onFoldAnimEnd.
     */
    public class FoldAnimationListener implements Animation.AnimationListener {
        private View unfoldView;
        private View foldView;

        public FoldAnimationListener(View foldView, View unfoldView) {
            this.foldView = foldView;
            this.unfoldView = unfoldView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onFoldAnimEnd(unfoldView, foldView);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Static because it touches only the view it is given.
     */
    public static class HideViewOnStartListener implements Animation.AnimationListener {
        private View foldView;

        public HideViewOnStartListener(View foldView) {
            this.foldView = foldView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            foldView.setVisibility(GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Posted with a delay by onFoldAnimEnd to show the fold view again once the window has
     * narrowed.
     */
    public static class ShowViewRunnable implements Runnable {
        private View foldView;

        public ShowViewRunnable(View foldView) {
            this.foldView = foldView;
        }

        @Override
        public void run() {
            foldView.setVisibility(VISIBLE);
        }
    }
}
