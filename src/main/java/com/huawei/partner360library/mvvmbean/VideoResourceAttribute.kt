/*
 * BaseBean response carrying a nullable list of VideoResourceAttrInfo tab records.
 */
package com.huawei.partner360library.mvvmbean

data class VideoResourceAttribute(val data: List<VideoResourceAttrInfo>?) : BaseBean()
