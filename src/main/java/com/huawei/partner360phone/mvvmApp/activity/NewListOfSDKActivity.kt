/*
 * Shows the bundled list-of-SDKs HTML page in a WebView, picking the Chinese, Spanish or English
 * asset by the current locale name; the privacy page opens it when a link points at an SDK list
 * asset.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityListOfSdkBinding

class NewListOfSDKActivity : BaseActivity<NewActivityListOfSdkBinding>() {
    override fun layoutResId(): Int {
        return R.layout.new_activity_list_of_sdk
    }

    override fun initView(intent: Intent?) {
    }

    override fun initData() {
        val webView = mBinding.webViewOfSdk
        webView.webChromeClient = WebChromeClient()
        webView.settings.setGeolocationEnabled(false)
        webView.settings.allowContentAccess = false
        webView.settings.textZoom = 100

        // The locale is read each time initData runs, and any name other than "simple_chinese" or
        // "es" falls through to the English page.
        when (LanguageUtil.getLocaleName()) {
            "simple_chinese" -> {
                webView.loadUrl("file:///android_asset/list_of_SDKs.html")
            }
            "es" -> {
                webView.loadUrl("file:///android_asset/list_of_SDKs_es.html")
            }
            else -> {
                webView.loadUrl("file:///android_asset/list_of_SDKs_en.html")
            }
        }
    }
}
