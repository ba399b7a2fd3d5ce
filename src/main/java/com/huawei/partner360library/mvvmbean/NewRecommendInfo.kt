/*
 * Wraps a response carrying an optional recommendation attribute, which is null by default.
 */
package com.huawei.partner360library.mvvmbean

data class NewRecommendInfo(
    var data: RecommendAttribute? = null
) : BaseBean()
