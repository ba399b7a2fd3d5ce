/*
 * Floating page view that can be dragged, docks to the left or right edge when released, and
 * unfolds on the side where it sits. Its data-bound layout has a fold part and an unfold part for
 * each side, plus a centered part shown while dragging. Touches are handled in dispatchTouchEvent
 * only while folded. A move beyond a third of the zone height starts a drag, later moves place the
 * window under the finger, and release calls autoView to dock it. Clicking a fold part unfolds
 * that side. Clicking an unfold part slides it out and, once folded, tells the next-page listener.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.TaskSuspendViewBinding;
import com.huawei.cit.widget.R;

/**
 * 悬浮窗
 */

public class PxPageSuspendView extends PxBaseUnfoldableSuspendView implements View.OnClickListener {

    private static final String TAG = "PxPageSuspendView";
    /**
     * Finger position inside the view at ACTION_DOWN. It is subtracted from raw screen positions
     * so the window keeps the same offset under the finger.
     */
    private float touchDownX;
    private float touchDownY;
    //对子view的引用（使用DataBinding）
    private TaskSuspendViewBinding mDataBinding;
    private OnNextPageListener onNextPageListener;

    private OnPositionChangeListener onPositionChangeListener;

    /**
     * True from the move that starts a drag until the ACTION_UP that docks the view.
     */
    private boolean isScroll;

    /**
     * Measured width of the centered drag part, used as the zone width while dragging.
     */
    protected int dragingWidth;

    /**
     * Filled in setWindowManager. Before that, widthPixels and density are 0.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public PxPageSuspendView(Context context) {
        this(context, null, 0);
    }

    public PxPageSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxPageSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置对相应子view的引用
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.px_suspend_page, this, true);
        // Needs mDataBinding set above, because it measures the bound child layouts.
        measureViews();
        //设置初始状态（折叠状态）
        mDataBinding.clUnfoldRight.setVisibility(GONE);
        mDataBinding.flCenterOuterBg.setVisibility(GONE);
        //初始化点击事件
        mDataBinding.clFoldRight.setOnClickListener(this);
        mDataBinding.clFoldLeft.setOnClickListener(this);
        mDataBinding.clUnfoldRight.setOnClickListener(this);
        mDataBinding.clUnfoldLeft.setOnClickListener(this);
    }

    private void autoView(float moveX, float moveY) {
        //根据松手位置，自动靠边并设置折叠布局
        mDataBinding.flCenterOuterBg.setVisibility(GONE);
        // Shift binds looser than subtraction, so this compares against (widthPixels - getWidth())
        // / 2. Example: screen 1080 and view 120 give 480, so a left edge at 300 docks left and
        // one at 600 docks right.
        if (moveX < displayMetrics.widthPixels - getWidth() >> 1) {
            //在左边
            suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
            mDataBinding.clFoldLeft.setVisibility(VISIBLE);
            // Negative for the left side, so the fold slide moves toward the left edge; the right
            // side forces it positive again.
            translateX = -Math.abs(translateX);
        } else {
            //在右边
            suspendZone.setGravity(Gravity.RIGHT | Gravity.TOP);
            mDataBinding.clFoldRight.setVisibility(VISIBLE);
            translateX = Math.abs(translateX);
        }
        // Back to the fold width with zero margin, so the window touches the chosen edge at the
        // height of release.
        suspendZone.setWidth(foldWidth);
        suspendZone.setMarginX(0);
        suspendZone.setTopY(getRelativeY((int) moveY));
        updateWindowLayout();
        if (null != onPositionChangeListener) {
            onPositionChangeListener.onPositionChanged(getSuspendZone());
        }
    }

    private int getRelativeY(int absoluteY) {
        // Shifts up by 20 dp. Example: density 3 subtracts 60 px, so 460 becomes 400.
        return absoluteY - (int) (displayMetrics.density * 20f);
    }

    private boolean isInRight() {
        // Masks out the vertical bits so TOP does not matter. Any gravity other than RIGHT counts
        // as the left side.
        return Gravity.RIGHT == (suspendZone.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    private void measureViews() {
        // translateX comes out positive, a rightward slide; autoView and setSuspendZone flip its
        // sign for the left edge.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        //计算出初始配置下的宽度
        unfoldWidth = mDataBinding.clUnfoldRight.getMeasuredWidth();
        foldWidth = mDataBinding.clFoldRight.getMeasuredWidth();
        dragingWidth = mDataBinding.flCenterOuterBg.getMeasuredWidth();
        //根据初始配置，手动计算出折叠后偏移的位置
        translateX = (unfoldWidth * 1.0f - foldWidth) / unfoldWidth;
    }

    /**
     * Hides both fold parts and shows only the centered part while the window is dragged.
     */
    private void onDrag() {
        mDataBinding.clFoldLeft.setVisibility(GONE);
        mDataBinding.clFoldRight.setVisibility(GONE);
        mDataBinding.flCenterOuterBg.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //处理自身View的拖动，拖动时重力设为左上，便于计算View的位置
        if (isUnfold) {
            //如果是展开状态，则直接丢给子view处理
            return super.dispatchTouchEvent(ev);
        }
        // Raw values are screen coordinates, while getX and getY are relative to this view.
        final float rawX = ev.getRawX();
        final float rawY = ev.getRawY();
        //处理动态移动事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //按下时，记录手指相对于窗口的位置
                touchDownX = ev.getX();
                touchDownY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_UP: {
                //松手时，如果正在滑动，根据当前坐标自动靠边停靠
                if (isScroll) {
                    // Raw position minus the down offset gives where the view's top-left corner
                    // now sits on screen.
                    autoView(rawX - touchDownX, rawY - touchDownY);
                    isScroll = false;
                    // Skipping super keeps the children from seeing this ACTION_UP, so no click
                    // fires after a drag.
                    return true;//如果正在滑动，松手时消费事件，避免触发点击事件
                }
            }
            break;
            // Example: zone height 150 gives a 50 px threshold, so moving 60 px from the down
            // point in either axis starts a drag.
            case MotionEvent.ACTION_MOVE: {
                if (isScroll) {
                    //跟随手指移动悬浮窗
                    suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                    suspendZone.setMarginX((int) (rawX - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (rawY - touchDownY)));
                    updateWindowLayout();
                } else if (Math.abs(touchDownX - ev.getX()) > (suspendZone.getHeight() / 3f)
                        || Math.abs(touchDownY - ev.getY()) > (suspendZone.getHeight() / 3f)) {
                    //如果移动位移大于自身height的三分之一，则设置当前状态为正在滑动状态
                    onDrag();
                    // The window takes the width of the centered drag part for as long as the drag
                    // lasts.
                    suspendZone.setWidth(dragingWidth);
                    suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                    suspendZone.setMarginX((int) (rawX - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (rawY - touchDownY)));
                    isScroll = true;
                    updateWindowLayout();
                }
            }
            break;
        }
        // Downs, moves and taps without a drag still reach the children, so click handling keeps
        // working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The side is read from the zone's gravity, which autoView and setSuspendZone keep in step
     * with the shown parts.
     */
    @Override
    public View getFoldView() {
        //获取当前所在一侧的折叠视图
        return isInRight() ? mDataBinding.clFoldRight : mDataBinding.clFoldLeft;
    }

