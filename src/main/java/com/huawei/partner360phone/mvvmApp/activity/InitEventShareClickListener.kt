/*
 * Debounced click handler that shows the activity's share dialog.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.lastClickTime

class InitEventShareClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {
    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        // The ?. call does nothing when mShareResourceDialog is null, although the tap has still
        // updated lastClickTime.
        activity.mShareResourceDialog?.show()
    }
}
