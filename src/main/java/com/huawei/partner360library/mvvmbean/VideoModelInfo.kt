package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * VideoModel
 */
data class VideoModelInfo(
    var templateType: String? = null,
    var text: String? = null,
    var textEn: String? = null,
    var langTextJson: String? = null,
    var filePath: String? = null,
    var filePathEn: String? = null,
    var filePathList: List<String>? = null,
    var filePathEnList: List<String>? = null,
    var langFilePathJson: List<String>? = null
) : Serializable
