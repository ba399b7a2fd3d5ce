/*
 * Turns vertical drags that the content cannot scroll into an offset, mSpinner, which moveSpinner
 * applies as translationY to the content and to non-fixed headers and footers. Touches pass
 * through onInterceptTouchEvent or onTouchEvent to startDragIfPulled and onDrag while the finger
 * moves, and on release onRelease starts a refresh, starts a load, or springs back. mState changes
 * only through setState, which reports each change to both the header and the footer.
 * finishRefresh and finishLoadmore post mCloseAction, which animates the offset back to 0 and then
 * returns to None. No new pull is accepted until that happens.
 */
package com.huawei.cit.widget.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.api.RefreshFooter;
import com.huawei.cit.widget.refresh.layout.api.RefreshHeader;
import com.huawei.cit.widget.refresh.layout.api.RefreshKernel;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.constant.DimensionStatus;
import com.huawei.cit.widget.refresh.layout.constant.RefreshState;
import com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle;
import com.huawei.cit.widget.refresh.layout.listener.OnLoadmoreListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh layout. Of its children, the RefreshHeader sits above the content and the
 * RefreshFooter below it; the first other child is the content. Pulling the content down past the
 * header's height and letting go starts a refresh, pulling it up past the footer's height loads
 * the next page. The caller ends either with finishRefresh or finishLoadmore.
 */
public class CitRefreshLayout extends CITBaseRefreshLayout implements RefreshLayout {

    /** How far the content may be pulled, as a multiple of the header or footer height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** Finger movement is halved, so the content lags behind the finger. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every spring animation started by animateSpinner.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * The header, footer and content are chosen once, in onFinishInflate.
     */
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;
    /**
     * Compared with xmlExact in onMeasure; any other value makes the next measure call
     * onInitialized again.
     */
    private DimensionStatus mHeaderHeightStatus = xmlWrap;
    private DimensionStatus mFooterHeightStatus = xmlWrap;
    /**
     * Measured heights, 0 until the first measure. percent and the threshold checks guard against
     * the 0.
     */
    private int mHeaderHeight;
    private int mFooterHeight;

    /** Content offset: positive while pulled down, negative while pulled up. */
    private int mSpinner;
    private RefreshState mState = RefreshState.None;
    /**
     * At most one spring runs at a time, because animateSpinner cancels the previous one first.
     */
    private ValueAnimator mReboundAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    /**
     * When set, canLoadmore is false, so pulling up no longer starts a load.
     */
    private boolean mLoadmoreFinished = false;
    private boolean mDisableContentWhenRefresh = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private final int mTouchSlop;
    /**
     * mTouchY is the down point. mDragStartY is the point the offset is measured from, moved on by
     * the slop so a drag starts at offset 0 instead of jumping.
     */
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    /**
     * The direction is fixed when the drag starts and decides which side onDrag moves for the rest
     * of the gesture.
     */
    private boolean mDraggingDown;

