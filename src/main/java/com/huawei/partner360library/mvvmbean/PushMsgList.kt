/*
 * Carries one page of push messages with paging metadata such as totals, page numbers, row bounds
 * and navigation flags.
 */
package com.huawei.partner360library.mvvmbean

/**
 * Every field is nullable except the last three navigation fields, which have no defaults and must
 * be supplied.
 */
data class PushMsgList(
    val total: Int?,
    val list: List<PushMsg>?,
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
    val navigatepageNums: List<Int>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
)
