/*
 * Wraps a nullable string in data, extending BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class RefreshToken(
    val data: String?
) : BaseBean()
