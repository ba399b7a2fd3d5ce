/*
 * Holds a resource's id, type, content, path, audit fields and paired Cn/En names, thumbnails and
 * keywords, all as nullable strings.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Implements Serializable, so instances can be written with Java object serialization.
 */
data class RecommendDetail(
    val resourceId: String?,
    val resourceType: String?,
    val resourceContent: String?,
    val resourcePath: String?,
    val nameCn: String?,
    val nameEn: String?,
    val thumbnailCn: String?,
    val thumbnailEn: String?,
    val keywordCn: String?,
    val keywordEn: String?,
    val createBy: String?,
    val createDate: String?,
    val updateBy: String?,
    val updateDate: String?,
    val langNameJson: String?,
    val langKeywordJson: String?,
    val langLogoJson: String?
) : Serializable
