/*
 * Base activity that binds its layout with data binding and runs a fixed start-up sequence:
 * optional screenshot blocking, optional grayscale rendering, binding, status bar, then the
 * subclass's initView and initEvent. initEvent can start a repeating main-thread task that keeps
 * the session alive, choosing a token refresh in tourist mode and a cookie keep-alive call
 * otherwise. onResume loads data through initData the first time and again only when the subclass
 * asks for it. onDestroy stops the repeating tasks, unregisters receivers and drops the loading
 * views, while the open "need…" hooks let subclasses switch each feature on or off.
 */
package com.huawei.partner360library.mvvm.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.NetworkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360library.view.PartnerLoadingView

import java.util.Calendar

abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mBinding: DB

    private var mHandler: Handler? = null

    private var mBroadcastReceiver: LocalBroadcastReceiver? = null

    private var mLoadingDialog: LoadingDialog? = null

    private var mLoadingView: PartnerLoadingView? = null

    private var mSubLoadingView: PartnerLoadingView? = null

    private var mIsFirstLoad = true

    /**
     * Read once when the activity is constructed, with false as the default, so a change to the
     * stored value only affects activities created after it.
     */
    private var isGrayLayout: Boolean = PhxShareUtil.getShareValue("key_is_skin", false)

    /**
     * Sends the keep-alive request asynchronously and then reschedules itself every INTERVAL_TIME,
     * whatever the outcome of the request.
     */
    private val refreshCookieTask = object : Runnable {
        override fun run() {
            RestClientFactory.getInstance()
                .verifyService
                .keepAlive()
                .enqueue(object : ResultCallback<Void> {
                    override fun onFailure(e: Throwable?) {
                        PhX.log().e("BaseActivity", "keepAlive failed-->${e?.message}")
                    }

                    override fun onResponse(response: Response<Void>?) {
                        // The current time in milliseconds as an octal string, written into both
                        // cookies below.
                        val time = java.lang.Long.toOctalString(Calendar.getInstance().timeInMillis)
                        CookieUtils.saveCookie(
                            ".company.example",
                            listOf(
                                "hwssotinter3=$time",
                                "hwssot3=$time"
                            )
                        )
                        if (response?.body == null) {
                            PhX.log()
                                .e("BaseActivity", "keepAlive-->response body is null,code:${response?.code}")
                        }
                        PhX.log().i("BaseActivity", "keepAlive result --success")
                    }
                })
            // Uses the nullable handler, so once taskClear has nulled it a run already in progress
            // does not schedule another.
            mHandler?.postDelayed(this, INTERVAL_TIME)
        }
    }

    /**
     * Refreshes the login token with a null callback and reschedules itself every
     * INTERVAL_TIME_REFRESH_TOKEN.
     */
    private val refreshTokenTask = object : Runnable {
        override fun run() {
            PhX.log().i("BaseActivity", "refreshTokenTask start!!")
            NetWorkUtil.refreshLoginToken(null)
            mHandler?.postDelayed(this, INTERVAL_TIME_REFRESH_TOKEN)
        }
    }

    /**
     * Init binding view with data binding
     */
    private fun initBindingView() {
        // Must run before initView, because mBinding is lateinit and reading it earlier throws.
        mBinding = DataBindingUtil.setContentView(this, layoutResId())
    }

    /**
     * Only one of the two tasks is started, picked by tourist mode at start-up, and its first run
     * comes after a full interval rather than straight away, for example 4 minutes in tourist
     * mode.
     */
    private fun refreshCookieTiming() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        if (touristMode()) {
            mHandler?.postDelayed(refreshTokenTask, INTERVAL_TIME_REFRESH_TOKEN)
        } else {
            mHandler?.postDelayed(refreshCookieTask, INTERVAL_TIME)
        }
    }

    private fun registerLocalReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = LocalBroadcastReceiver()
        }
        val filter = IntentFilter()
        filter.addAction("com.huawei.partner360.SWITCH_TENANT")
        filter.addAction("com.huawei.partner360.RATING_SUCCESS")
        filter.addAction("com.huawei.partner360.RELOAD_ALL")
        filter.addAction("com.huawei.partner360.CHANGE_LANGUAGE")
        // The receiver instance is kept so that onDestroy can unregister the same object.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver!!, filter)
    }

    /**
     * Saturation 0 turns every colour to gray, and setting the filter on the hardware layer paint
     * applies it to everything the view draws, including its children.
     */
    private fun setViewGray(view: View) {
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0F)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * Removing both callbacks covers whichever task refreshCookieTiming started.
     */
    private fun taskClear() {
        mHandler?.removeCallbacks(refreshCookieTask)
        mHandler?.removeCallbacks(refreshTokenTask)
        mHandler = null
    }

    /**
    * 国际化
    */
    public override fun attachBaseContext(newBase: Context?) {
        // The language-adjusted context is also stored as the application context, so code that
        // uses the app context sees the same locale. When newBase is null, null is passed through.
        val context = newBase?.let { LanguageUtil.attachBaseContext(it) }
        Partner360LibraryApplication.setAppContext(context)//设置context
        super.attachBaseContext(context)
    }

    /**
     * Init Data
     */
    abstract fun initData()

    /**
     * Get layout id
     *
     * @return layout resource id
     */
    abstract fun layoutResId(): Int

    /**
     * Provide extension views here。
     *
     * @param intent Intent
     */
    abstract fun initView(intent: Intent?)

    /**
     * desc: [onReceiveBroadcast]
     *
     * [intent] received broadcast
     */
    open fun onReceiveBroadcast(intent: Intent) {
    }

    /**
     * desc: [needObserveNetworkChange]
     * need Observe Network Change or not, registers the network receiver
     */
    open fun needObserveNetworkChange(): Boolean {
        return false
    }

    /**
     * 是否需要定时刷新cookie
     */
    open fun needRefreshCookieTiming(): Boolean {
        return true
    }

    /**
     * need 适配屏幕
     */
    open fun needAdjustMetrics(): Boolean {
        return true
    }

    /**
     * need register broadcast
     */
    open fun needRegisterBroadcast(): Boolean {
        return false
    }

    /**
     * 禁止截屏
     */
    open fun forbidScreenShot() : Boolean {
        return false
    }

    /**
     * is gray layout
     */
    open fun isNeedGray(): Boolean {
        return true
    }

    /**
     * 页面每次进入都要刷新时在子类中重写此方法
     */
    open fun isNeedReload(): Boolean {
        return false
    }

    /**
     * called on every resume before the data is loaded
     */
    open fun alwaysNeedReload() {
    }

    /**
     * Subclasses that override this should call super, or the timer and the network receiver will
     * not be started.
     */
    open fun initEvent() {
        if (needRefreshCookieTiming()) {
            refreshCookieTiming()
        }
        if (needObserveNetworkChange()) {
            NetworkUtil.registerNetworkChangeReceiver()
        }
    }

    /**
     * init status bar color
     */
    open fun initStatusBarColor() {
        UIUtils.setAppStatusBar(this, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (forbidScreenShot()) {
            // Set before the layout is inflated, so the window is marked secure from its first
            // frame.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Both the stored switch and the subclass hook must be true for the grayscale filter to be
        // applied.
        if (isGrayLayout && isNeedGray()) {
            val view = this.window.decorView
            setViewGray(view)
        }
        initBindingView()
        initStatusBarColor()
        initView(intent)
        initEvent()
        if (needRegisterBroadcast()) {
            registerLocalReceiver()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        taskClear()
        NetworkUtil.unregisterNetworkChangeReceiver()
        // Unregisters only while needRegisterBroadcast still returns true, which mirrors the check
        // made when the receiver was registered.
        if (mBroadcastReceiver != null && needRegisterBroadcast()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver!!)
        }
        dismissLoadingDialog()
        mLoadingDialog = null
        mLoadingView = null
        mSubLoadingView = null
    }

    public override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, before initData. The first resume always loads data, and later
        // ones reload only when isNeedReload returns true.
        alwaysNeedReload()
        if (mIsFirstLoad) {
            initData()
            mIsFirstLoad = false
        } else if (isNeedReload()) {
            initData()
        }
    }

    /**
     * hide the soft keyboard on touch down when needed
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On a finger-down, the soft keyboard is hidden when UIUtils.isHideInput says so for the
        // focused view. The event is always passed on afterwards.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (UIUtils.isHideInput(v, ev)) {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * show the loading dialog
     */
    fun showLoadingDialog(text: String? = null) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        mLoadingDialog?.setLoadingText(text)
        mLoadingDialog?.show()
    }

    /**
     * dismiss the loading dialog
     */
    fun dismissLoadingDialog() {
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * The view is looked up by id on first use. If the layout has no such view, it stays null, so
     * this does nothing and the next call looks it up again.
     */
    fun showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = findViewById(R.id.partner_dialog_loading_view)
        }
        if (mLoadingView != null && mLoadingView?.visibility != View.VISIBLE) {
            mLoadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * hide the loading view
     */
    fun hideLoadingView() {
        // Does nothing if the view was never found by showLoadingView.
        if (mLoadingView != null && mLoadingView?.visibility != View.GONE) {
            mLoadingView?.visibility = View.GONE
        }
    }

    /**
     * Same lazy lookup and visibility rule as showLoadingView, but for the secondary loading view.
     */
    fun showSubLoadingView() {
        if (mSubLoadingView == null) {
            mSubLoadingView = findViewById(R.id.partner_sub_loading_view)
        }
        if (mSubLoadingView != null && mSubLoadingView?.visibility != View.VISIBLE) {
            mSubLoadingView?.visibility = View.VISIBLE
        }
    }

    fun hideSubLoadingView() {
        if (mSubLoadingView != null && mSubLoadingView?.visibility != View.GONE) {
            mSubLoadingView?.visibility = View.GONE
        }
    }

    fun touristMode(): Boolean {
        return PhxShareUtil.isTouristMode()
    }

    /**
     * An inner class so it can call the activity's onReceiveBroadcast. Intents without an action
     * are dropped.
     */
    inner class LocalBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != null) {
                onReceiveBroadcast(intent)
            }
        }
    }

    companion object {
        /**
         * 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes between keep-alive calls.
         */
        const val INTERVAL_TIME = 20 * 60 * 1000L

        /**
         * 4 × 60 × 1000 = 240,000 ms, which is 4 minutes between token refreshes in tourist mode.
         */
        const val INTERVAL_TIME_REFRESH_TOKEN = 4 * 60 * 1000L
    }
}
