package com.huawei.partner360library.listener

import com.huawei.partner360library.mvvmbean.RatingDetail

/**
 * on get rating list listener
 */
interface OnGetRatingListListener {
    /**
     * on get rating list
     */
    fun onGetRatingList(ratingList: List<RatingDetail>)
}
