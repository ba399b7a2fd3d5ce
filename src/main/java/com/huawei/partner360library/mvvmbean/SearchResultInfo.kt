/*
 * Wraps a nullable SearchResult as the data payload of a BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class SearchResultInfo(
    val data:SearchResult?
):BaseBean()
