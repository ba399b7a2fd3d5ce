/*
 * Response bean whose data field holds an AuthorDetail, with BaseBean's default status fields.
 */
package com.huawei.partner360library.mvvmbean

data class AuthorInfo(
    val data: AuthorDetail
): BaseBean()
