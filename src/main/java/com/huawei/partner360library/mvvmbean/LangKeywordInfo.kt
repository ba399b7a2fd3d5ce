/*
 * Pairs a nullable id and name with an optional list of string values.
 */
package com.huawei.partner360library.mvvmbean

data class LangKeywordInfo(
    val id : String?,
    val name : String?,
    val value : List<String>?
)
