/*
 * Wraps a non-null UpdateInfoData payload in a BaseBean subclass.
 */
package com.huawei.partner360library.mvvmbean

data class UpdateInfo(
    val data: UpdateInfoData
) : BaseBean()
