/*
 * Serializable record of a tab's names, langTabNameJson string and model list.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class VideoResourceAttrInfo(
    val tabName: String?,
    val tabNameEn: String?,
    val langTabNameJson: String?,
    val modelList: List<VideoModelInfo>?
):Serializable
