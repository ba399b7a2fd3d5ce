/*
 * Callback handed to add2Collections that marks the collect label as collected, in color_FFBB00,
 * with the view model's current favoritesSize.
 */
package com.huawei.partner360phone.mvvmApp.activity

import com.huawei.partner360phone.R

class InitEventCollectAddAction(private val activity: BaseProductVideoActivity<*>): Function0<Unit> {
    override fun invoke() {
        activity.changeResState(
            activity.mCollectStateTv, true, R.color.color_FFBB00,
            activity.mVideoViewModel.resCollectState.favoritesSize
        )
    }
}
