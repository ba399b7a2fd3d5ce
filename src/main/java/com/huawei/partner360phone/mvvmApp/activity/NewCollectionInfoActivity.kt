/*
 * Shows an information-collection notice from local HTML assets in a WebView. initData first
 * restricts the WebView settings. It then picks an asset from two inputs: the boolean resource
 * use_oepb_icon and the locale name, which is read once when the activity is constructed. Only
 * simplified Chinese gets a page that depends on the flag; Spanish and every other locale load the
 * same es or en page in both branches.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityCollectionInformationBinding

/**
 * 新信息收集协议界面
 */
class NewCollectionInfoActivity : BaseActivity<NewActivityCollectionInformationBinding>() {
    /**
     * 本地语言名称
     */
    private val localeName = LanguageUtil.getLocaleName()

    /**
     * layoutResId
     */
    override fun layoutResId(): Int {
        return R.layout.new_activity_collection_information
    }

    /**
     * 初始化界面
     */
    override fun initView(intent: Intent?) {

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        val webView = mBinding.webViewCollectInfo
        // A plain WebChromeClient handles browser-chrome events for the page, such as title and
        // progress updates.
        webView.webChromeClient = WebChromeClient()
        webView.settings.let { set ->
            set.setGeolocationEnabled(false)
            set.setAllowContentAccess(false)
            set.textZoom = 100
        }
        // The resource text is parsed with toBoolean, so only "true", in any letter case, turns
        // the flag on; any other text reads as false.
        val useOepbIcon = Partner360LibraryApplication.getAppContext().resources
            .getString(R.string.use_oepb_icon).toBoolean()
        if (useOepbIcon) {
            // Locale names are compared exactly; only "simple_chinese" and "es" have their own
            // pages, and every other name falls back to the English asset.
            if (localeName == "simple_chinese") {
                webView.loadUrl("file:///android_asset/collection_of_information_fivegsail.html")
            } else if (localeName == "es") {
                webView.loadUrl("file:///android_asset/collection_of_information_es.html")
            } else {
                webView.loadUrl("file:///android_asset/collection_of_information_en.html")
            }
        } else {
            if (localeName == "simple_chinese") {
                webView.loadUrl("file:///android_asset/collection_of_information.html")
            } else if (localeName == "es") {
                webView.loadUrl("file:///android_asset/collection_of_information_es.html")
            } else {
                webView.loadUrl("file:///android_asset/collection_of_information_en.html")
            }
        }
    }
}
