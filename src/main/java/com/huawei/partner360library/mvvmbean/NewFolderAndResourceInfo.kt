/*
 * Wraps a response whose data is a list of app entries, or null.
 */
package com.huawei.partner360library.mvvmbean

data class NewFolderAndResourceInfo(
    val data: List<NewAppListInfo>?
) : BaseBean()
