/*
 * Lays out a row and its menu side by side and slides them sideways by scrolling the group's own
 * content, with a RecyclerView touch listener that drives the slide. onMeasure and onLayout put
 * the menu just past the right edge. scrollX is the slide offset, kept by slideTo between 0 and
 * getMenuWidth(), and open, close and isOpen use only that value. The listener keeps the touched
 * row, the open row and the down position from one callback to the next.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides to the left to show its menu. The first child is the row and fills the
 * width; the other children are the menu, laid out to its right.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only child 0 is forced to the full width; menu children are measured UNSPECIFIED so
            // they report their content width, which getMenuWidth later adds up.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // the menu takes the row's full height
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With a row 300 wide and menu children 80 and 60 wide, the menu spans x 300 to 440;
            // GONE children take no space.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * @return the width of the menu, the most the row can slide
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    public void slideTo(int x) {
        // With a 140px menu, slideTo(-20) scrolls to 0 and slideTo(200) to 140; a positive scrollX
        // moves the content left and shows the menu.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        slideTo(getMenuWidth());
    }

    public void close() {
        slideTo(0);
    }

    /**
     * Slides the rows of a RecyclerView under the finger; a row left more than half open opens
     * fully, else it closes. Touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        public final int touchSlop;

        /**
         * The row under the current gesture's down event, or null when that child is not a
         * SwipeItemLayout, in which case onTouchEvent does nothing.
         */
        public SwipeItemLayout target;

        public SwipeItemLayout openItem;

        public float downX;

        public float downY;

        /**
         * The row's offset at down, so a drag on an open row starts from where it already is.
         */
        public int startScroll;

        public boolean swiping;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // findChildViewUnder returns the RecyclerView's direct child, so a row can be
                    // dragged only if its item view is itself a SwipeItemLayout.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem != target) {
                        openItem.close();
                        openItem = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    startScroll = target == null ? 0 : target.getScrollX();
                    swiping = false;
                    // Down is never intercepted, so taps still reach the row.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = downX - e.getX();
                    float dy = downY - e.getY();
                    // dx is positive when the finger moves left. With slop 8, dx 20 and dy 5 start
                    // a drag; dx 20 and dy 30 leave the list to scroll.
                    if (target != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        // Stops the RecyclerView's parent from taking the gesture once the drag
                        // has started.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return swiping;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (target == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    target.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row snaps at half the menu width: with a 140px menu, scrollX 71 opens it
                    // (142 > 140) and 70 closes it. Only a row that opens is stored in openItem.
                    if (target.getScrollX() * 2 > target.getMenuWidth()) {
                        target.open();
                        openItem = target;
                    } else {
                        target.close();
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
