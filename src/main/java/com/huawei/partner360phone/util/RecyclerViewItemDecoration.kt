/*
 * Computes left offsets that spread a fixed number of equal-width items across a given total width
 * in a grid RecyclerView. getItemOffsets maps each adapter position to a column. In
 * folder-and-resource mode it keeps a latched start position between calls, so its results depend
 * on the order in which item views are measured.
 */
package com.huawei.partner360phone.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewItemDecoration:设置指定间距，Item之间,以及左右分心距
 */
class RecyclerViewItemDecoration : RecyclerView.ItemDecoration {

    companion object {
        private const val TAG = "RecyclerViewItemDecoration"
    }

    /**
     * Total row width and single item width, in the same units as the offsets; only the
     * four-argument constructor sets them, so the no-argument one leaves every value at 0.
     */
    private var width = 0
    private var itemWidth = 0
    private var columns = 0
    private var isFolderAndResource = false
    /**
     * First position seen with view type 0, latched once until an item of another type clears it.
     */
    private var folderAndResourceFirstPosition = 0
    private var isSetFirstPosition = false

    constructor() : super()

    constructor(
        width: Int,
        itemWidth: Int,
        columns: Int,
        isFolderAndResource: Boolean,
    ) : this() {
        this.width = width
        this.itemWidth = itemWidth
        this.columns = columns
        this.isFolderAndResource = isFolderAndResource
        this.folderAndResourceFirstPosition = 0
        this.isSetFirstPosition = false
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // 一共分为columns -1份间隙,除去itemView，平分成列数份 -->每份的宽度计算
        // 每份的宽度 s，s=(TotalWidth-ItemView*列数)/（列数*(列数-1)）
        // 每个位置的offset只跟左侧相关，即outRect.left=s*col（因为这里是平分，和边距无关)
        val s = (width - itemWidth * columns) / ((columns - 1) * columns).toDouble()
        // Example in folder-and-resource mode with columns 3: if the latched position is 5, 5 % 3
        // is 2, so position 7 gives (7 - 5) % 3 = 0 and starts a new row.
        val column = if (isFolderAndResource) {
            val itemViewType = parent.adapter?.getItemViewType(position)
            if (itemViewType == 0) {
                // 标识当前是folder文件夹和resource资源记录的布局，刷新或由其他页切换回当前页，要确保文件夹保持在第一行，文件在后面，就得收集集首个文件夹的个数
                if (!isSetFirstPosition) {
                    folderAndResourceFirstPosition = position
                    isSetFirstPosition = true
                }
                // If the latched position starts a row, positions map straight to columns.
                // Otherwise every index is shifted back by the latched position.
                if (folderAndResourceFirstPosition % columns == 0) {
                    // 说明第一个是文件夹，需要换行，正常排列
                    position % columns
                } else {
                    // 第一个是资源记录
                    (position - folderAndResourceFirstPosition) % columns
                }
            } else {
                // Any view type other than 0 clears the latch and gets column 0, so it has no left
                // offset.
                folderAndResourceFirstPosition = 0
                isSetFirstPosition = false
                0
            }
        } else {
            position % columns
        }
        // With width 1000, itemWidth 300 and columns 3, s is 100 / 6, about 16.67, so column 2
        // gets a left offset of 33 after truncation.
        outRect.left = (s * column).toInt()
    }
}
