/*
 * Groups one detail, a detail list and an attribute list, all mutable and defaulting to null.
 */
package com.huawei.partner360library.mvvmbean

data class ResDetail(
    var resDetail: VideoResourceDetail? = null,
    var resDetailList: List<VideoResourceDetail>? = null,
    var resAttrDetail: List<VideoResourceAttrInfo>? = null
)
