/*
 * Runs the app's splash screen: it waits for privacy consent, then shows a cached image or video
 * advertisement with a seconds countdown before handing over to the login flow. initData leads to
 * checkPrivacy, which after consent calls SplashViewModel.loadData and checkOrShowAdvertisement;
 * that method either starts an ad or goes straight to toLoginProcess. A main-looper Handler drives
 * the one-second countdown ticks and the delayed reveal of the video views, and it shares
 * mSecondNum with the player listener and showAndStartCount. Countdown expiry, the skip button, an
 * accepted ad click and load or playback failures all end in toLoginProcess, which passes mLinkUrl
 * to login and finishes this activity.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.viewModels
import cn.jiguang.api.utils.JCollectionAuth
import com.bumptech.glide.load.engine.GlideException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.interf.OnPrivacyCallback
import com.huawei.partner360library.mvvmbean.Advertisement
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.OnImageLoadListener
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadLocalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySplashBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.viewmodel.SplashViewModel
import java.io.File

class NewSplashActivity : BaseActivity<NewActivitySplashBinding>() {
    /**
     * Set only when a cached ad file exists; while it is null, showAndStartCount does nothing.
     */
    private var mAdv: Advertisement? = null
    private var mExoPlayer: ExoPlayer? = null
    private val mSplashViewModel: SplashViewModel by viewModels()
    /**
     * Seconds left on screen; starts at DEFAULT_COUNT_TIME and may be replaced by the ad's
     * duration in showAndStartCount.
     */
    private var mSecondNum = DEFAULT_COUNT_TIME
    /**
     * Stays empty unless advClick accepted a URL; it reaches the login screen as ADV_DESTINATION.
     */
    private var mLinkUrl = ""
    private val mPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (Player.STATE_ENDED == playbackState) {
                PhX.log().d(TAG, "Adv video play end!")
                // A finished video leaves only once the countdown has reached zero; before that,
                // the handler's own tick decides when to leave.
                if (0 == mSecondNum) {
                    stopCount()
                    toLoginProcess()
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                CODE_START_COUNT -> {
                    // Each tick reschedules itself until zero is shown, and the following tick
                    // exits; starting from 3, the label goes 3, 2, 1, 0 and the exit comes about
                    // four seconds after startCount.
                    if (mSecondNum > 0) {
                        mSecondNum--
                        mBinding.tvSecond.text = mSecondNum.toString()
                        startCount()
                    } else {
                        stopCount()
                        toLoginProcess()
                    }
                }
                // Arrives one second after the player reports onLoadStart, so the video views and
                // countdown appear only once loading has begun.
                CODE_SHOW_VIDEO_ADV -> {
                    mBinding.viewAdvBg?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.advPlayView?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.overlayView?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.ivClickDetail?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    showAndStartCount()
                }
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_splash
    }

    /**
     * Back is ignored, so the splash is left only through toLoginProcess or a privacy refusal.
     */
    override fun onBackPressed() {
        // do nothing~
    }

    override fun initView(intent: Intent?) {

    }

    override fun initData() {
        checkPrivacy()
    }

    override fun needRefreshCookieTiming(): Boolean {
        return false
    }

    override fun isNeedGray(): Boolean {
        return false
    }

    /**
     * Both branches wait DELAY_TIME_MILLIS (500 ms) on the decor view, and JiGuang collection is
     * enabled only after consent is known.
     */
    private fun checkPrivacy() {
        if (PhxShareUtil.hasAgreePrivacy()) {
            // allow JiGuang SDK data collection
            JCollectionAuth.setAuth(this@NewSplashActivity, true)
            window?.decorView?.postDelayed({
                mSplashViewModel.loadData(this@NewSplashActivity)
                checkOrShowAdvertisement()
            }, DELAY_TIME_MILLIS)
        } else {
            window?.decorView?.postDelayed({
                LoginUtil.showPrivacyDialog(this@NewSplashActivity, object : OnPrivacyCallback {
                    // 用户同意隐私协议，加载首页数据
                    override fun onPrivacyAgree() {
                        // allow JiGuang SDK data collection
                        JCollectionAuth.setAuth(this@NewSplashActivity, true)
                        mSplashViewModel.loadData(this@NewSplashActivity)
                        checkOrShowAdvertisement()
                    }

                    // 用户拒绝隐私协议，直接退出APP
                    override fun onPrivacyRefuse() {
                        // Refusing closes every activity that ActivityManager tracks, which ends
                        // the app's screens.
                        ActivityManager.finishAll()
                    }
                }, false)
            }, DELAY_TIME_MILLIS)
        }
    }

    /**
     * An ad is attempted only when the stored JSON parses, its localPath is non-blank and that
     * file exists; any other case leaves isShowAdv false and goes straight to login.
     */
    internal fun checkOrShowAdvertisement() {
        var isShowAdv = false
        val localAdv = PhxShareUtil.getShareValue("KEY_ADV_DETAIL_JSON", "")
        val adv = GsonUtil.stringToBean(localAdv, Advertisement::class.java)
        val localPath = adv?.localPath
        if (null != adv && !localPath.isNullOrBlank() && File(localPath).exists()) {
            PhX.log().i(TAG, "Local advertisementDetail:$adv")
            mAdv = adv
            when (adv.advType) {
                Constants.ADV_TYPE_IMAGE -> {
                    // Marked as shown before the image loads; a later load failure exits through
                    // onLoadFailed rather than the isShowAdv check below.
                    isShowAdv = true
                    mBinding.ivAdv?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    // The click target and the countdown are wired only after a successful load,
                    // so a failed image never shows a countdown.
                    loadLocalImage(mBinding.ivAdv, localPath, object : OnImageLoadListener {
                        override fun onLoadSuccess(drawable: Drawable?) {
                            mBinding.ivClickDetail.setOnClickListener {
                                if (isClickAllowed()) {
                                    advClick(adv.linkUrl)
                                }
                            }
                            mBinding.ivClickDetail?.run {
                                if (visibility != View.VISIBLE) {
                                    visibility = View.VISIBLE
                                }
                            }
                            showAndStartCount()
                        }

                        override fun onLoadFailed(e: GlideException?) {
                            PhX.log().e(TAG, "image adv onLoadFailed")
                            toLoginProcess()
                        }

                    })
                }

                Constants.ADV_TYPE_VIDEO -> {
                    try {
                        // The elvis operator keeps an existing player instead of creating a second
                        // one.
                        mExoPlayer = mExoPlayer ?: ProductPageHelper.initExoPlayer(
                                this,
                                mBinding.advPlayView,
                                localPath,
                                "AdvFile",
                                mPlayerListener,
                                object : ProductPageHelper.OnPlayerStateListener {
                                    override fun onLoadStart() {
                                        PhX.log().i(TAG, "video adv onLoadStart")
                                        mHandler.sendEmptyMessageDelayed(
                                                CODE_SHOW_VIDEO_ADV,
                                                1000L)
                                        mBinding.ivClickDetail.setOnClickListener {
                                            if (isClickAllowed()) {
                                                advClick(adv.linkUrl)
                                            }
                                        }
                                    }

                                    override fun onPlayError(error: PlaybackException) {
                                        PhX.log().e(TAG, "video adv onPlayError")
                                        stopCount()
                                        toLoginProcess()
                                    }

                                },
                                true,
                                false
                        )
                        // Reached only if initExoPlayer returns normally; if it throws, isShowAdv
                        // stays false and the method falls through to login.
                        isShowAdv = true
                    } catch (e: Exception) {
                        PhX.log().e(TAG, "Show video adv error: ${e.message}")
                    }
                }

                else -> PhX.log().e(TAG, "Adv type mismatch，cat not show adv~")
            }
        } else {
            PhX.log().i(TAG, "Local do not exist advFile or adv object is null~")
        }

        if (!isShowAdv) {
            toLoginProcess()
        }
    }

    /**
     * Picks the countdown length: a duration of 8 gives 8, a duration of 15 exceeds 10 and falls
     * back to 5, and a duration of 0 keeps the current value.
     */
    private fun showAndStartCount() {
        mAdv?.run {
            if (duration > 0) {
                mSecondNum = duration
            }
            if (mSecondNum > 10) {
                mSecondNum = DEFAULT_COUNT_TIME
            }
            mBinding.tvSecond.text = mSecondNum.toString()
            mBinding.llSecondContainer?.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // The skip button cancels pending ticks before leaving, so no later tick calls
            // toLoginProcess again.
            mBinding.tvJumpSec.setOnClickListener {
                if (isClickAllowed()) {
                    stopCount()
                    toLoginProcess()
                }
            }
            startCount()
        }
    }

    // ignores a click that comes within CLICK_INTERVAL of the previous one
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is a top-level value rather than a field, and it is updated even for
        // rejected clicks; with a last click at 1000 and now at 1300, the 300 ms gap is under 500,
        // so the click is refused and the window restarts.
        val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < CLICK_INTERVAL)
        lastClickTime = currentTimeMillis
        return allowed
    }

    private fun startCount() {
        mHandler.sendEmptyMessageDelayed(CODE_START_COUNT, COUNT_DELAY)
    }

    internal fun stopCount() {
        // A null token removes all callbacks and messages, which cancels both the countdown tick
        // and a pending video reveal.
        mHandler.removeCallbacksAndMessages(null)
    }

    internal fun advClick(url: String?) {
        // A URL that fails checkAdUrl is ignored and the countdown keeps running.
        if (CommonUtils.checkAdUrl(url)) {
            mLinkUrl = url!!
            stopCount()
            toLoginProcess()
        }

    }

    internal fun toLoginProcess() {
        // Login receives mLinkUrl, which is empty unless an ad click was accepted, and only this
        // activity class is finished.
        ActivityManager.startLogin(mapOf("ADV_DESTINATION" to mLinkUrl))
        ActivityManager.finish(NewSplashActivity::class.java)
    }

    /**
     * Cancels pending ticks before releasing the player, so no handler message touches the
     * released player or the cleared state afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCount()
        mExoPlayer?.release()
        mExoPlayer = null
        mAdv = null
        mLinkUrl = ""
        mSecondNum = 0
    }

    companion object {
        private const val TAG = "NewSplashActivity_"
        /**
         * Also serves as the fallback when an ad's duration exceeds 10 seconds.
         */
        private const val DEFAULT_COUNT_TIME = 5
        private const val COUNT_DELAY = 1000L
        private const val CODE_START_COUNT = 0X01
        private const val CODE_SHOW_VIDEO_ADV = 0X02
        private const val DELAY_TIME_MILLIS = 500L
        private const val CLICK_INTERVAL = 500L
    }

}
