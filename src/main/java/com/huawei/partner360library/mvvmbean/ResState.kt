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
)
