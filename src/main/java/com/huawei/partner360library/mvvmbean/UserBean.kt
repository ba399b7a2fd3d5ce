/*
 * Wraps an integer result code, optional UserInfo, Chinese and English messages, and nullable
 * error details.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class UserBean(
    val code: Int,
    val data: UserInfo?,
    val msgCn: String,
    val msgEn: String,
    val errorMessage: String?,
    val errorCode: String?
) : Serializable
