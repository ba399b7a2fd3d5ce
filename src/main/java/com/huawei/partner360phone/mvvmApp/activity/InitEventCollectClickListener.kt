/*
 * Debounced click handler that toggles the resource's collected state through the video view model
 * and passes it the action that repaints the collect label.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.lastClickTime

class InitEventCollectClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {

    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        // Uses the same shared lastClickTime as the other listeners, so a tap here soon after a
        // tap on another button is also dropped.
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        // The branch follows the view model's current favoritesState: collected resources are
        // removed and all others are added.
        if (activity.mVideoViewModel.resCollectState.favoritesState) {
            activity.mVideoViewModel.removeFromCollections(
                activity.resourceId,
                InitEventCollectRemoveAction(activity)
            )
        } else {
            activity.mVideoViewModel.add2Collections(activity.resourceId, InitEventCollectAddAction(activity))
        }
    }
}
