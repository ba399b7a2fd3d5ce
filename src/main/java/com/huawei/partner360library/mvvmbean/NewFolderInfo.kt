/*
 * Wraps a response whose data is a nullable list of folder details.
 */
package com.huawei.partner360library.mvvmbean

data class NewFolderInfo(
    val data: List<FolderDetail>?
) : BaseBean()
