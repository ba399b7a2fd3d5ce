/*
 * Shows the privacy policy in a JavaScript-enabled WebView. initView picks the URL from a shared
 * value keyed by locale, falling back to a bundled asset, and must run before initData, which
 * reads that URL. initData rewrites https URLs through checkPrivacyUrl and loads the page. Link
 * taps are routed so that the SDK list assets open NewListOfSDKActivity, web links go to an
 * external viewer and everything else loads in place.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityPrivacyBinding
import com.huawei.partner360phone.util.ActivityManager

class NewPrivacyActivity : BaseActivity<NewActivityPrivacyBinding>() {
    /**
     * This default is used only if initView never runs, because initView overwrites it for every
     * locale.
     */
    private  var privacyUrl:String ="file:///android_asset/privacyPolicy.html"
    override fun layoutResId(): Int {
        return R.layout.new_activity_privacy
    }

    override fun initView(intent: Intent?) {
        val localeName = LanguageUtil.getLocaleName()
        privacyUrl = if (localeName == "simple_chinese") {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL",
                "file:///android_asset/privacyPolicy.html"
            )
        } else if (localeName == "es") {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL_EN",
                "file:///android_asset/privacyPolicy_es.html"
            )
        } else {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL_EN",
                "file:///android_asset/privacyPolicy_en.html"
            )
        }
    }

    private fun checkPrivacyUrl(url: String): String =
        Uri.parse(url).let { uri ->
            val uriBuilder = uri.buildUpon()
            val queryNames = uri.queryParameterNames
            // Make sure hasHeader is present and set to "0"
            if (!queryNames.contains("hasHeader")) {
                uriBuilder.appendQueryParameter("hasHeader", "0")
            } else {
                uriBuilder.clearQuery()
                queryNames.forEach {
                    if (!it.isNullOrEmpty()) {
                        uriBuilder.appendQueryParameter(
                            it,
                            if (it == "hasHeader") "0" else uri.getQueryParameter(it)
                        )
                    }
                }
            }
            uriBuilder.build().toString()
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val policyWebView = mBinding.policyWebView

        policyWebView.webChromeClient = WebChromeClient()
        val setting = policyWebView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        setting.setGeolocationEnabled(false)
        setting.allowContentAccess = false


        // Only https URLs are rewritten, and bundled file: assets load unchanged.
        privacyUrl =  if (privacyUrl.startsWith("https:")) {
                checkPrivacyUrl(privacyUrl) // 检查用户协议URL
            }else{
                privacyUrl
            }
        policyWebView.loadUrl(privacyUrl)

        policyWebView.webViewClient= object: WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?,request: WebResourceRequest?): Boolean {
                // A null request gives the string "null", which matches no branch and returns
                // false.
                var url = request?.url.toString()
                // Returning true stops the WebView from loading the URL itself, while false lets
                // it load in place.
                return if(url == "file:///android_asset/list_of_SDKs.html"  || url == "file:///android_asset/list_of_SDKs_en.html"){
                    ActivityManager.start(NewListOfSDKActivity::class.java)
                     true
                }else if ((url.startsWith("http://") || url.startsWith("https://"))) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    true
                } else {
                    false
                }
            }
        }

    }
}
