/*
 * Serializable banner record whose id is the only non-null field; image URL and associated-content
 * fields may be null.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class BannerDetail(
    val id: String,
    val resourceType: String?,
    val imageUrl: String?,
    val assContentId: String?,
    val assContentPath: String?,
    val assContent: String?,
    val assContentNameCn: String?,
    val assContentNameEn: String?
):Serializable
