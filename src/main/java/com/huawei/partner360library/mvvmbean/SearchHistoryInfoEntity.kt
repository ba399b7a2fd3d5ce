/*
 * Keeps one Room row of search strings per account, because account alone is the primary key.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(tableName = "SearchHistoryInfo", primaryKeys = ["account"])
data class SearchHistoryInfoEntity(var data: List<String>? = emptyList(), var account: String = "")
