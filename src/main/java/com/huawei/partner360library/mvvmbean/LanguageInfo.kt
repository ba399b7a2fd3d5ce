/*
 * Mutable, all-nullable id, name and single-value entry, kept safe from code shrinking by @Keep.
 */
package com.huawei.partner360library.mvvmbean

import androidx.annotation.Keep

@Keep
data class LanguageInfo(
    var id : String?,
    var name : String?,
    var value : String?
)
