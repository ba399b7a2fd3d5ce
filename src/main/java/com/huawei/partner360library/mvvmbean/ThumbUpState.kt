/*
 * Holds an item's like flag and like count; clear() resets both.
 */
package com.huawei.partner360library.mvvmbean

data class ThumbUpState(
    /*是否点赞*/ var isThumbUp: Boolean = false,
    /*点赞数*/ var thumbUpCount: Int = 0
) {
    /**
     * This is an alias for isThumbUp; the JvmName stops its setter clashing with isThumbUp's
     * setThumbUp.
     */
    var thumbUp: Boolean get() = isThumbUp; @JvmName("setThumbUpValue") set(value) { isThumbUp = value }

    fun clear() {
        isThumbUp = false
        thumbUpCount = 0
    }
}
