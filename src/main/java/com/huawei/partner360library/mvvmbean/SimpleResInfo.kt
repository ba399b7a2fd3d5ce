/*
 * Mutable holder of one resource's summary fields; every property has a default, so it can be
 * built empty and filled in later.
 */
package com.huawei.partner360library.mvvmbean

data class SimpleResInfo(
        var parentResourceId: String? = null,
    /**
     * 资料名称
     */
    var name: String? = null,

    /**
     * 关键字
     */
    var keyword: String? = null,

    var productImageUrl: String? = null,

    var fileOrWebUrl: String? = null,

    var fileType: String? = null,

    var resourceId: String? = null,

    var type: Int = -1,

    var riskReviewState:Int = 0
)
