/*
 * Each extension wires up a RecyclerView in one call: it builds a grid, linear or staggered-grid
 * layout manager, sets it, and then attaches the adapter. It also marks the view as fixed size,
 * which tells RecyclerView that adapter changes do not change the view's own size, so these fit
 * only views whose dimensions do not depend on item count.
 */
package com.huawei.partner360library.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

//设置Grid布局管理器
fun RecyclerView.setGridLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    spanCount: Int,
    @RecyclerView.Orientation
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) {
    // 设置布局管理器
    layoutManager = GridLayoutManager(context, spanCount, orientation, reverseLayout)
    // 设置Adapter
    this.adapter = adapter
    // 设置具有固定大小
    setHasFixedSize(true)
}

//设置Linear布局管理器
fun RecyclerView.setLinearLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    @RecyclerView.Orientation
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) {
    // 设置布局管理器
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    // 设置Adapter
    this.adapter = adapter
    // 设置具有固定大小
    setHasFixedSize(true)
}


//设置StaggeredGrid布局管理器
fun RecyclerView.setStaggeredGridLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    spanCount: Int,
    @RecyclerView.Orientation
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean
) {
    // 设置布局管理器
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation).apply {
        // StaggeredGridLayoutManager's constructor takes no reverse flag, so it is set on the
        // property here; unlike the other two helpers, reverseLayout has no default and must be
        // passed.
        this.reverseLayout = reverseLayout
    }
    // 设置Adapter
    this.adapter = adapter
    // 设置具有固定大小
    setHasFixedSize(true)
}
