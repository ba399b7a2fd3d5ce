package com.huawei.partner360phone.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager whose horizontal scrolling can be switched off, so pages are only changed
 * by code.
 */
class MyLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private var canScrollHorizontally = true

    fun setCanScrollHorizontally(canScrollHorizontally: Boolean) {
        this.canScrollHorizontally = canScrollHorizontally
    }

    override fun canScrollHorizontally(): Boolean = canScrollHorizontally && super.canScrollHorizontally()
}
