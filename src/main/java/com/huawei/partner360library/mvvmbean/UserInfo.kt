package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * UserInfo
 */
data class UserInfo(
    var defaultTenantId: Int,
    val deptCn: String,
    val deptEn: String,
    val displayNameCn: String?,
    val displayNameEn: String?,
    val email: String?,
    val employeeNumber: String,
    val givenName: String,
    val right: String,
    val role: String,
    val telephone: String,
    val tenantStatusCode: String?,
    var tenants: List<TenantInfo>?,
    val userAccount: String?,
    val userCN: String?,
    val userId: String?
) : Serializable
