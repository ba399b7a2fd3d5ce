/*
 * Each layout pass starts over: onLayoutChildren scraps every attached view, then binds, measures
 * and places the items in order while it tracks a running left edge, the current line's top and
 * the tallest item on that line. setMaxShowLine stores the limit and asks for a new pass, so the
 * cut-off changes at once.
 */
package com.huawei.partner360phone.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and wraps them onto the next line when a line is full, like
 * keyword tags. With a maximum set, items beyond that many lines are not shown; the list does not
 * scroll.
 */
class FlowViewLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    /**
     * Int.MAX_VALUE means there is no line limit.
     */
    private var maxShowLine = Int.MAX_VALUE

    fun setMaxShowLine(maxShowLine: Int) {
        this.maxShowLine = maxShowLine
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    /**
     * Every pass binds items from position 0 up to the cut-off. Views are reused only through the
     * recycler's scrap.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        var line = 1
        for (position in 0 until itemCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
            val childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            // Wraps when the item would cross the right padding edge, but only if it is not
            // already first on its line. An item wider than the whole line therefore sits alone
            // and overflows. Example: right 300, left 250, width 80 gives 330 > 300, so a new line
            // starts.
            if (left + childWidth > right && left > paddingLeft) {
                line++
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            // The first item of line maxShowLine + 1 is recycled and the loop ends, so no later
            // item is added.
            if (line > maxShowLine) {
                removeAndRecycleView(child, recycler)
                break
            }
            layoutDecoratedWithMargins(child, left, top, left + childWidth, top + childHeight)
            left += childWidth
            // The next line starts below the tallest item on this one.
            lineHeight = maxOf(lineHeight, childHeight)
        }
    }
}
