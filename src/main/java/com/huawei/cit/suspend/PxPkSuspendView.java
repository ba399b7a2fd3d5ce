/*
 * A floating "pk" button that plays a two-phase slide animation and can be dragged to a new
 * position. showAnim slides the inner layout over one second. A daemon timer then posts a message
 * after four seconds, and the handler slides the layout back. A second timer posts a final message
 * after 900 ms, which hides the background image, swaps the icon, shrinks the zone to the inner
 * layout's measured size and sets a negative horizontal margin. A drag moves the window once it
 * passes a third of the zone height, and releasing it snaps the button to the left or right side.
 * The handler holds the view weakly and drops messages once the view is detached.
 */
package com.huawei.cit.suspend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * pk悬浮按钮
 */
public class PxPkSuspendView extends PxBaseSuspendView {
    private static final String TAG = "PxPkSuspendView";
    private static final String PROPERTY_NAME = "translationX";
    private ConstraintLayout clPk;
    private ImageView ivBg;
    private ImageView ivIcon;
    private boolean isOverSea = false;
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;

    /**
     * Five dp converted to pixels. autoView uses it as a positive side margin, and the final
     * animation message uses it negated.
     */
    private int marginX = (int) (getResources().getDimension(R.dimen.dp_5));
    /**
     * Filled by setWindowManager. getRelativeY and autoView read density and widthPixels from it,
     * so the window manager must be set before touches arrive.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * View-local coordinates at ACTION_DOWN. They are subtracted from raw screen coordinates so
     * the window's origin keeps the finger's offset inside the view.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Becomes true once a move passes the drag threshold and is reset on ACTION_UP.
     */
    private boolean isScroll;
    private static final int START_ANIMATION_COMPLETED = 2018053001;
    private static final int START_ANIMATION_COMPLETED_TWO = 201805305;
    private Handler mHandler = new PxPkSuspendHandler(this);
    private Timer timer, timer2;
    /**
     * False from startAnimation until the second-phase message is handled or cancelAnimation posts
     * it.
     */
    private boolean isAllAnimiEnd = true;
    /**
     * autoView resizes the zone on every drag release until one release happens after all
     * animations have ended.
     */
    private boolean needMoveLocation = true;

    public PxPkSuspendView(Context context) {
        this(context, null);
    }

