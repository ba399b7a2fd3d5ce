/*
 * Mutable language entry with an integer id and Chinese and English names, none nullable.
 */
package com.huawei.partner360library.mvvmbean

data class LanguageBean(
    var langId: Int,
    var langNameCn: String,
    var langNameEn: String
)
