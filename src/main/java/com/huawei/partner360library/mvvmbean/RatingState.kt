package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * 评论状态
 *
 * // Judging Subscription Status, Stars
 * // 判别收藏状态，星级
 * // default not collected, star size 0
 * // 默认未收藏，星级0
 * @property ratingState 收藏状态
 * @property ratingSize 五星数量
 * @constructor Create empty Rating state
 */
data class RatingState(var ratingState: Boolean = false, var ratingSize: Int =0) : Serializable
