/*
 * Debounced click handler that toggles the thumb-up on the current resource through the video view
 * model and passes it the action that repaints the label.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.lastClickTime

class InitEventThumbUpClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {

    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        // Checked against the lastClickTime shared with the other listeners; rejected taps still
        // refresh it.
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        // Follows the view model's isThumbUp: a liked resource has its thumb-up cancelled, and
        // otherwise one is given.
        if (activity.mVideoViewModel.resThumbUpState.isThumbUp) {
            activity.mVideoViewModel.cancelThumbUp(activity.resourceId, InitEventThumbUpCancelAction(activity))
        } else {
            activity.mVideoViewModel.giveThumbUp(activity.resourceId, InitEventThumbUpGiveAction(activity))
        }
    }
}
