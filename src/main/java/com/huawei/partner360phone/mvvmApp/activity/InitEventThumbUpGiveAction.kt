/*
 * Callback handed to giveThumbUp that marks the thumb-up label as liked, in COLOR_EF5552, with the
 * view model's current thumbUpCount.
 */
package com.huawei.partner360phone.mvvmApp.activity

import com.huawei.partner360phone.R

class InitEventThumbUpGiveAction(private val activity: BaseProductVideoActivity<*>): Function0<Unit> {
    override fun invoke() {
        activity.changeResState(
            activity.mThumbUpStateTv, true, R.color.COLOR_EF5552,
            activity.mVideoViewModel.resThumbUpState.thumbUpCount
        )
    }
}
