/*
 * Carries one page of app entries with its paging metadata: total count, page number and size, row
 * range, neighbouring pages and navigation page numbers.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * No field has a default; the last three are non-null, while every other field accepts null.
 */
data class AppTabDetail (
    val total: Int?,
    val list: List<AppTabContent>?,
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
    val navigateLastPage: Int
) : Serializable
