/*
 * Links a language id to a logo URL, and either may be null.
 */
package com.huawei.partner360library.mvvmbean

data class LangLogoInfo(
    val langId: String?,
    val langLogoUrl: String?
)
