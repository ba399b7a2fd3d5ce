/*
 * View helpers: null-tolerant visibility setters, a count formatter, text and drawable setters,
 * touch-area expansion, a tab reset and click wrappers. onClick and doubleClick compare against
 * the file-level lastClickTime and lastDoubleClickTime, which every view using them shares, so a
 * click on one view can suppress or trigger a click on another within the interval.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import com.huawei.cbg.phoenix.PhX
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.partner360library.R
import java.math.BigDecimal

//上一次点击时间
var lastClickTime: Long = 0
//上一次双击击时间
var lastDoubleClickTime: Long = 0

/**
 * 设置View的显示隐藏
 */
fun View?.visible() {
    if (this == null) {
        return
    }
    // Assigns only when the visibility differs, skipping a redundant set.
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun View?.gone() {
    if (this == null) {
        return
    }
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}

fun View?.invisible() {
    if (this == null) {
        return
    }
    if (this.visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun View?.visibleOrGone(visible: Boolean) {
    if (this == null) {
        return
    }
    // Unlike visible and gone, this always assigns.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View?.visibleOrInvisible(visible: Boolean) {
    if (this == null) {
        return
    }
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * 计算展示的数字是否超过最大值，超过用简化单位体系，xx.xW or xxxK
 *
 * @param context 上下文
 */
fun Int.formatCount(context: Context): String {
    val num = this
    // Chinese systems group by 10000, others by 1000: 12345 gives 1.2 with unit 10000, or 12.3
    // with unit 1000, passed into the simplify_count string.
    val unit = if (LanguageUtil.isSystemChinese()) 10000 else 1000

    return when {
        // The test is strict, so a count equal to the unit, such as 10000, still prints in full.
        num > unit -> {
            val out =
                BigDecimal(num.toDouble() / unit).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            String.format(context.getString(R.string.simplify_count), out.toString())
        }
        // Negative counts show as "0".
        num < 0 -> "0"
        else -> num.toString()
    }
}

fun TextView?.setTextViewText(stringId: Int) {
    val view = this
    if (view == null) {
        return
    }
    view.text = view.resources.getString(stringId)
}

fun TextView?.setTextViewColor(colorId: Int) {
    val view = this
    if (view == null) {
        return
    }
    view.setTextColor(view.resources.getColor(colorId))
}

fun TextView.setCompoundTopDrawable(drawableId: Int, width: Int, height: Int) {
    val drawable = resources.getDrawable(drawableId)
    // Width and height are taken in dp; setCompoundDrawables draws with these bounds instead of
    // the drawable's own size.
    drawable.setBounds(0, 0, width.dp2px(), height.dp2px())
    setCompoundDrawables(null, drawable, null, null)
}

/**
 * 扩大View的触摸和点击响应范围,最大不超出父View范围
 */
fun View.setExpandTouchDelegate(expandSize: Int) {
    val parentView = parent as View
    // Posting waits until the parent has laid out, so getHitRect returns the child's real position
    // in parent coordinates. The parent holds only one touchDelegate, so expanding a second child
    // of the same parent replaces the first.
    parentView.post {
        val rect = Rect()
        this.getHitRect(rect) //获取点击区域
        rect.top -= expandSize
        rect.bottom += expandSize
        rect.left -= expandSize
        rect.right += expandSize
        //拓宽View的触摸范围
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun CITBottomTabBar?.resetTab() {
    if (this == null) {
        return
    }
    // Setting the tab is skipped when already on tab 0, and any exception from the setter is
    // logged.
    if (this.currentTab != 0) {
        try {
            this.currentTab = 0
        } catch (e: Exception) {
            PhX.log().e("CITBottomTabBar", "error:" + e.message)
        }
    }
}

fun View.onClick(interval: Long = 500, action: (v: View) -> Unit) {
    //防抖，间隔500ms
    this.setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        val lastState = currentClickTime - lastClickTime
        // The very first click always passes. The time is recorded even for suppressed clicks, so
        // steady fast tapping keeps suppressing: with interval 500, taps at 0, 300 and 600 ms act
        // only on the first, since each later gap is 300 ms.
        val isOverTime: Boolean = if (lastClickTime == 0L) {
            true
        } else {
            lastState >= interval
        }
        lastClickTime = currentClickTime
        if (isOverTime) {
            action(it)
        }
    }
}

fun View.doubleClick(interval: Long = 400, action: (v: View) -> Unit) {
    this.setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        val lastState = currentClickTime - lastDoubleClickTime
        val isOverTime: Boolean = if (lastDoubleClickTime == 0L) {
            true
        } else {
            lastState >= interval
        }
        lastDoubleClickTime = currentClickTime
        // Fires only when the gap is under the interval, that is on the second of two taps within
        // 400 ms; a third quick tap fires again.
        if (!isOverTime) {
            action(it)
        }
    }
}

fun View.onLongClick(block: (View) -> Unit) {
    // Returning true marks the long press as consumed, so no click follows it.
    setOnLongClickListener { view: View -> block(view);true }
}
