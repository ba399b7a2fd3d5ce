/*
 * Holds a nullable name-and-account string and a nullable organization.
 */
package com.huawei.partner360library.mvvmbean

data class AuthorAndMaintainerInfo(
    val nameAndAccount: String?,
    val organization: String?
)