    /**
     * Used by dispatchDraw to fill the strip the content leaves behind when pulled up.
     */
    private final Paint mFooterBackgroundPaint = new Paint();
    private int mFooterBackgroundColor;
    /**
     * Passed to the header and footer in onInitialized, so they can ask this layout to paint the
     * footer background or measure the footer again.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public void requestDrawBackgoundForFooter(int backgroundColor) {
            mFooterBackgroundColor = backgroundColor;
            mFooterBackgroundPaint.setColor(backgroundColor);
            invalidate();
        }

        @Override
        public void requestRemeasureHeightForFooter() {
            // Making the status differ from xmlExact forces onInitialized on the next measure,
            // even if the height is unchanged.
            mFooterHeightStatus = codeExactUnNotify;
            requestLayout();
        }
    };

    public CitRefreshLayout(Context context) {
        this(context, null);
    }

    public CitRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The minimum finger movement before a drag may start.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets translated children draw into the padding area.
        setClipToPadding(false);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Picks the first header, the first footer and the first other child. A later header or
        // footer becomes the content if no content has been chosen yet. Further children are
        // measured but never laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the widest child; the height comes from the content alone.
        int width = 0;
        int height = 0;
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width);
            if (child == mRefreshContent) {
                // The content gets this layout's own constraints, because it fills the visible
                // area.
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height));
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                // A header or footer is as high as it wants, whatever this layout's height is.
                int childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            }
            width = Math.max(width, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width + paddingH, widthMeasureSpec),
                resolveSize(height + paddingV, heightMeasureSpec));

        // The header is told only when its height changed or its status was reset. Example: a 200
        // px header gives onInitialized(kernel, 200, 300).
        if (mRefreshHeader != null) {
            int headerHeight = mRefreshHeader.getView().getMeasuredHeight();
            if (headerHeight != mHeaderHeight || mHeaderHeightStatus != xmlExact) {
                mHeaderHeight = headerHeight;
                mHeaderHeightStatus = xmlExact;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, extendHeight(mHeaderHeight));
            }
        }
        if (mRefreshFooter != null) {
            int footerHeight = mRefreshFooter.getView().getMeasuredHeight();
            if (footerHeight != mFooterHeight || mFooterHeightStatus != xmlExact) {
                mFooterHeight = footerHeight;
                mFooterHeightStatus = xmlExact;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, extendHeight(mFooterHeight));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // If the content is missing or GONE, contentBottom stays at the top padding, and the
        // footer is placed from there.
        int contentBottom = top;
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            contentBottom = top + mRefreshContent.getMeasuredHeight();
            mRefreshContent.layout(left, top, left + mRefreshContent.getMeasuredWidth(), contentBottom);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            // A translating header waits above the content; a fixed one lies behind it.
            int headerTop = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - mHeaderHeight;
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            // A FixedBehind footer lies over the bottom edge of the content and is uncovered as
            // the content moves up; any other footer waits just below the content.
            int footerTop = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind
                    ? contentBottom - mFooterHeight : contentBottom;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + mFooterHeight);
        }
        // Reapplies the current offset after layout, so a relayout during a pull or refresh keeps
        // the position.
        moveSpinner(mSpinner);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Paints only while pulled up and only when a colour has been requested. Example: content
        // bottom 1000 and mSpinner -120 fill rows 880 to 1000.
        if (mFooterBackgroundColor != 0 && mSpinner < 0 && mRefreshContent != null) {
            int bottom = getPaddingTop() + mRefreshContent.getMeasuredHeight();
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mFooterBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    private static int extendHeight(int height) {
        // The extra distance allowed beyond the height, up to MAX_DRAG_RATE times it. A 200 px
        // height gives 300; the cast truncates fractions.
        return (int) (height * (MAX_DRAG_RATE - 1));
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While refreshing or loading, a disabled content gets no touches at all.
        if (mDisableContentWhenRefresh && (mState == RefreshState.Refreshing || mState == RefreshState.Loading)) {
            // Returning true without calling super consumes the event, so neither the content nor
            // this layout's touch handling sees it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh: it records the down point and clears any earlier
                // drag.
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                // Up, cancel and other actions end interception.
                mDragging = false;
                break;
        }
        // Once this returns true, the content receives a cancel and the rest of the gesture comes
        // to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                // The down is claimed only if a pull could start, so the layout keeps the gesture
                // when no child took it.
                return canRefresh() || canLoadmore();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // Covers gestures whose down reached this method directly because no child
                    // consumed it.
                    startDragIfPulled(ev);
                }
                if (mDragging) {
                    // The offset is measured from mDragStartY, not from the down point.
                    onDrag(ev.getY() - mDragStartY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing without a drag only consumes the event.
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only during a drag.
                return mDragging;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        // A pull down needs the content to be unable to scroll further up (-1). Example: down at
        // 500, slop 16, move to 530 starts the drag at 516, and dy 14 then gives an offset of 7.
        if (dy > mTouchSlop && canRefresh() && !canContentScroll(-1, ev.getX(), ev.getY())) {
            mDragging = true;
            mDraggingDown = true;
            mDragStartY = mTouchY + mTouchSlop;
        } else if (dy < -mTouchSlop && canLoadmore() && !canContentScroll(1, ev.getX(), ev.getY())) {
            mDragging = true;
            mDraggingDown = false;
            mDragStartY = mTouchY - mTouchSlop;
        }
    }

    private boolean canRefresh() {
        // Requiring None blocks new pulls while refreshing, loading, finishing, or springing back,
        // because onRelease's spring leaves the state unchanged until it ends.
        return mEnableRefresh && mRefreshHeader != null && mState == RefreshState.None;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && !mLoadmoreFinished && mRefreshFooter != null && mState == RefreshState.None;
    }

    private boolean canContentScroll(int direction, float x, float y) {
        // Converts from this layout's coordinates to the content's by subtracting its left and
        // top; translation is not taken into account.
        return mRefreshContent != null && canScroll(mRefreshContent, direction, x - mRefreshContent.getLeft(),
                y - mRefreshContent.getTop());
    }

    /**
     * Whether the view, or the visible descendant under the point (in the view's coordinates),
     * can still scroll in the direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks from the last child, which is drawn on top. Only the first visible child under
            // the point is checked, and its answer is returned even if it is false.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // The group's scroll offset is added, so the point maps onto the child's position
                // in the scrolled content.
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()) {
                    return canScroll(child, direction, childX, childY);
                }
            }
        }
        return false;
    }

    private void onDrag(float dy) {
        if (mDraggingDown) {
            // Half the finger distance, capped at 2.5 times the header height. Example with a 200
            // px header: dy 300 gives 150 (PullDownToRefresh), dy 500 gives 250
            // (ReleaseToRefresh), and dy 1200 is capped at 500.
            int spinner = (int) Math.max(0, Math.min(dy * DRAG_RATE, mHeaderHeight * MAX_DRAG_RATE));
            moveSpinner(spinner);
            // The height check stops an unmeasured header from ever arming a refresh.
            setState(spinner >= mHeaderHeight && mHeaderHeight > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            mRefreshHeader.onPullingDown(percent(spinner, mHeaderHeight), spinner, mHeaderHeight,
                    extendHeight(mHeaderHeight));
        } else {
            // Same as a pull down, mirrored: the offset stays between 0 and minus 2.5 times the
            // footer height.
            int spinner = (int) Math.min(0, Math.max(dy * DRAG_RATE, -mFooterHeight * MAX_DRAG_RATE));
            moveSpinner(spinner);
            setState(-spinner >= mFooterHeight && mFooterHeight > 0
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            mRefreshFooter.onPullingUp(percent(-spinner, mFooterHeight), -spinner, mFooterHeight,
                    extendHeight(mFooterHeight));
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            // Below the threshold, the layout springs back and returns to None only when the
            // animation ends.
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    private static float percent(int offset, int height) {
        // A zero height gives 0 instead of dividing by zero.
        return height == 0 ? 0 : offset * 1f / height;
    }

    // ------------------------------------------------------------------ states

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        // Repeated states are dropped, so the header and footer hear only real transitions.
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    private void startRefresh() {
        // Order: the header is told of the release, the content springs to the header height and
        // stays open, the state becomes Refreshing, the header starts its animation, and the
        // listener runs last. Because the state is already Refreshing, a listener that calls
        // finishRefresh right away is honoured.
        mRefreshHeader.onRefreshReleased(this, mHeaderHeight, extendHeight(mHeaderHeight));
        animateSpinner(mHeaderHeight, null);
        setState(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, extendHeight(mHeaderHeight));
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        // LoadReleased comes before Loading, so the footer sees both transitions.
        setState(RefreshState.LoadReleased);
        mRefreshFooter.onLoadmoreReleased(this, mFooterHeight, extendHeight(mFooterHeight));
        animateSpinner(-mFooterHeight, null);
        setState(RefreshState.Loading);
        mRefreshFooter.onStartAnimator(this, mFooterHeight, extendHeight(mFooterHeight));
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            // The content moves by the full offset. A translating header follows only downward
            // offsets and a translating footer only upward ones, while FixedBehind views stay
            // still and are uncovered.
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
            mRefreshHeader.getView().setTranslationY(Math.max(0, spinner));
        }
        if (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
            mRefreshFooter.getView().setTranslationY(Math.min(0, spinner));
        }
        if (mFooterBackgroundColor != 0) {
            // Redraws so the footer background strip follows the new offset.
            invalidate();
        }
    }

    private void animateSpinner(int target, final Runnable endAction) {
        if (mReboundAnimator != null) {
            // Cancelling sets that animation's canceled flag, so its end action does not run. For
            // example, a spring-back interrupted by autoRefresh does not reset the state to None.
            mReboundAnimator.cancel();
        }
        // The animation starts from the current offset, so an interrupted spring continues without
        // a jump.
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, target);
        mReboundAnimator.setDuration(ANIMATION_DURATION);
        mReboundAnimator.setInterpolator(new DecelerateInterpolator());
        mReboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int spinner = (int) animation.getAnimatedValue();
                moveSpinner(spinner);
                // Only the side that is out gets progress callbacks; at offset 0 neither is
                // called.
                if (spinner > 0 && mRefreshHeader != null) {
                    mRefreshHeader.onReleasing(percent(spinner, mHeaderHeight), spinner, mHeaderHeight,
                            extendHeight(mHeaderHeight));
                } else if (spinner < 0 && mRefreshFooter != null) {
                    mRefreshFooter.onPullReleasing(percent(-spinner, mFooterHeight), -spinner, mFooterHeight,
                            extendHeight(mFooterHeight));
                }
            }
        });
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mReboundAnimator.start();
    }

    /**
     * Shared by finishRefresh and finishLoadmore. It is posted after the delay the header or
     * footer asks for.
     */
    private final Runnable mCloseAction = new Runnable() {
        @Override
        public void run() {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    };

    // ------------------------------------------------------------------ API

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /**
     * Ends the refresh in progress: the header shows the result for as long as its onFinish asks,
     * then springs back. Does nothing when no refresh is running.
     */
    @Override
    public void finishRefresh(boolean success) {
        // Calls made outside a running refresh are ignored.
        if (mState != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mRefreshHeader.onFinish(this, success);
        // The header decides how long its result stays visible; a negative delay counts as 0.
        postDelayed(mCloseAction, Math.max(0, delay));
    }

    /**
     * Ends the page load in progress, like finishRefresh does for the header.
     */
    public void finishLoadmore(boolean success) {
        if (mState != RefreshState.Loading) {
            return;
        }
        setState(RefreshState.LoadFinish);
        int delay = mRefreshFooter.onFinish(this, success);
        postDelayed(mCloseAction, Math.max(0, delay));
    }

    /**
     * Opens the header and refreshes as if the user had pulled, once the layout has been measured.
     */
    public void autoRefresh() {
        // Deferring with post lets a call made before the first layout find the header height. If
        // refreshing is not possible when the runnable runs, nothing happens and the call is not
        // retried.
        post(new Runnable() {
            @Override
            public void run() {
                if (!canRefresh()) {
                    return;
                }
                // Goes through PullDownToRefresh, then ReleaseToRefresh, then Refreshing, so the
                // header sees the same sequence as a real pull.
                setState(RefreshState.PullDownToRefresh);
                animateSpinner(mHeaderHeight, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.ReleaseToRefresh);
                        startRefresh();
                    }
                });
            }
        });
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * Marks that every page is loaded: the footer says so and pulling up no longer loads.
     */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        // The flag is kept here as well, so canLoadmore stops loads even if the footer ignores the
        // call.
        if (mRefreshFooter != null) {
            mRefreshFooter.setLoadmoreFinished(finished);
        }
    }

    /**
     * Whether the content ignores touches while a refresh or load is running.
     */
    public void setDisableContentWhenRefresh(boolean disable) {
        // Read by dispatchTouchEvent, which consumes every touch while in Refreshing or Loading.
        mDisableContentWhenRefresh = disable;
    }
}
