/*
 * A WebView that, while scrollAble is true, keeps touch drags for itself as long as it can still
 * scroll in the drag direction. At the top or bottom edge it hands the gesture back to the parent.
 */
package com.huawei.partner360phone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * 可滚动时协调与父布局之间的滑动冲突
 */
class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * False by default, which leaves touch handling unchanged.
     */
    var scrollAble = false

    private var lastScrollY = 0f
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (scrollAble) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastScrollY = event!!.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // With lastScrollY at 100 and y at 140 the finger moves down. If the page
                    // cannot scroll up any further, the parent may take over the gesture.
                    if ((lastScrollY < event!!.y && !canScrollVertically(-1)) || (lastScrollY > event.y && !canScrollVertically(1))) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Updated on every move, so the drag direction is judged between consecutive
                    // events.
                    lastScrollY = event.y
                }
                else -> {
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
