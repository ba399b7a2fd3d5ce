/*
 * Debounced click handler that closes the given activity.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.lastClickTime

class InitEventFinishClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {
    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        // A tap within interval of the last tap on any listener that shares lastClickTime is
        // ignored, so a quick second tap cannot also fire a neighbouring button.
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        activity.finish()
    }
}
