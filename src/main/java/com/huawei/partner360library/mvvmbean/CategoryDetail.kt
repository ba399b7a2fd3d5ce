/*
 * A Serializable category record holding bilingual names and logo URLs, a display mode, an integer
 * parent id and language-name JSON.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity
import java.io.Serializable

/**
 * Room maps this class to a table; only showMode and the integer fields are non-null.
 */
@Entity
data class CategoryDetail(
    val id: Int,
    val nameCn: String?,
    val nameEn: String?,
    val logoUrlCn: String?,
    val logoUrlEn: String?,
    val showMode: String,
    val parentId: Int,
    val remark: String?,
    val langNameJson: String?
) : Serializable
