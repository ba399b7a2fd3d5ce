/*
 * A ScrollView that works with an enclosing ScrollLayout. On attach it registers itself with the
 * nearest ScrollLayout ancestor. It forwards every scroll change to one optional listener. It
 * declines touch events while its direct parent is a ScrollLayout in the OPENED state, so that
 * layout handles the gesture.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {
    public OnScrollChangedListener listener;

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关联最近的父级ScrollLayout
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up through the ancestors but stops at the first ScrollLayout, so only the nearest
        // one is associated.
        while (parent != null) {
            if (parent instanceof ScrollLayout) {
                ((ScrollLayout) parent).setAssociatedScrollView(this);
                break;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.listener != null) {
            this.listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
        * ScrollLayout展开时，ScrollView不做处理，处理权交给scrollLayout
        */
        ViewParent parent = this.getParent();
        // Only the direct parent is checked; returning false leaves the event unconsumed by this
        // view.
        if (parent instanceof ScrollLayout && ((ScrollLayout)parent).getCurrentStatus() == ScrollLayout.Status.OPENED){
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangedListener {
        /**
         * listener
         * @param l int
         * @param t int
         * @param oldl int
         * @param oldt int
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
