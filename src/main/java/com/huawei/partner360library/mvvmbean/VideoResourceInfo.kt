/*
 * BaseBean response carrying one nullable VideoResourceDetail as its data.
 */
package com.huawei.partner360library.mvvmbean

data class VideoResourceInfo(val data: VideoResourceDetail?) : BaseBean()
