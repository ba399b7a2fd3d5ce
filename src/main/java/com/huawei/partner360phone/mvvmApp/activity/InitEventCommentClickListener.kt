/*
 * Debounced click handler for the comment button. It shows the existing comments when there are
 * any, and otherwise opens the comment editor unless the app is in tourist mode.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import android.view.View.OnClickListener
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

class InitEventCommentClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>): OnClickListener {
    override fun onClick(v: View?) {
        //间隔时间内，按钮不可点击
        var isValid = true
        val currentClickTime = System.currentTimeMillis()
        // Checked against the shared lastClickTime. A rejected tap still updates it, so steady
        // rapid tapping keeps every tap blocked.
        if (lastClickTime != 0L && currentClickTime - lastClickTime < interval) {
            isValid = false
        }
        lastClickTime = currentClickTime
        if (!isValid) {
            return
        }
        // All three conditions must hold to view comments. If isCommented is true but commentCount
        // is 0, the code falls to the else branch and offers to write a comment.
        if (activity.mResData != null && activity.mResData!!.isCommented && activity.mResData!!.commentCount > 0) {
            activity.mCommentCheckDialogFragment.setCommentData(
                activity.mResData?.commentData
            )
            activity.mCommentCheckDialogFragment.show(
                activity.supportFragmentManager, "CommentCheckDialogFragment"
            )
        } else {
            // Tourist users get only a toast here and never reach the comment editor.
            if (activity.touristMode()) {
                CommonUtils.showToast(activity, activity.resources.getString(R.string.comment_unavaiable))
            } else {
                activity.mCommentDialogFragment.show(
                    activity.supportFragmentManager, "CommentDialogFragment"
                )
            }
        }
    }
}
