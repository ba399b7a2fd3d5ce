/*
 * A record of user identity, bilingual display names, contact, department, code and company
 * fields, every one nullable.
 */
package com.huawei.partner360library.mvvmbean

data class CaseAuthorDetail(
    val userId: String?,
    val userAccount: String?,
    val displayNameCn: String?,
    val displayNameEn: String?,
    val email: String?,
    val deptCn: String?,
    val deptEn: String?,
    val telephone: String?,
    val code: String?,
    val company: String?
)
