package com.huawei.partner360library.mvvmbean

/**
 * VideoFeatureBean
 */
data class VideoFeatureBean(
    var featureType: Int,
    var featureMessages: String,
    var languageBean: LanguageBean? = null
)
