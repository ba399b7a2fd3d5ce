/*
 * Shows a static feature-introduction page from the app's bundled assets in a WebView. A boolean
 * string resource chooses between two sets of HTML files, and the locale name read when the
 * activity is constructed picks the file within that set.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeaturesBinding

class NewFeaturesActivity : BaseActivity<NewActivityFeaturesBinding>() {
    /**
     * This is read once, when the activity object is created, so a language change while the
     * activity is alive is not seen until a new instance is made.
     */
    private val localeName : String = LanguageUtil.getLocaleName()
    override fun layoutResId(): Int {
        return R.layout.new_activity_features
    }

    override fun initView(intent: Intent?) {
    }
    override fun initData() {
        val webView = mBinding.features
        webView.webChromeClient = WebChromeClient()
        webView.settings.setGeolocationEnabled(false)
        webView.settings.allowContentAccess = false
        webView.settings.textZoom = 100

        // The resource text is parsed with toBoolean, so only a case-insensitive "true" selects
        // the fivegsail pages, and any other text falls back to the plain features pages.
        val useOepbIcon = Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()
        if (useOepbIcon) {
            when (localeName) {
                "simple_chinese" -> {
                    webView.loadUrl("file:///android_asset/features_fivegsail.html")
                }
                "es" -> {
                    webView.loadUrl("file:///android_asset/features_fivegsail_es.html")
                }
                else -> {
                    webView.loadUrl("file:///android_asset/features_fivegsail_en.html")
                }
            }
        } else {
            when (localeName) {
                "simple_chinese" -> {
                    webView.loadUrl("file:///android_asset/features.html")
                }
                "es" -> {
                    webView.loadUrl("file:///android_asset/features_es.html")
                }
                else -> {
                    webView.loadUrl("file:///android_asset/features_en.html")
                }
            }
        }
    }
}
