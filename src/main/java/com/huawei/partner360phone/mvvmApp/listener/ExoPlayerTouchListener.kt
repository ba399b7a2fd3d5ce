/*
 * Turns raw touch events into single-tap, double-tap, horizontal-drag and long-press callbacks. It
 * is a singleton, so all timing fields and the single callback are shared by every view it is
 * attached to. ACTION_DOWN records the start point, counts taps and schedules a long-press task on
 * a Handler. ACTION_MOVE can cancel the pending tasks and report a drag. ACTION_UP then either
 * ends the drag or long press, or schedules the delayed single tap, which a second down can cancel
 * in favour of a double tap.
 */
package com.huawei.partner360phone.mvvmApp.listener

import android.annotation.SuppressLint
import android.os.Handler
import android.view.MotionEvent
import android.view.View

/**
 * statemachine
 *
 */

object ExoPlayerTouchListener: View.OnTouchListener {

    /**
     * 单击抬起延时
     */
    private const val MAX_SINGLE_PRESS_TIME: Long = 220

    /**
     * 长按
     */
    private const val MAX_LONG_PRESS_TIME: Long = 400

    /**
     * Counts downs in the current tap sequence; every task resets it to 0.
     */
    private var clickCount = 0
    private var firstClickTime: Long = 0 // 第一次点击的时间
    private var secondClickTime: Long = 0 // 第二次点击的时间
    private var clickDownTime: Long = 0 // 开始按下时间
    private var clickUpTime: Long = 0 // 结束按下时间
    private var isMove = false
    /**
     * When true, the next up posts no single tap and the next down posts no long press; the end of
     * ACTION_UP clears it.
     */
    private var isDoubleClick = false;

    /**
     * Only one callback is held; each call to the ExoPlayerTouchListener function replaces it.
     */
    private var mCallback: PlayViewTouchCallback? = null

    /**
     * Raw screen coordinates of the last down; moveX and moveY are measured from here.
     */
    private var x = 0
    private var y = 0
    private var upX = 0
    private var upY = 0
    private var moveX = 0
    private var moveY = 0

    interface PlayViewTouchCallback {
        /**
         * 点击
         */
        fun onClick()

        /**
         * 双击事件
         */
        fun onDoubleClick()

        /**
         * 按下事件代表移动
         */
        fun onMove(move: Int)

        /**
         * 拖动结束
         */
        fun onMoveEnd()

        /**
         * 按下事件代表长按
         */
        fun onLongClick()

        /**
         * 长按结束
         */
        fun onLongClickEnd()
    }

    /**
     * A Handler with no Looper argument binds to the thread that first initialises this object,
     * and posted tasks run on that thread.
     */
    private val baseHandler = @SuppressLint("HandlerLeak")
    object : Handler() {}

    /**
     * Runs 220 ms after a short up unless another down removes it first, so a quick second tap
     * cancels the single tap.
     */
    private val singleClickTask: Runnable = Runnable {
        clickCount = 0
        if (null != mCallback) {
            mCallback!!.onClick()
        }
    }

    /**
     * 长按事件处理
     */
    private val longClickTask: Runnable = Runnable {
        // Posted on each down outside a double tap; a short up or a horizontal move removes it
        // before its 400 ms delay ends.
        clickCount = 0
        if (null != mCallback) {
            mCallback!!.onLongClick()
        }
    }

    /**
     * 双击事件处理
     */
    private fun doubleClickTask() {
        isDoubleClick = true
        clickCount = 0
        firstClickTime = 0
        secondClickTime = 0
        // Removing both pending tasks ensures that a double tap never also reports a single tap or
        // a long press.
        baseHandler.removeCallbacks(singleClickTask)
        baseHandler.removeCallbacks(longClickTask)
        if (null != mCallback) {
            mCallback!!.onDoubleClick()
        }
    }

    /**
     * 移动
     */
    private fun moveTask() {
        baseHandler.removeCallbacks(singleClickTask)
        baseHandler.removeCallbacks(longClickTask)
        isDoubleClick = false
        clickCount = 0
        if (null != mCallback) {
            // This is called on every qualifying move event, so onMove reports the total offset
            // from the down point, not the change since the last event.
            mCallback!!.onMove(moveX)
        }
    }

    /**
     * Works as a setter and returns the singleton so it can be passed straight to
     * setOnTouchListener.
     */
    fun ExoPlayerTouchListener(callback: PlayViewTouchCallback): ExoPlayerTouchListener {
        this.mCallback = callback
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = false
                x = event.rawX.toInt()
                y = event.rawY.toInt()
                clickDownTime = System.currentTimeMillis()
                clickCount++
                baseHandler.removeCallbacks(singleClickTask)
                if (!isDoubleClick) {
                    baseHandler.postDelayed(longClickTask, MAX_LONG_PRESS_TIME)
                }
                // Example: down at 0 ms sets count 1; up at 100 ms posts the single tap for 320
                // ms; down at 250 ms removes it, sets count 2, and 250 - 0 <= 400 gives a double
                // tap.
                if (1 == clickCount) {
                    firstClickTime = System.currentTimeMillis()
                } else if (2 == clickCount) {
                    secondClickTime = System.currentTimeMillis()
                    if (secondClickTime - firstClickTime <= MAX_LONG_PRESS_TIME) {
                        doubleClickTask()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                moveX = upX - x
                moveY = upY - y
                // Only horizontal drags count: moveX 15 with moveY 5 starts a drag, while moveX 8
                // or moveY 20 is ignored.
                if (Math.abs(moveX) > Math.abs(moveY) && Math.abs(moveX) > 10) {
                    moveTask()
                    isMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Calling performClick keeps accessibility click handling working, since this
                // listener consumes the touch.
                v?.performClick()
                clickUpTime = System.currentTimeMillis()
                if (isMove) {
                    // 拖动结束
                    mCallback?.onMoveEnd()
                    clickCount = 0
                } else if (clickUpTime - clickDownTime <= MAX_LONG_PRESS_TIME) {
                    baseHandler.removeCallbacks(longClickTask)
                    if (!isDoubleClick) {
                        baseHandler.postDelayed(singleClickTask, MAX_SINGLE_PRESS_TIME)
                    }
                } else {
                    // 长按结束
                    mCallback?.onLongClickEnd()
                    clickCount = 0
                }
                if (isDoubleClick) {
                    isDoubleClick = false
                }
            }
        }
        // Returning true for every event keeps the full down, move and up sequence coming to this
        // listener.
        return true
    }
}
