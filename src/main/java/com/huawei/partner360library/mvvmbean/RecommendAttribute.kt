package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * 推荐资源包类。
 */

data class RecommendAttribute(
    /**
     * 总数
     */
    val total: Int = 0,
    val list: List<RecommendDetail>? = emptyList(),
    /**
     * 页码
     */
    val pageNum: Int = 0,
    /**
     * 每页大小
     */
    val pageSize: Int = 0,
    /**
     * 当前页大小。
     */
    val size: Int = 0,
    /**
     * 当前页第一个元素在数据库中的行号。
     */
    val startRow: Int = 0,
    /**
     * 当前页最后一个元素在数据库中的行号。
     */
    val endRow: Int = 0,
    /**
     * 总页数。
     */
    val pages: Int = 0,
    val nextPage: Int = 0,
    /**
     * 是否为第一页。
     */
    val isFirstPage: Boolean = false,
    /**
     * 是否为最后一页。
     */
    val isLastPage: Boolean = false,
    /**
     * 是否有前一页。
     */
    val hasPreviousPage: Boolean = false,
    /**
     * 是否有下一页。
     */
    val hasNextPage: Boolean = false,
    val navigatepageNums: List<Int>? = emptyList(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0
) : Serializable
