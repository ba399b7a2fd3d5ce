package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/*
 * 客户信息
 */
data class TenantInfo(
    // 大图标
    var bigLogoUrl: String? = null,
    // 大图标(英文)
    var bigLogoUrlEn: String? = null,
    // 网页图标
    val favico: String? = null,
    // 租户Id
    var id: Int = -1,
    // logoUrl
    var logoUrl: String? = null,
    // logo(英文)
    val logoUrlEn: String? = null,
    // 租户名称
    var name: String? = null,
    // 租户名称(英文)
    var nameEn: String? = null,
    val roleId: String? = null
) : Serializable
