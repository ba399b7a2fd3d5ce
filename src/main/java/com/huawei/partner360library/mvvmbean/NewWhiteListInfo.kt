/*
 * Response body carrying a single non-null integer result in data.
 */
package com.huawei.partner360library.mvvmbean

data class NewWhiteListInfo(
    val data: Int
) : BaseBean()
