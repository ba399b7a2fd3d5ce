package com.huawei.partner360library.listener

/**
 * home fragment action listener
 */
interface HomeFragmentActionListener {
    /**
     * called when category click
     */
    fun onCategoryClick(position: Int)
}
