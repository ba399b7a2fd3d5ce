/*
 * Shows an account-deletion or account-info web page in a WebView and returns to the home flow.
 * initView sets up the WebView and the header back button. initData then reads the intent extras,
 * sets the title, syncs a cookie on pro builds and loads the URL. When an account portal page
 * finishes loading, injected JavaScript hides its last footer and menu entries. The header back
 * button and the system back key both go through notifyHome, which finishes the screen.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityAccountDeletionBinding

class AccountDeletionActivity : BaseActivity<ActivityAccountDeletionBinding>() {

    /**
     * Set to this activity in initData; notifyHome needs it assigned before it sends its
     * broadcast.
     */
    private lateinit var ctx: Context

    companion object {
        private const val TAG = "AccountInfoAndAccountDeletion"

    }

    /**
     * Injects JavaScript in two steps: the first javascript: load defines hideQuitButton in the
     * page and the second calls it, so the order must stay. The function hides only the last
     * element of each class, and the try covers the Kotlin call, not errors raised inside the
     * page.
     */
    private fun hideQuitButton() {
        try {
            mBinding.accountDeletionWebView.loadUrl("javascript:function hideQuitButton() {" +
                    "console.log('hide quitButton');" +
                    "var elements = document.getElementsByClassName('footer-menu-phone');" +
                    "var menuElements = document.getElementsByClassName('myaccount-menu');" +
                    "elements[elements.length-1].style.display='none';" +
                    "menuElements[menuElements.length-1].style.display='none';" +
                    "}")
            mBinding.accountDeletionWebView.loadUrl("javascript:hideQuitButton();")
        }catch (e: Exception){
            PhX.log().e(TAG, "hideQuitButton error: $e")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings: WebSettings = mBinding.accountDeletionWebView.settings
        // 允许加载javascript
        webSettings.javaScriptEnabled = true
        // 禁止加载文件
        webSettings.allowFileAccess = false
        webSettings.setSupportZoom(false)
        webSettings.setGeolocationEnabled(false)
        webSettings.allowContentAccess = false
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        mBinding.accountDeletionWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                PhX.log().i(TAG, "onPageFinished url: $url")
                // Only pages under either account portal base URL, beta or production, get the
                // buttons hidden; other pages stay as loaded.
                if ((url != null && url.contains(TokenUtil.getBetaUniPortalAccountBaseUrl()))
                    || (url != null && url.contains(TokenUtil.getUniPortalAccountBaseUrl()))) {
                    hideQuitButton()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                PhX.log().i(TAG, "onPageStarted url: $url")
            }

            override fun onReceivedSslError(view: WebView?,
                                            handler: SslErrorHandler,
                                            error: SslError) {
                PhX.log().i(TAG, "onReceivedSslError error: $error")
                // The default handling cancels the load on any certificate error
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                // A missing request yields the text "null", which is logged and checked like any
                // other URL.
                val url: String = request?.url?.toString() ?: "null"
                PhX.log().i(TAG, "shouldOverrideUrlLoading url: $url")
                // Portal URLs are reloaded in this same WebView; every other URL also returns true
                // but without loadUrl, so the WebView does not navigate to it.
                return if (url.contains(TokenUtil.getUniPortalBaseUrl())
                    || url.contains(TokenUtil.getBetaUniPortalBaseUrl())) {
                    view!!.loadUrl(url)
                    true
                } else {
                    true
                }
            }
        }
        // 设置客户端
        mBinding.accountDeletionWebView.webChromeClient = object : WebChromeClient() {
            // Sends page console output, such as the message from hideQuitButton, to the app log;
            // returning true marks the message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                PhX.log().i(TAG, "js console log: ${consoleMessage?.message()}")
                return true
            }
        }
    }

    /**
     * In tourist mode this clears all cookies and broadcasts RELOAD_ALL inside the app before
     * closing; in any mode the screen finishes.
     */
    private fun notifyHome() {
        if (PhxShareUtil.isTouristMode()) {
            CookieUtils.removeAllCookie()
            val intent = Intent("com.huawei.partner360.RELOAD_ALL")
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        }
        finish()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_account_deletion
    }

    override fun initData() {
        ctx = this
        val accountDeletionUrl = intent.getStringExtra("ACCOUNT_DELETION_URL")
        val accountWapUrl = intent.getStringExtra("PARTNER360_COOKIE")
        // ACCOUNT_TYPE defaults to 1, which gives the deletion title, and 2 gives the info title.
        // Any other value leaves the header title unset.
        val accountType = intent.getIntExtra("ACCOUNT_TYPE", 1)
        when (accountType) {
            1 -> {
                mBinding.headerView.setTitle(getString(R.string.account_deletion))
            }
            2 -> {
                mBinding.headerView.setTitle(getString(R.string.account_info))
            }
        }
        // On pro builds the cookie passed as PARTNER360_COOKIE is synced before the page loads, so
        // the first request can carry it.
        if (Partner360LibraryApplication.isIsPro()) {
            CookieManager.syncCookie(accountWapUrl)
        }
        // Without ACCOUNT_DELETION_URL nothing is loaded and the WebView stays blank.
        accountDeletionUrl?.let {
            mBinding.accountDeletionWebView.loadUrl(accountDeletionUrl)
        }
    }

    override fun initView(intent: Intent?) {
        initWebView()
        mBinding.headerView.setBackClick {
            notifyHome()
        }
    }

    /**
     * super is not called; notifyHome finishes the activity itself, so the back key always goes
     * through the tourist-mode cleanup.
     */
    override fun onBackPressed() {
        notifyHome()
    }

    override fun onDestroy() {
        // The WebView is stopped, cleared, emptied of child views and destroyed before
        // super.onDestroy runs.
        mBinding.accountDeletionWebView.apply {
            this.stopLoading()
            clearHistory()
            this.removeAllViews()
            destroy()
        }
        super.onDestroy()
    }
}
