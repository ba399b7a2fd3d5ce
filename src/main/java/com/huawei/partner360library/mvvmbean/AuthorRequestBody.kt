/*
 * Request body carrying a business type, language and appOrStroyId value.
 */
package com.huawei.partner360library.mvvmbean

data class AuthorRequestBody(
    val businessType: Int,
    val language: String,
    val appOrStroyId: String
)
