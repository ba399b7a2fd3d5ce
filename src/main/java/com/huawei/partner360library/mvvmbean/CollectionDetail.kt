package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * A favourite resource; selectState is the local tick of the edit mode.
 */
data class CollectionDetail(
    val favoritesId: String? = null,
    val resourceId: String? = null,
    val resourceType: String? = null,
    val resourceContent: String? = null,
    val resourcePath: String? = null,
    val nameCn: String? = null,
    val nameEn: String? = null,
    val thumbnailCn: String? = null,
    val keywordCn: String? = null,
    val keywordEn: String? = null,
    val langNameJson: String? = null,
    val langKeywordJson: String? = null,
    val langLogoJson: String? = null,
    var selectState: Boolean = false
) : Serializable
