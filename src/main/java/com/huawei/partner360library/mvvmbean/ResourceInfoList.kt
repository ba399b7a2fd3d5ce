/*
 * Wraps a list of VideoResourceDetail items whose data defaults to null, not an empty list, so
 * readers must handle null.
 */
package com.huawei.partner360library.mvvmbean

data class ResourceInfoList(
    val data: List<VideoResourceDetail>? = null
):BaseBean() {
}
