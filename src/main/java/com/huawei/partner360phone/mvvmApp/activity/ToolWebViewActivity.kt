/*
 * Hosts a web tool page in a WebView taken from WebViewManager and added to the layout's
 * container, with JavaScript, DOM storage and a Partner360JavaScript bridge on and file and
 * content access off. initView registers a local receiver that retitles the header, and initData
 * reads the URL extra, syncs cookies and loads it. The WebViewClient keeps links on the tool host
 * or the asset temp folder inside the view and hands all others to an external ACTION_VIEW intent.
 * After matching pages finish, it writes the user account into sessionStorage. onDestroy
 * unregisters the receiver and tears the WebView down.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.BackDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityToolWebviewBinding
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript
import com.huawei.partner360phone.util.WebViewManager
import com.huawei.partner360phone.widget.MyWebView

import org.json.JSONObject

class ToolWebViewActivity : BaseActivity<ActivityToolWebviewBinding>() {

    /**
     * Set in initData and nullable until then, so every use goes through a safe call and onDestroy
     * checks it before teardown.
     */
    private var webView: MyWebView? = null
    /**
     * Created on first registration and reused after that; onDestroy unregisters it only if it
     * exists.
     */
    private var mBroadcastReceiver: LocalBroadcastReceiver? = null

    // 注册广播监听器接收改变webview标题的广播
    private fun registerBroadCaseReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = LocalBroadcastReceiver()
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.huawei.partner360.SET_WEBTITLE")
        // The non-null assertion holds because the field was assigned just above when it was
        // empty.
        LocalBroadcastManager.getInstance(this@ToolWebViewActivity).registerReceiver(mBroadcastReceiver!!, intentFilter)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val headerViewTool = mBinding.headerViewTool
        headerViewTool.setShowBackDialog(true)
        // If this extra is missing or empty, the view is still configured but no page is loaded.
        val toolUrl = intent.getStringExtra("TOOL_WEBVIEW_URL")
        PhX.log().i("ToolWebView", "toolUrl: $toolUrl")
        webView = WebViewManager.obtain(this@ToolWebViewActivity)
        webView?.requestFocus(View.FOCUS_DOWN)
        webView?.isEnabled = true
        mBinding.toolWebViewContainer.addView(webView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ))
        val webSettings = webView?.settings
        webSettings?.let {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.setGeolocationEnabled(false)
            it.allowContentAccess = false
            it.allowFileAccess = false
            it.allowFileAccessFromFileURLs = false
            it.allowUniversalAccessFromFileURLs = false
            // Wide viewport plus overview mode lets a desktop-width page start zoomed out to the
            // screen width, and the user can still zoom in.
            it.setSupportZoom(true)
            it.setUseWideViewPort(true)
            it.loadWithOverviewMode = true
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            it.userAgentString = CommonUtils.getUserAgent(this@ToolWebViewActivity)
            it.cacheMode = WebSettings.LOAD_DEFAULT
        }
        // Registered before loadUrl because a WebView exposes injected objects only from the next
        // page load, so this order makes the first page see the bridge.
        webView?.addJavascriptInterface(
            Partner360JavaScript(this@ToolWebViewActivity),
            "Partner360JavaScript"
        )
        if (toolUrl != null && toolUrl.isNotEmpty()) {
            // Cookies are synced before the first request so it carries the session.
            CookieManager.syncCookie(CookieManager.getCookie())
            webView?.loadUrl(toolUrl)
        }
        webView?.webChromeClient = WebChromeClient()
        webView?.webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never follows a link on its own: allowed URLs
            // are reloaded explicitly and others leave the app, for example a link to another host
            // opens in the system browser. A null URL does nothing.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    // Only the hosts are compared, so any scheme or path on the tool host counts
                    // as in-app.
                    if (Uri.parse(it).host == Uri.parse(getString(R.string.tool_web_url)).host ||
                            it.startsWith("file:///android_asset/temp/")) {
                        view?.loadUrl(it)
                    } else {
                        // 其他站点的页面用系统浏览器打开，不带JS桥
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                val userAccount = PhxShareUtil.getUserInfo()?.userAccount
                if (url != null && url.isNotEmpty()) {
                    // Unlike the host check above, this is a substring match on the full tool URL,
                    // or on the one asset route.
                    if (url.contains(getString(R.string.tool_web_url)) ||
                            url.contains("file:///android_asset/temp/index.html#/xtob?")) {
                        // 账号作为JS字符串字面量转义后写入
                        view?.loadUrl("javascript:sessionStorage.setItem('ssd_x-user_account_session', ${JSONObject.quote(userAccount.toString())})")
                    }
                }
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     *  广播接收器 用以修改webview标题
     */
    inner class LocalBroadcastReceiver : BroadcastReceiver() {
        /**
         * Only the SET_WEBTITLE action changes the title; a missing title extra passes null to
         * setTitle.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                if (intent.action == "com.huawei.partner360.SET_WEBTITLE") {
                    mBinding.headerViewTool.setTitle(intent.getStringExtra("TOOL_WEBVIEW_TITLE"))
                }
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_tool_webview
    }

    override fun isNeedGray(): Boolean {
        return false
    }

    override fun initView(intent: Intent?) {
        registerBroadCaseReceiver()
    }

    /**
     * Back never steps through WebView history: it always opens the dialog, agree finishes the
     * activity and refuse only closes the dialog.
     */
    override fun onBackPressed() {
        val backDialog = BackDialog(this@ToolWebViewActivity)
        backDialog.setOnAgreeClickListener(object : BackDialog.OnAgreeClickListener {
            override fun onAgreeClick(view: View) {
                backDialog.dismiss()
                this@ToolWebViewActivity.finish()
            }

        })
        backDialog.setOnRefuseClickListener(object : BackDialog.OnRefuseClickListener {
            override fun onRefuseClick(view: View) {
                backDialog.dismiss()
            }
        })
        backDialog.show()
    }

    /**
     * The WebView is detached from its parent before destroy() because Android expects a WebView
     * to be out of the view tree when it is destroyed; loading is stopped and JavaScript turned
     * off first.
     */
    override fun onDestroy() {
        mBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this@ToolWebViewActivity).unregisterReceiver(it)
        }
        if (webView != null) {
            val parent = webView?.parent
            parent?.let {
                (it as ViewGroup).removeView(webView)
            }
            webView?.stopLoading()
            val webSettings = webView?.settings
            webSettings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.removeAllViews()
            webView?.destroy()
        }
        super.onDestroy()
    }
}