    @Override
    public View getUnfoldView() {
        return isInRight() ? mDataBinding.clUnfoldRight : mDataBinding.clUnfoldLeft;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cl_fold_left == id || R.id.cl_fold_right == id) {
            //点击折叠图标时，展开显示
            final boolean isRight = R.id.cl_fold_right == id;
            // The side comes from the clicked id rather than the zone's gravity.
            ConstraintLayout unfold = isRight ? mDataBinding.clUnfoldRight : mDataBinding.clUnfoldLeft;
            ConstraintLayout fold = isRight ? mDataBinding.clFoldRight : mDataBinding.clFoldLeft;
            unfold(unfold, fold);
        } else if (R.id.cl_unfold_left == id || R.id.cl_unfold_right == id) {
            //点击展开视图时，收起窗口
            final View foldView = getFoldView();
            // Its own listener replaces FoldAnimationListener, so the next-page call runs right
            // after the fold bookkeeping.
            startFoldAnim(v, foldView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    PhX.log().i(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PhX.log().i(TAG, "onAnimationEnd");
                    // The window is narrowed and the fold view scheduled to reappear before the
                    // listener is notified.
                    onFoldAnimEnd(v, foldView);
                    if (null != onNextPageListener) {
                        //通知跳转到下一页
                        onNextPageListener.onNextPage(foldView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    PhX.log().i(TAG, "onAnimationRepeat");
                }
            });
        }
    }

    public void setFoldIcon(Bitmap bitmap) {
        //设置图标
        mDataBinding.ivCenterIcon.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.ivFoldLeftIcon.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.ivFoldRightIcon.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        // Handed to the layout as a data binding variable; this class itself never calls it.
        mDataBinding.setCancelListener(onClickCancelListener);
    }

    /**
     * 设置当前页跳转的监听
     *
     * @param onNextPageListener 跳转监听
     */
    public void setOnNextPageListener(OnNextPageListener onNextPageListener) {
        this.onNextPageListener = onNextPageListener;
    }

    /**
     * 设置当前悬浮窗位置变化的监听
     *
     * @param onPositionChangeListener 位移监听
     */
    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }

    @Override
    public void setSuspendZone(PxSuspendZone suspendZone) {
        super.setSuspendZone(suspendZone);
        // Only a left zone changes anything here: it shows the left fold part and makes translateX
        // negative. A right zone keeps the current parts and sign.
        if (Gravity.LEFT == (suspendZone.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK)) {
            //在左边
            mDataBinding.clFoldRight.setVisibility(GONE);
            mDataBinding.clFoldLeft.setVisibility(VISIBLE);
            translateX = -Math.abs(translateX);
        }
    }

    public void setTranslationName(String name) {
        // Passed to the layout as a binding variable.
        mDataBinding.setTransitionName(name);
    }

    public void setUnfoldIcon(Bitmap bitmap) {
        mDataBinding.ivUnfoldLeftIcon.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.ivUnfoldRightIcon.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setWindowManager(WindowManager windowManager) {
        super.setWindowManager(windowManager);
        // Fills displayMetrics for autoView and getRelativeY, so it needs a non-null window
        // manager.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }

    /**
     * 跳转下一页的回调
     */
    public interface OnNextPageListener {
        /**
         * Receives the fold view after the fold slide has ended.
         */
        void onNextPage(View foldView);
    }

    /**
     * 位置变化时的回调
     */
    public interface OnPositionChangeListener {
        /**
         * Receives this view's zone after autoView has docked it and updated the window.
         */
        void onPositionChanged(PxSuspendZone suspendZone);
    }

}
