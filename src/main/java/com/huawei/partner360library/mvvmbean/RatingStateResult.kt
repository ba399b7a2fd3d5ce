/*
 * Response bean that carries a nullable RatingState in data and extends BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class RatingStateResult(
    var data: RatingState? = null
) : BaseBean()
