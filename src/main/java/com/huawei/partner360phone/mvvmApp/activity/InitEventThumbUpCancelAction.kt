/*
 * Callback handed to cancelThumbUp that marks the thumb-up label as not liked, in color_858492,
 * with the view model's current thumbUpCount.
 */
package com.huawei.partner360phone.mvvmApp.activity

import com.huawei.partner360phone.R

class InitEventThumbUpCancelAction(private val activity: BaseProductVideoActivity<*>): Function0<Unit> {
    override fun invoke() {
        activity.changeResState(
            activity.mThumbUpStateTv, false, R.color.color_858492,
            activity.mVideoViewModel.resThumbUpState.thumbUpCount
        )
    }
}