    public PxPkSuspendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PxPkSuspendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.px_suspend_pk, this, true);
        clPk = findViewById(R.id.cl_pk);
        ivIcon = findViewById(R.id.iv_icon_pk);
        ivBg = findViewById(R.id.iv_pk_bg);
        // Field initialisers run before this body, so isOverSea is still false here and the
        // background is always set. setOverSea can clear it later.
        if (!isOverSea) {
            ivBg.setBackgroundResource(R.mipmap.icon_pk_bg_zh);
        }
        // Daemon timers are created up front so the first cancel in startAnimation and
        // startAnimation2 has a timer to cancel.
        timer = new Timer(true);
        timer2 = new Timer(true);

    }


    public void setOverSea(boolean isOverSea) {
        this.isOverSea = isOverSea;
        // Resource id 0 clears the background.
        ivBg.setBackgroundResource(isOverSea ? 0 : R.mipmap.icon_pk_bg_zh);
    }

    @Override
    public void setWindowManager(WindowManager windowManager) {
        super.setWindowManager(windowManager);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
    }

    @Override
    public void showAnim(AnimCallback finishCallback) {
        startAnimation();
        super.showAnim(finishCallback);
    }

    private void startAnimation() {
        isAllAnimiEnd = false;
        int width = getMeasuredWidth();
        float translationX = getTranslationX();
        // Animates from half the measured width to the current translation plus 15 px. For
        // example, width 200 and translation 0 give a slide from 100 to 15 over 1000 ms.
        animator1 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, width / 2f, translationX + 15);
        animator1.setDuration(1000);
        animator1.start();
        // The task cancels this local timer rather than the field, because the field may already
        // point to a newer timer by the time the task runs.
        final Timer phaseTimer = new Timer(true);
        // The previous timer is cancelled so its thread ends before it is replaced.
        timer.cancel();
        timer = phaseTimer;
        phaseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED);
                // Cancelling after the send ends the timer's thread once its single task is done.
                phaseTimer.cancel();
            }
        }, 4000);
    }

    private void startAnimation2() {
        int width = getMeasuredWidth();
        float translationX = getTranslationX();
        // Reverses the first phase, sliding from translation plus 15 back to half the width.
        animator2 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, translationX + 15, width / 2f);
        animator2.setDuration(1000);
        animator2.start();
        final Timer phaseTimer2 = new Timer(true);
        timer2.cancel();
        timer2 = phaseTimer2;
        phaseTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED_TWO);
                phaseTimer2.cancel();
            }
        }, 900);
    }

    /**
     * Stops pending phase timers and jumps the animators to their end values. It then posts the
     * final message so the view reaches the same collapsed state as a completed run.
     */
    public void cancelAnimation() {
        if (!isAllAnimiEnd) {
            if (animator1 != null) {
                timer.cancel();
                animator1.end();
            }
            if (animator2 != null) {
                timer2.cancel();
                animator2.end();
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED_TWO);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move switches to left/top gravity, so marginX and topY count from the
                // screen's top-left corner while dragging.
                suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                if (isScroll) {
                    suspendZone.setMarginX((int) (x - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (y - touchDownY)));
                    updateWindowLayout();
                } else if (Math.abs(touchDownX - motionEvent.getX()) > suspendZone.getHeight() / 3f || Math.abs(touchDownY - motionEvent.getY()) > suspendZone.getHeight() / 3f) {
                    suspendZone.setMarginX((int) (x - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (y - touchDownY)));
                    isScroll = true;
                    updateWindowLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isScroll) {
                    // Passes the raw release point minus the touch offset, which is the window's
                    // intended top-left corner.
                    autoView(x - touchDownX, y - touchDownY);
                    isScroll = false;

                    // Returning here skips the superclass handling for a release that ended a
                    // drag.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    private int getRelativeY(int y) {
        // Subtracts 20 dp converted to pixels. At density 3 that is 60 px.
        return y - (int) (20 * displayMetrics.density);
    }

    private void autoView(float moveX, float moveY) {
        // Instantly resets the inner layout's translation to 0, then sizes the zone to the inner
        // layout.
        if (needMoveLocation) {
            animator2 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, 0, 0);
            animator2.setDuration(0);
            animator2.start();

            int measuredHeight = clPk.getMeasuredHeight();
            int measuredWidth = clPk.getMeasuredWidth();
            suspendZone.setHeight(measuredHeight);
            suspendZone.setWidth(measuredWidth);
            suspendZone.setMarginX(marginX);
            updateWindowLayout();

            // The flag is cleared only once the animations have finished, so releases during the
            // animation repeat this resize.
            if (isAllAnimiEnd) {
                needMoveLocation = false;
            }
        }

        // Compares against half of the screen width minus the view width. For example, 1080 and
        // 200 give 440, so a moveX of 300 snaps left and 600 snaps right.
        if (moveX < (displayMetrics.widthPixels - getWidth()) >> 1) {
            suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            suspendZone.setGravity(Gravity.RIGHT | Gravity.TOP);
        }
        // With RIGHT gravity the same margin is measured from the right edge.
        suspendZone.setMarginX(marginX);
        suspendZone.setTopY(getRelativeY((int) moveY));
        updateWindowLayout();
    }

    /**
     * A static class holding a weak reference, so queued messages do not keep the view reachable.
     */
    public static class PxPkSuspendHandler extends Handler {
        private WeakReference<PxPkSuspendView> viewRef = null;

        public PxPkSuspendHandler(PxPkSuspendView view) {
            viewRef = new WeakReference<>(view);
        }

        private PxPkSuspendView getView() {
            if (viewRef == null || viewRef.get() == null) {
                return null;
            }
            PxPkSuspendView pxPkSuspendView = viewRef.get();
            // A view that is no longer attached to a window is treated as gone.
            if (pxPkSuspendView != null && !pxPkSuspendView.isAttachedToWindow()) {
                pxPkSuspendView = null;
            }
            return pxPkSuspendView;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PxPkSuspendView pxPkSuspendView = getView();
            if (pxPkSuspendView == null) {
                PhX.log().e(TAG, "view is null");
                return;
            }
            int what = msg.what;
            // The end of the first phase starts the reverse slide.
            if (what == START_ANIMATION_COMPLETED) {
                pxPkSuspendView.startAnimation2();
            } else if (what == START_ANIMATION_COMPLETED_TWO) {
                pxPkSuspendView.isAllAnimiEnd = true;
                pxPkSuspendView.ivBg.setAlpha(100);
                pxPkSuspendView.ivBg.setVisibility(View.GONE);
                // After the background is hidden, the icon switches to the plain pk drawable and
                // the window is resized to the inner layout.
                pxPkSuspendView.ivIcon.setBackground(pxPkSuspendView.getResources().getDrawable(R.mipmap.icon_pk));
                int measuredHeight = pxPkSuspendView.clPk.getMeasuredHeight();
                int measuredWidth = pxPkSuspendView.clPk.getMeasuredWidth();
                pxPkSuspendView.suspendZone.setHeight(measuredHeight);
                pxPkSuspendView.suspendZone.setWidth(measuredWidth);
                pxPkSuspendView.suspendZone.setMarginX(-pxPkSuspendView.marginX);
                pxPkSuspendView.updateWindowLayout();
            }
        }
    }
}
