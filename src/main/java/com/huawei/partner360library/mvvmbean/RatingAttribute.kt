package com.huawei.partner360library.mvvmbean

/**
 * 收藏属性
 * @param total Int
 * @param list List<RatingDetail>?
 * @param pageNum Int
 * @param pageSize Int
 * @param size Int
 * @param startRow Int
 * @param endRow Int
 * @param pages Int
 * @param prePage Int
 * @param nextPage Int
 * @param isFirstPage Boolean
 * @param isLastPage Boolean
 * @param hasPreviousPage Boolean
 * @param hasNextPage Boolean
 * @param navigatePages Int
 * @param navigatepageNums List<Int>?
 * @param navigateFirstPage Int
 * @param navigateLastPage Int
 */
data class RatingAttribute(
    val total: Int, val list: List<RatingDetail>?, val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val startRow: Int,
    val endRow: Int,
    val pages: Int,
    val prePage: Int,
    val nextPage: Int,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val navigatePages: Int,
    val navigatepageNums: List<Int>? = emptyList(),
    val navigateFirstPage: Int,
    val navigateLastPage: Int

)
