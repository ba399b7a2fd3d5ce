/*
 * Holds an error outside BaseBean, with a message string and a code string that can each be null
 * and are null by default.
 */
package com.huawei.partner360library.mvvmbean

data class ErrorBean(
    val errorMessage: String? = null,
    val errorCode: String? = null
)
