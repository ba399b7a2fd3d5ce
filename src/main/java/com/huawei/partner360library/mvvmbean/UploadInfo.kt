/*
 * Extends BaseBean with an optional string data payload that defaults to null.
 */
package com.huawei.partner360library.mvvmbean

data class UploadInfo(
    val data: String? = null
) : BaseBean()
