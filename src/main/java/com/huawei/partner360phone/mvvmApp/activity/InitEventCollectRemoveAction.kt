/*
 * Callback handed to removeFromCollections that marks the collect label as not collected, in
 * color_858492, with the view model's current favoritesSize.
 */
package com.huawei.partner360phone.mvvmApp.activity

import com.huawei.partner360phone.R

class InitEventCollectRemoveAction(private val activity: BaseProductVideoActivity<*>): Function0<Unit> {
    override fun invoke() {
        activity.changeResState(
            activity.mCollectStateTv, false, R.color.color_858492,
            activity.mVideoViewModel.resCollectState.favoritesSize
        )
    }
}
