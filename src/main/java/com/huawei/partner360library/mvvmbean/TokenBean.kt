/*
 * Carries a tenant id, user id and token, each possibly null.
 */
package com.huawei.partner360library.mvvmbean

data class TokenBean(

    val tenantId: String?,

    val uid: String?,

    val token: String?
)
