/*
 * Product video page built on BaseProductVideoActivity, with playback handled by the VideoPlayView
 * in flPlayContainer. initData starts the player from the URL that ProductPageHelper derives from
 * the product content. handleVideoDetail and onNewIntent restart the player through its update
 * path. Resume keeps the screen on, and pause or an attribute-product click clears that flag and
 * stops playback. The player's callbacks drive the loading view and toggle orientation for full
 * screen.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager

import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityVideoBinding
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.VideoCache
import com.huawei.partner360phone.view.VideoPlayView

open class VideoActivity : BaseProductVideoActivity<ActivityVideoBinding>() {

    override fun layoutResId() = R.layout.activity_video

    override fun initData() {
        super.initData()
        mBinding.flPlayContainer.setResourceId(resourceId)
        // Starts the player only when content is already known; otherwise playback waits for
        // handleVideoDetail.
        mProductContent?.let { initPlayer(false) }
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.flPlayContainer.initListener()
    }

    override fun initView(intent: Intent?) {
        super.initView(intent)
        mBinding.flPlayContainer.setOnPlayViewCallback(object : VideoPlayView.VideoPlayViewListener {
            override fun hideLoading() {
                hideLoadingView()
            }

            override fun onFullPlayerClick() {
                // Portrait switches to landscape, and any other orientation switches to portrait;
                // onConfigurationChanged then informs the player.
                requestedOrientation =
                    if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
            }

            override fun showLoading() {
                showLoadingView()
            }
        })
        // Forced visible here whatever the layout's default is; the safe call skips it if the view
        // is absent.
        findViewById<View>(R.id.tv_peidan)?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        // 仅内部及合作方邮箱账号显示作者信息
        if (PhxShareUtil.getUserInfo()?.email?.endsWith(Constants.HUAWEI_EMAIL) == true ||
                PhxShareUtil.getUserInfo()?.email?.endsWith(Constants.H_PARTNER_EMAIL) == true) {
            // The author block is shown only when the email ends with one of the two suffix
            // constants; a missing user or email fails both checks.
            findViewById<View>(R.id.fl_res_author)?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the base class's mIsPortrait flag so the player can adjust to the new
        // orientation.
        mBinding.flPlayContainer.configurationChanged(mIsPortrait)
    }

    override fun onResume() {
        super.onResume()
        // Keep-screen-on is set only while resumed and cleared in onPause, so it lasts only for
        // the time the activity is in the foreground.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.onResume()
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.play(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.flPlayContainer.onDestroy()
    }

    override fun onAttrProductClick() {
        super.onAttrProductClick()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.play(false)
    }

    override fun changeLanguageList(list: MutableList<LanguageBean>) {
        // An empty list leaves the previous language list in place and only hides the language
        // view.
        if (list.isNotEmpty()) {
            mBinding.flPlayContainer.setLanguageList(list)
        }
        mBinding.flPlayContainer.visibleOrGoneLanguageView(list.isNotEmpty())
    }

    /**
     * isUpdate selects onNewIntent, which also takes the push flag, over a first initPlayer; both
     * get the URL and an empty second argument.
     */
    private fun initPlayer(isUpdate: Boolean, isFromPush: Boolean = false) {
        val videoUrl = ProductPageHelper.getVideoPlayUrl(mProductContent)
        if (isUpdate) {
            mBinding.flPlayContainer.onNewIntent(videoUrl, "", isFromPush)
        } else {
            mBinding.flPlayContainer.initPlayer(videoUrl, "")
        }
    }

    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        super.handleVideoDetail(detail)
        // The cache is released before the new detail is applied.
        VideoCache.releaseCache()
        detail?.uuId?.let {
            mBinding.flPlayContainer.setResourceId(it)
        }
        mProductContent = detail?.content

        // Null or blank content shows the address error instead of starting playback, and the
        // cover URL is still derived from that content afterwards.
        if (mProductContent.isNullOrBlank()) {// 地址错误
            hideLoadingView()
            mBinding.flPlayContainer.showAddressError()
        } else {
            mBinding.flPlayContainer.hideAddressError()
            initPlayer(true)
        }
        val coverUrl = ProductPageHelper.getVideoCoverUrl(mProductContent)
        mShareResourceDialog?.setShareCoverUrl(coverUrl)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Always treated as a push-originated update, and the player's listeners are set up again.
        initPlayer(true, true)
        mBinding.flPlayContainer.initListener()
    }
}
