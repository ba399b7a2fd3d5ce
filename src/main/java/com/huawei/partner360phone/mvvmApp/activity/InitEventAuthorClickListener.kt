/*
 * Debounced click handler that opens the author dialog of a BaseProductVideoActivity, or shows a
 * toast when there are no names to list.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

class InitEventAuthorClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {
    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        // The lastClickTime checked here is shared with the other listeners, so a tap within
        // interval of a tap on any of them is ignored. The very first tap passes because the stamp
        // is still 0.
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        // Rejected taps are also stamped. With interval 500, taps at 1000, 1300 and 1700 ms after
        // a quiet spell are accepted, rejected and rejected.
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        activity.isShowCopyHint = false
        // The dialog opens when either list has entries, and it receives both lists even if one of
        // them is empty.
        if (activity.maintainerList.isEmpty() && activity.authorList.isEmpty()) {
            CommonUtils.showToast(activity, activity.getString(R.string.no_author_hint))
        } else {
            activity.mAuthorDialogFragment.setMaintainerData(activity.maintainerList)
            activity.mAuthorDialogFragment.setAuthorData(activity.authorList)
            activity.mAuthorDialogFragment.show(
                activity.supportFragmentManager, "AuthorDialogFragment"
            )
        }
    }
}
