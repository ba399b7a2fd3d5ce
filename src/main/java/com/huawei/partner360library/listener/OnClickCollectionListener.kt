package com.huawei.partner360library.listener

/**
 * click collection listener
 */
interface OnClickCollectionListener {
    /**
     * on click collection
     */
    fun onClickCollection()
}
