/*
 * Same shape as RefreshToken: one nullable data string over BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class RemoteToken(
    val data: String?
) : BaseBean()
