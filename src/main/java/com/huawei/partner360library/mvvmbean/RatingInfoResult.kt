package com.huawei.partner360library.mvvmbean

/**
 * 返回详细实体类
 *
 * @property data 评分分页数据
 */
data class RatingInfoResult(
    val data: RatingAttribute?
) : BaseBean()
