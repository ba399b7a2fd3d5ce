/*
 * Shows the app's version and four entries, each of which opens another screen through
 * ActivityManager.start. All wiring happens in initData, and initView is empty. initData fills the
 * version label from a format string and CommonUtils.getVersionName, then attaches the click
 * listeners. Each listener checks and updates the shared lastClickTime timestamp, so a tap within
 * 500 ms of the previous tap on any of them is ignored.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityAboutBinding
import com.huawei.partner360phone.util.ActivityManager

/**
 * 关于界面
 */
class NewAboutActivity : BaseActivity<NewActivityAboutBinding>() {
    companion object {
        /**
         * Kept in the companion object, so there is one value for the whole process rather than
         * one per screen instance.
         */
        var isShowUpdate = false
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_about
    }

    override fun initView(intent: Intent?) {

    }

    override fun initData() {
        // The version string resource is used as a format pattern, with the version name as its
        // only argument.
        mBinding.aboutLogo.text = String.format(
            resources.getString(R.string.version),
            CommonUtils.getVersionName(this)
        )
        mBinding.features.setOnClickListener {
            // 500毫秒内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // For example, opening features at 2000 ms and then tapping privacy at 2300 ms gives
            // 300 < 500, so privacy does not open, yet lastClickTime still becomes 2300.
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                ActivityManager.start(NewFeaturesActivity::class.java)
            }
        }

        mBinding.toPrivacy.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                ActivityManager.start(NewPrivacyActivity::class.java)
            }
        }
        // Same debounce rule as above; because lastClickTime is shared, a tap here also counts
        // against the other three entries.
        mBinding.listOfSDK.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                ActivityManager.start(NewListOfSDKActivity::class.java)
            }
        }

        mBinding.collectionOfInformation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                ActivityManager.start(NewCollectionInfoActivity::class.java)
            }
        }
    }
}
