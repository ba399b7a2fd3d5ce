/*
 * Holds one language linked to a resource and equipment entry, plus a second referenced language,
 * each with codes and Chinese and English names.
 */
package com.huawei.partner360library.mvvmbean

data class LangInfo(
    val id: String,
    val equipId: String,
    val resourceId: String,
    val langId: String,
    val langNameCn: String,
    val langNameEn: String,
    val langCode: String,
    val langName: String,
    val referLangId: String,
    val referLangNameCn: String,
    val referLangNamEn: String,
    val referLangCode: String,
    val referLangName: String
)
