/*
 * Holds the details of one video resource as an immutable value that can be passed on through Java
 * serialization. Every property has a default, so an instance can be built from any subset of
 * fields and the rest fall back to zero, false or null.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Because all constructor parameters have defaults, Kotlin also generates a no-argument
 * constructor on the JVM. Equality and copy() cover every property listed here. langId is the only
 * String that cannot be null.
 */
data class VideoResourceDetail(
    val id: Int = 0,
    val expId: String? = null,
    val name: String? = null,
    val nameen: String? = null,
    val suffix: String? = null,
    val path: String? = null,
    val icon: String? = null,
    val tags: String? = null,
    val hots: String? = null,
    val size: Int = 0,
    val content: String? = null,
    val params: String? = null,
    val views: Int = 0,
    val area: Int = 0,
    val type: Int = 0,
    val origin: Int = 0,
    val trans: Int = 0,
    val sortid: Int = 0,
    val storage: String? = null,
    val state: Int = 0,
    val isOnline: Boolean = false,
    val ctype: String? = null,
    val userId: String? = null,
    val ctime: String? = null,
    val mtime: String? = null,
    val remake: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val isSensitive: String? = null,
    val uuId: String? = null,
    val folderId: List<String>? = null,
    val process: String? = null,
    val isPrivate: Int = 0,
    val useCount: Int = 0, // 使用次数
    val keyword: List<String>? = null,
    val keywordEn: List<String>? = null,
    val parentId: String? = null,
    val langId: String = "", // 当前语言id
    val langNameCN: String? = null, // 中文名
    val langNameEN: String? = null, // 英文名
    val langLogoJson: String? = null,
    val langNameJson: String? = null,
    val langKeywordJson: String? = null,
    val langDescriptionJson: String? = null,
    val riskReviewState: Int = 0,
) : Serializable
