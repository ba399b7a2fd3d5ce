package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One page of the user's favourites.
 */
data class CollectionAttribute(
    val total: Int = 0,
    val list: List<CollectionDetail>? = emptyList(),
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val hasNextPage: Boolean = false
) : Serializable
