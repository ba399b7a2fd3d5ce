/*
 * Wraps a response whose data lists resource details by folder, or is null.
 */
package com.huawei.partner360library.mvvmbean

data class NewResourceInfoByFolder(
    val data: List<ResourceDetailByFolder>?,
) : BaseBean()
