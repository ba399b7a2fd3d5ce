/*
 * Shows a recommendation screen with a fixed image and, when the is_share_wechat string resource
 * reads as true, a header button that opens a bottom share dialog. The same flag decides both
 * registering with WXShareManager in initView and unregistering in onDestroy, so the two calls
 * stay paired. The dialog's close, chat and moments taps all go through one 500 ms guard built on
 * the imported lastClickTime, so they share a single time window.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityRecommendBinding
import com.huawei.partner360phone.util.WXShareManager

class NewRecommendActivity : BaseActivity<NewActivityRecommendBinding>() {
    override fun layoutResId(): Int {
        return R.layout.new_activity_recommend
    }

    private fun needShareApp2Wx(): Boolean {
        // toBoolean() gives true only for the text "true" in any letter case; any other resource
        // value turns sharing off.
        return resources.getString(R.string.is_share_wechat).toBoolean()
    }

    override fun initView(intent: Intent?) {
        if (needShareApp2Wx()) {
            mBinding.recommendHeaderView.showRightImageView()
            // The dialog is built only when tapped, so the install check inside it runs again on
            // every tap.
            mBinding.recommendHeaderView.setRightImageViewClick {
                showShareDialog()
                NewEventReporter.clickReport("分享给微信好友", "")
            }

            // 注册到微信 SDK
            WXShareManager.getInstance().registerApp(this)
        }
        mBinding.tipsImg.setImageDrawable(resources.getDrawable(R.drawable.partner360phone, theme))
    }

    /**
     * 显示分享对话框
     */
    private fun showShareDialog() {
        PhX.log().i("NewRecommendActivity", "showShareDialog")
        // Without an installed WeChat app, a toast is shown and no dialog is created.
        if (!WXShareManager.getInstance().isWxAppInstalled(this)) {
            CommonUtils.showToast(this, R.string.no_share_app, 3500)
            return
        }
        val dialog = Dialog(this, R.style.Share_Dialog)
        val shareView: View = View.inflate(this, R.layout.share_dialog, null)
        val imgClose = shareView.findViewById<ImageView>(R.id.img_close)
        imgClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 500 毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // A tap counts if 500 ms have passed since the last recorded tap, e.g. last 1000,
                // now 1300 gives 300 and the tap is ignored. The time is still saved, so a further
                // tap at 1700 is also ignored.
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (!clickable) {
                    return
                }
                dialog.dismiss()
            }
        })
        val wechatView = shareView.findViewById<LinearLayout>(R.id.wechat)
        wechatView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (!clickable) {
                    return
                }
                // The dialog is closed before the share call, so it is gone whatever
                // directWebShare then opens.
                dialog.dismiss()
                // The chat option passes 0 and the moments option passes 1; the rest of the call
                // is identical.
                WXShareManager.getInstance().directWebShare(
                    this@NewRecommendActivity,
                    shareView.resources.getString(R.string.share_url),
                    0
                )
            }
        })
        val moments = shareView.findViewById<LinearLayout>(R.id.circle_of_friends)
        moments?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (!clickable) {
                    return
                }
                dialog.dismiss()
                WXShareManager.getInstance().directWebShare(
                    this@NewRecommendActivity,
                    shareView.resources.getString(R.string.share_url),
                    1
                )
            }
        })
        dialog.setContentView(shareView)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the full width at the
        // bottom and is only as tall as its content.
        dialog.window?.setLayout(-1, -2)
        dialog.show()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 从微信 SDK 取消注册
        if (needShareApp2Wx()) {
            WXShareManager.getInstance().unregisterApp()
        }
    }
}
