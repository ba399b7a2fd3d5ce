/*
 * Holds one page of ResourceDetailByPerson results with its paging counters; nearly every field is
 * nullable, so readers must handle missing values.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Only the last three navigation fields are non-null, so callers must always supply them.
 */
data class SearchResult(
    val total: Int?,
    var list: List<ResourceDetailByPerson>?,  //集合数据
    val pageNum: Int?,
    val pageSize: Int?,
    val size: Int?,
    val startRow: Int?,
    val endRow: Int?,
    val pages: Int?,
    val prePage: Int?,
    val nextPage: Int?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val hasNextPage: Boolean?,
    val navigatePages: Int?,
    val navigatepageNums: MutableList<Int>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int
) : Serializable {

}
