package com.huawei.partner360library.mvvmbean

/**
 * 资源内容状态（点赞， 收藏，评论）
 */
data class ResState(
    // 是否收藏
    var isCollected: Boolean = false,

    // 收藏数
    var collectedCount: Int = 0,

    // 是否评论
    var isCommented: Boolean = false,

    // 评论数
    var commentCount: Int = 0,

    var commentData : RatingAttribute ? = null,

    // 是否点赞
    var isThumbUp: Boolean = false,

    // 赞数
    var thumbUpCount: Int = 0,
) {
    var collected: Boolean get() = isCollected; @JvmName("setCollectedValue") set(value) { isCollected = value }
    var commented: Boolean get() = isCommented; @JvmName("setCommentedValue") set(value) { isCommented = value }
    var thumbUp: Boolean get() = isThumbUp; @JvmName("setThumbUpValue") set(value) { isThumbUp = value }
}
