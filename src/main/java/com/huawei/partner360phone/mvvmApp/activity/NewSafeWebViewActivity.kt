/*
 * Displays a web resource in a WebView, with a selector for the page's language and a popup
 * listing the resource's authors and maintainers. dealIntent reads the intent extras and either
 * loads a product URL at once or asks SafeWebViewModel for data. The observers in initData react
 * to the resource detail, the language list and the author info. They write the shared fields mUrl
 * and languageCode, and checkUrl must rewrite mUrl before loadUrl sends it to the WebView. The
 * WebView client can also rewrite some image requests outside production and fetch them through
 * OkHttp.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.mvvmbean.LangInfo
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySafeWebViewBinding
import com.huawei.partner360phone.mvvmApp.adapter.AuthorInfoAdapter
import com.huawei.partner360phone.mvvmApp.adapter.WebLanguageAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.SafeWebViewModel
import java.net.URLDecoder
import javax.net.ssl.X509TrustManager
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared open so it can be subclassed. The binding comes from layoutResId, and initView and
 * initData are the entry points called by BaseActivity.
 */
open class NewSafeWebViewActivity : BaseActivity<NewActivitySafeWebViewBinding>() {
    /**
     * The three URL_TYPE_* codes are worked out in getEquipLangAndAuthorInfo and passed to
     * getEquipAuthorDetail so the author request knows which kind of identifier it carries.
     */
    companion object {
        private const val TAG = "WebViewSafe"
        //appId 链接
        private const val URL_TYPE_APP = 1
        //storyId 链接
        private const val URL_TYPE_STORY = 2
        //其他链接
        private const val URL_TYPE_CASE = 3
    }
    /**
     * Read from the intent in dealIntent. It is synced into the cookie store before every load and
     * passed to each view model request.
     */
    private var mCookie: String? = null
    internal var csrfToken: String? = null
    /**
     * Set in dealIntent from DEFAULT_TENANT_ID, which falls back to 1 when the extra is missing.
     * It is used as the tenant for the language and author requests.
     */
    internal var defaultTenantId: Int = 0
    //本地存储的多语言
    private var localLanguageBean: LanguageBean? = null
    //是否有本地存储过
    private var hasLocalWebLanguage: Boolean = false
    //web多语言 adapter
    internal val webLanguageAdapter by lazy { WebLanguageAdapter() }
    //web多语言弹窗
    internal lateinit var languageMenu: PopupWindow
    /**
     * Decides the loading path. REAL_PRODUCT_RESOURCE_TYPE takes its URL from JSON content through
     * getReadProductPath, and any other type uses a plain path. It also decides whether the author
     * button is visible.
     */
    private var mResType = Constants.RESOURCE_TYPE_SAFEWEB_PAGE
    /**
     * Only "simple_chinese" and "es" change the defaults in checkUrl, setWebLanguageList,
     * getReadProductPath and the title choice. Every other value, including empty, is treated as
     * English.
     */
    private var appLanguage: String = ""
    private var userEmail: String = ""
    private var mWebViewTitle: String? = null
    /**
     * Holds either a full URL (it contains "//") or an identifier that is sent to
     * getResourceDetail. For product resources it may be JSON, which getReadProductPath turns into
     * a URL.
     */
    internal var resourcePath: String = ""
    //当前页面的语言，只有zh，en，es 3个选项
    private var languageCode: String = "zh"

    //当前加载的地址
    private var mUrl: String? = null

    private val mViewModel: SafeWebViewModel by viewModels()

    /**
     * Tracks whether a custom view from the page (for example a fullscreen video) is attached to
     * fullscreenWeb, so show and hide each run once.
     */
    private var isFullScreen: Boolean = false

    private lateinit var mClipboardManager: ClipboardManager
    private lateinit var mOnPrimaryClipChangedListener: ClipboardManager.OnPrimaryClipChangedListener
    private var resourceAuthorPop: PopupWindow = PopupWindow()
    /**
     * Limits the copy toast to once for each opening of the author popup. The header-info click
     * resets it, and the clipboard listener sets it.
     */
    private var isShowCopyHint = false
    //维护与作者展示 List
    private val maintainerList: MutableList<AuthorAndMaintainerInfo> = mutableListOf()
    private val authorList: MutableList<AuthorAndMaintainerInfo> = mutableListOf()
    private val maintainerAdapter by lazy { AuthorInfoAdapter(this) }
    private val authorAdapter by lazy { AuthorInfoAdapter(this) }

    override fun layoutResId(): Int {
        return R.layout.new_activity_safe_web_view
    }

    override fun isNeedGray(): Boolean {
        return false
    }

    override fun needObserveNetworkChange(): Boolean {
        return true
    }

    override fun needAdjustMetrics(): Boolean {
        return false
    }

    /**
     * With no connection this only shows an error toast. Otherwise, on any non-WIFI network, it
     * warns about data cost once and then stores the "WIFI" flag, so the warning is not shown
     * again while that shared value stays true.
     */
    private fun checkNetWorStatus() {
        if (!PxNetworkUtils.hasInternet(this)) {
            CommonUtils.showToast(this, R.string.app_network_error)
            return
        }
        val isUseTips = PhxShareUtil.getShareValue("WIFI", false)
        if (PxNetworkUtils.getNetworkType(this) != "WIFI" && !isUseTips) {
            CommonUtils.showToast(this, R.string.app_no_wifi_cost)
            PhxShareUtil.putShareValue("WIFI", true)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(intent: Intent?) {
        UIUtils.showTopBackground(this, R.color.app_background)
        // Runs before dealIntent, so the network warning appears even when the intent carries no
        // usable path.
        checkNetWorStatus()

        // Must run before the settings below only in the sense that it fills the fields used
        // later. Product URLs may start loading from inside this call.
        dealIntent(intent)

        val webSettings: WebSettings = mBinding.safeWebView.settings
        webSettings.userAgentString = CommonUtils.getUserAgent(this)
        webSettings.setGeolocationEnabled(false)
        // 禁止访问 content provider
        webSettings.setAllowContentAccess(false)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(false)
        mBinding.webBack.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is an imported top-level property, so the 500 ms window is shared with
            // any other code that writes it. It is updated even on ignored clicks. For example,
            // clicks at 1000, 1300 and 1700 ms: the second is 300 ms after the first and is
            // ignored, and the third is 400 ms after the second, so it is ignored as well.
            val isClickable = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isClickable) {
                finish()
            }
        }

        initWebViewClient()
        initWebChromeClient()
        initAuthorInfoPop()
        registerClipEvents()
    }

    /**
     * Called from initView and again from onNewIntent with isNewIntent set to true, which makes
     * loadUrl also force a page reload. A null intent changes nothing.
     */
    private fun dealIntent(intent: Intent?, isNewIntent: Boolean = false) {
        if (intent == null) {
            return
        }
        resourcePath = intent.getStringExtra("RESOURCE_PARAM") ?: ""
        mResType = intent.getIntExtra("RESOURCE_TYPE", Constants.RESOURCE_TYPE_SAFEWEB_PAGE)
        appLanguage = intent.getStringExtra("APP_LANGUAGE") ?: ""
        localLanguageBean = GsonUtil.stringToBean(
            intent.getStringExtra("LOCAL_WEB_LANGUAGE"),
            LanguageBean::class.java
        )

        // A "//" marks resourcePath as a ready URL. Without it, the value is treated as an
        // identifier and resolved through getResourceDetail.
        val hasLanguage = resourcePath.contains("//")

        csrfToken = intent.getStringExtra("PARTNER_CSRF_TOKEN")
        defaultTenantId = intent.getIntExtra("DEFAULT_TENANT_ID", 1)
        mCookie = intent.getStringExtra("PARTNER360_COOKIE")
        userEmail = intent.getStringExtra("USER_EMAIL") ?: ""
        // Sets languageCode from the stored language before any language list arrives. A missing
        // stored bean gives null, which maps to "en".
        setLangCode(localLanguageBean?.langId)

        // For product URLs, getReadProductPath picks the language-specific URL if the path is
        // JSON. If it is not JSON, the path is kept unchanged.
        if (Constants.REAL_PRODUCT_RESOURCE_TYPE == mResType && hasLanguage) {
            resourcePath =
                getReadProductPath(resourcePath)
            PhX.log()
                .i(TAG, "real ProductResource:$resourcePath")
        } else {
            //获取多语言信息
            if (hasLanguage) {
                // For a non-product URL, this only requests the language list. The page loads
                // later, when the resourceLangListInfo observer runs.
                getEquipLangAndAuthorInfo(resourcePath, defaultTenantId, csrfToken)
            }
            PhX.log().i(TAG, "case ProductResource:$resourcePath")
        }

        // This is reached when the extra is missing or the product JSON lacks the needed key. It
        // returns before the loading view is shown.
        if (resourcePath.isEmpty()) {
            PhX.log().e(TAG, "can not open safeWebView, resourcePath or resourceId is null or empty !")
            return
        }
        mWebViewTitle = intent.getStringExtra("RESOURCE_TITLE")
        mBinding.webHeaderTitle.text = mWebViewTitle
        showLoadingView()
        // Only the product case loads here. The other URL case waits for the language list
        // observer, which calls loadUrl.
        if (hasLanguage) {
            mUrl = resourcePath
            if (Constants.REAL_PRODUCT_RESOURCE_TYPE == mResType) {
                checkUrl()
                loadUrl(isNewIntent)
            }
        } else {
            // For an identifier, the resourceDetail observer in initData continues the work: it
            // sets the title and mUrl, then loads or requests languages.
            mViewModel.getResourceDetail(resourcePath, mCookie, csrfToken)
        }
    }

    private fun initWebViewClient() {
        mBinding.safeWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                // Hides the loading view shown by dealIntent. It runs for each page that finishes,
                // including reloads.
                hideLoadingView()
            }

            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError,
            ) {
                PhX.log().e(TAG,"onReceivedSslError:$sslError")
                // Only an SSL_UNTRUSTED primary error can proceed. It does so only when the
                // certificate has no host-name mismatch and isTrustedByApp accepts it. Every other
                // primary error cancels the load.
                when (sslError.primaryError) {
                    SslError.SSL_UNTRUSTED -> {
                        PhX.log().e(TAG,"onReceivedSslError:SslError.SSL_UNTRUSTED")
                        if (!sslError.hasError(SslError.SSL_IDMISMATCH) && isTrustedByApp(sslError.certificate)) {
                            sslErrorHandler.proceed()
                        } else {
                            sslErrorHandler.cancel()
                        }
                    }
                    else -> {
                        sslErrorHandler.cancel()
                    }
                }

            }
            override fun onReceivedHttpAuthRequest(
                webView: WebView,
                httpAuthHandler: HttpAuthHandler,
                host: String,
                realm: String,
            ) {
                PhX.log().e(TAG,"onReceivedHttpAuthRequest:$realm")
                // Every HTTP authentication challenge is cancelled, so pages that need it fail to
                // load.
                httpAuthHandler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?,
            ): Boolean {
                // Returning the default result lets the WebView follow every navigation itself.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun onReceivedError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceError: WebResourceError,
            ) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                PhX.log()
                    .e(TAG,
                        "onReceivedError: " + webResourceRequest.url + " --> " + webResourceError.description
                    )
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                // When request is null, toString gives "null", which matches none of the prefixes
                // below, so no rewrite happens.
                val url = request?.url.toString()

                val errorUsolUatUrl = "//media-test.example/"
                val correctUsolUatUrl =
                    "//media-test.example/mcloud/umag/ProxyForImage/ext_beta_exp/"

                val errorUsolUrl = "//store-test.example/"
                val correctUsolUrl = correctUsolUatUrl

                val errorUsolBetaUrl = "//beta.store.example/"
                val correctUsolBetaUrl = correctUsolUatUrl

                val errorUsolCloudUrl = "//exp.store.example/"
                val correctUsolCloudUrl = correctUsolUatUrl

                var isNeedRedirect = false
                var redirectUrl = ""
                val requestHeaders: Map<String, String>? = request?.requestHeaders
                // Applies only outside production. The four prefixes are tested in order, the
                // first match wins, and each one is replaced by the same proxy prefix. The first
                // test also skips URLs that already contain the corrected prefix, because that
                // prefix itself contains "//media-test.example/". Without the check,
                // ".../media-test.example/mcloud/.../a.png" would be rewritten again and get the
                // proxy path twice.
                if (!Partner360LibraryApplication.isIsPro()) {
                    if (request != null && url.contains(errorUsolUatUrl)
                        && !url.contains(correctUsolUatUrl)
                    ) {
                        isNeedRedirect = true
                        redirectUrl = url.replace(errorUsolUatUrl, correctUsolUatUrl)
                    } else if (url.contains(errorUsolUrl)) {
                        isNeedRedirect = true
                        redirectUrl = url.replace(errorUsolUrl, correctUsolUrl)
                    } else if (url.contains(errorUsolBetaUrl)) {
                        isNeedRedirect = true
                        redirectUrl = url.replace(errorUsolBetaUrl, correctUsolBetaUrl)
                    } else if (url.contains(errorUsolCloudUrl)) {
                        isNeedRedirect = true
                        redirectUrl = url.replace(errorUsolCloudUrl, correctUsolCloudUrl)
                    }
                }
                if (isNeedRedirect) {
                    // The rewritten URL is fetched by getNewWebResourceResponse. If that returns
                    // null, the WebView loads the original request itself.
                    return getNewWebResourceResponse(redirectUrl, requestHeaders)
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Older overload, kept for platforms that still call it. It only logs the error.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                PhX.log()
                    .e(TAG, "onReceivedError errorCode:" + errorCode + " ,description:" + description)
            }

        })
    }

    private fun initWebChromeClient() {
        mBinding.safeWebView.webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                // Only undoes the fullscreen state when onShowCustomView set it, so a stray hide
                // call leaves the window flags alone.
                if (isFullScreen) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    mBinding.fullscreenWeb.removeAllViews()
                    if (mBinding.fullscreenWeb.visibility != View.GONE) {
                        mBinding.fullscreenWeb.visibility = View.GONE
                    }
                    isFullScreen = false
                }
                super.onHideCustomView()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                //没有标题时使用网页标题
                if (mWebViewTitle.isNullOrEmpty()) {
                    mBinding.webHeaderTitle.text = title
                }
            }

            override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
                // The guard stops a second custom view from being added to fullscreenWeb while one
                // is already shown.
                if (!isFullScreen) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    mBinding.fullscreenWeb.addView(view)
                    if (mBinding.fullscreenWeb.visibility != View.VISIBLE) {
                        mBinding.fullscreenWeb.visibility = View.VISIBLE
                    }
                    isFullScreen = true
                }
                super.onShowCustomView(view, customViewCallback)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                PhX.log().d(TAG, "onConsoleMessage ${consoleMessage?.message()} ")
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    override fun initData() {
        mViewModel.resourceDetail.observe(this) {
            // A null detail ends the loading state and leaves the WebView empty.
            if (it == null) {
                hideLoadingView()
                return@observe
            }
            // The Chinese name is used only for "simple_chinese". Every other app language gets
            // nameen.
            mWebViewTitle = if (appLanguage == "simple_chinese") {
                it.name
            } else {
                it.nameen
            }
            mBinding.webHeaderTitle.text = mWebViewTitle
            //如果是产品资料
            if (mResType == Constants.REAL_PRODUCT_RESOURCE_TYPE) {
                //从 content 中解析地址
                mUrl = getReadProductPath(it.content ?: "")

                checkUrl()
                loadUrl(false)

            } else {
                // Loading is deferred. The language request's observer sets the lang parameter and
                // then calls loadUrl.
                mUrl = it.path
                //获取多语言信息
                it.path?.let { path ->
                    getEquipLangAndAuthorInfo(path, defaultTenantId, csrfToken)
                }
            }
            PhX.log().i(TAG, "remoteResourcePath:$mUrl")
        }

        mViewModel.resourceLangListInfo.observe(this) {
            // An empty or null list falls back to two built-in entries, Chinese with id "1" and
            // English with id "2", and the selector is shown for them.
            if (it == null || it.isEmpty()) {
                val lang1 =
                    LangInfo("1", "", "", "1", "简体中文", "Chinese", "zh-CN", "简体中文", "1", "简体中文", "Chinese", "zh-CN", "简体中文")
                val lang2 =
                    LangInfo("2", "", "", "2", "英文", "English", "en-US", "English", "2", "英文", "English", "en-US", "English")
                val sampleResourceLangList = listOf(lang1, lang2)
                setWebLanguageList(sampleResourceLangList)
            } else if (it.size == 1) {
                if (mBinding.llWebLanguage.visibility != View.GONE) {
                    mBinding.llWebLanguage.visibility = View.GONE
                }
                checkUrl()
            } else {
                setWebLanguageList(it)
            }
            // Every branch ends here. In the empty and multi-entry cases, setWebLanguageList has
            // already rewritten mUrl through checkUrl.
            loadUrl(false)
        }

        // Builds the display lists for the author popup. Names follow languageCode at the moment
        // the data arrives, and the department always uses deptCn. A null sublist leaves the
        // previous entries in place.
        mViewModel.resourceAuthorInfo.observe(this) {
            it.let {
                it.maintainerList?.let { list ->
                    maintainerList.clear()
                    list.forEach { item ->
                        val display = if (languageCode == "zh") {
                            "${item?.displayNameCn} ${item?.userAccount}"
                        } else {
                            "${item?.displayNameEn} ${item?.userAccount}"
                        }
                        maintainerList.add(AuthorAndMaintainerInfo(display, item?.deptCn))
                    }
                }

                it.authorList?.let { list ->
                    authorList.clear()
                    list.forEach { item ->
                        val display = if (languageCode == "zh") {
                            "${item?.displayNameCn} ${item?.userAccount}"
                        } else {
                            "${item?.displayNameEn} ${item?.userAccount}"
                        }
                        authorList.add(AuthorAndMaintainerInfo(display, item?.deptCn))
                    }
                }
            }
        }


    }

    // 语言切换需要调用这个接口重新loadUrl
    internal fun loadUrl(isNewIntent: Boolean) {
        // Reads mUrl into a local copy so the null check and the load use the same value. A blank
        // URL is ignored.
        val url = mUrl
        if (url.isNullOrBlank()) {
            return
        }
        PhX.log().d(TAG, "load url: $mUrl")
        // The cookie is synced before loadUrl so the first request already carries it.
        CookieManager.syncCookie(mCookie)
        mBinding.safeWebView.loadUrl(url)
        if (isNewIntent) {
            // Runs only for a new intent, to force a reload that bypasses the cache when the same
            // URL was already showing.
            mBinding.safeWebView.loadUrl("javascript:window.location.reload(true)")
        }
    }

    // 重新组装地址，拼接语言参数
    internal fun checkUrl(language: String = "") {
        val uri: Uri = Uri.parse(mUrl)
        val builder: Uri.Builder = uri.buildUpon()
        val queryParameterKeys: Set<String> = uri.queryParameterNames
        var pluginLanguage = language.replace("-", "_")
        // An empty language falls back to appLanguage: "simple_chinese" gives zh_CN, "es" gives
        // es_ES, and anything else gives en_US. A non-empty language only has "-" turned into "_".
        if (language == "") {
            pluginLanguage = "en_US"
            when (appLanguage) {
                "simple_chinese" -> {
                    pluginLanguage = "zh_CN"
                }

                "es" -> {
                    pluginLanguage = "es_ES"
                }
            }
        }
        if (!queryParameterKeys.contains("lang")) {
            builder.appendQueryParameter("lang", pluginLanguage)
        } else {
            // The query is rebuilt only when lang already exists. Key order is kept, empty keys
            // are dropped, and getQueryParameter keeps only the first value of a repeated key.
            builder.clearQuery()
            for (key: String in queryParameterKeys) {
                if (key.isNotEmpty()) {
                    builder.appendQueryParameter(key,
                        if (key == "lang") pluginLanguage else uri.getQueryParameter(key))
                }
            }
        }
        // langMode is added only when absent. An existing value is kept as it is.
        if (!queryParameterKeys.contains("langMode")) {
            builder.appendQueryParameter("langMode", "urlForce")
        }
        mUrl = CommonUtils.checkToUmagUrl(builder.build().toString())
    }

    /**
     * Picks the initial language in three tiers: the stored language id, then the app language (1,
     * 6 or 2), then the first entry, with a toast. Each match sets the label, languageCode, the
     * checked row and the lang parameter. Callers pass non-empty lists. hasLocalWebLanguage is
     * cleared only in onNewIntent, so after the first match later calls skip the second and third
     * tiers.
     */
    private fun setWebLanguageList(list: List<LangInfo>) {
        if (mBinding.llWebLanguage.visibility != View.VISIBLE) {
            mBinding.llWebLanguage.visibility = View.VISIBLE
        }
        list.forEachIndexed { index, language ->
            if (localLanguageBean != null && language.referLangId.toInt() == localLanguageBean?.langId) {
                mBinding.tvWebLanguage.text = language.referLangName
                setLangCode(language.referLangId.toInt())
                webLanguageAdapter.checkedPosition = index
                hasLocalWebLanguage = true
                checkUrl(language.referLangCode)
            }
        }
        // Example: appLanguage "es" maps to id 6. If the list only holds ids 1 and 2, nothing
        // matches and the first-entry fallback below applies.
        if (!hasLocalWebLanguage) {
            val langId: Int = when (appLanguage) {
                "simple_chinese" -> 1
                "es" -> 6
                else -> 2
            }
            list.forEachIndexed { index, language ->
                if (language.referLangId.toInt() == langId) {
                    mBinding.tvWebLanguage.text = language.referLangName
                    setLangCode(language.referLangId.toInt())
                    webLanguageAdapter.checkedPosition = index
                    hasLocalWebLanguage = true
                    checkUrl(language.referLangCode)
                }
            }
        }
        if (!hasLocalWebLanguage) {
            mBinding.tvWebLanguage.text = list[0].referLangName
            webLanguageAdapter.checkedPosition = 0
            // The toast names the stored language when one exists, otherwise the first entry's
            // name.
            val toast = String.format(
                getString(R.string.default_language),
                localLanguageBean?.langNameCn ?: list[0].referLangName
            )
            CommonUtils.showToast(this, toast)
            checkUrl(list[0].referLangCode)
            setLangCode(list[0].referLangId.toInt())
        }
        initWebLanguageClick(list)
        // Requests author info only after languageCode is final, because the request sends
        // languageCode.
        getEquipLangAndAuthorInfo(resourcePath, defaultTenantId, csrfToken, true)
    }

    /**
     * Maps language ids to the three codes used in the UI text: 1 gives zh, 2 gives en, 6 gives
     * es. Any other id, including null, gives "en".
     */
    fun setLangCode(langId: Int?) {
        languageCode = when (langId) {
            1 -> "zh"
            2 -> "en"
            6 -> "es"
            else -> "en"
        }
    }

    /**
     * Each click builds a new PopupWindow and reassigns languageMenu. The item listener uses the
     * list captured when this listener was set.
     */
    private fun initWebLanguageClick(list: List<LangInfo>) {
        mBinding.llWebLanguage.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            val isClickable = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isClickable) {
                mBinding.ivWebLanguage.setBackgroundResource(R.mipmap.ic_close_menu)
                // 弹窗内容view
                val menuView =
                    LayoutInflater.from(this).inflate(R.layout.layout_web_language_menu, null)

                // Focusable is true, so a touch outside the popup dismisses it and the dismiss
                // listener restores the arrow icon.
                languageMenu = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                languageMenu.showAsDropDown(mBinding.flWebHeader, 0, 0, Gravity.END)
                languageMenu.setOnDismissListener {
                    mBinding.ivWebLanguage.setBackgroundResource(R.mipmap.ic_open_menu)
                }
                with(menuView.findViewById<RecyclerView>(R.id.rv_web_language)) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = webLanguageAdapter
                    setHasFixedSize(true)
                    ((layoutManager) as LinearLayoutManager).scrollToPosition(webLanguageAdapter.checkedPosition)
                }
                webLanguageAdapter.setData(list)
                webLanguageAdapter.setOnItemClickListener(object :
                    BindingRecyclerViewAdapter.OnItemClickListener<LangInfo> {
                    override fun onItemClick(view: View, position: Int, itemType: LangInfo) {
                        // Choosing the language that is already selected does nothing: no
                        // broadcast and no reload.
                        if (position == webLanguageAdapter.checkedPosition) {
                            return
                        }

                        //发送广播通知宿主页语言已经切换
                        val intent = Intent("com.huawei.partner360.CHANGE_WEB_LANGUAGE")
                        // The bean carries the id and puts referLangName in both name fields.
                        intent.putExtra("BROADCAST_WEB_LANGUAGE", GsonUtil.beanToString(
                            LanguageBean(itemType.referLangId.toInt(), itemType.referLangName, itemType.referLangName)
                        ))
                        sendBroadcast(intent)

                        mBinding.tvWebLanguage.text = itemType.referLangName
                        languageMenu.dismiss()
                        // checkUrl rewrites lang before loadUrl reads mUrl. setLangCode must come
                        // before the author request, which sends languageCode.
                        checkUrl(itemType.referLangCode)
                        loadUrl(false)
                        setLangCode(itemType.referLangId.toInt())
                        getEquipLangAndAuthorInfo(resourcePath, defaultTenantId, csrfToken, true)
                    }
                })
            }
        }
    }

    //获取多语言信息，或作者和维护单位信息
    fun getEquipLangAndAuthorInfo(
        url: String,
        tenantId: Int,
        public_key: String?,
        isAuthor: Boolean = false,
    ) {
        var gopId = url
        val urlType: Int
        if (url.isNotEmpty()) {
            if (url.contains("storyId=")) {
                val path = url.split("storyId=")
                gopId =
                    if (path[1].contains("&")) path[1].split("&")[0] else path[1]
                if (gopId.contains("#")) {
                    gopId = gopId.split("#")[0]
                }
                urlType = URL_TYPE_STORY
            } else if (url.contains("easy/evolution/preview?appId=")) {
                val path = url.split("appId=")
                gopId =
                    if (path[1].contains("&")) path[1].split("&")[0] else path[1]
                if (gopId.contains("#")) {
                    gopId = gopId.split("#")[0]
                }
                urlType = URL_TYPE_APP
            } else {
                urlType = URL_TYPE_CASE
            }
        } else {
            gopId = ""
            urlType = URL_TYPE_CASE
        }

        if (!isAuthor) {
            // Only a whole URL (the case type) can start with "https:". It is URL-decoded before
            // the language request, and otherwise the identifier is sent as is.
            if (gopId.startsWith("https:")) {
                gopId = URLDecoder.decode(gopId, "UTF-8")
                mViewModel.getEquipLangDetail(gopId, tenantId, mCookie, public_key)
            } else {
                mViewModel.getEquipLangDetail(gopId, tenantId, mCookie, public_key)
            }
        } else {
            // The author request is made only for emails ending in either of the two constant
            // suffixes. Otherwise nothing is sent and the author lists keep their earlier
            // contents. The header button is shown only for the safe web page type.
            if (userEmail.endsWith(Constants.HUAWEI_EMAIL) || userEmail.endsWith(Constants.H_PARTNER_EMAIL)) {
                mBinding.flHeaderInfo.isVisible = mResType == Constants.RESOURCE_TYPE_SAFEWEB_PAGE
                mViewModel.getEquipAuthorDetail(
                    urlType, tenantId, gopId, languageCode, mCookie, public_key)
            }
        }
    }

    private fun initAuthorInfoPop() {
        // Opening the popup resets isShowCopyHint, so the next clipboard change shows the copy
        // toast again.
        mBinding.flHeaderInfo.setOnClickListener {
            isShowCopyHint = false
            if (maintainerList.isEmpty() && authorList.isEmpty()) {
                // languageCode is always zh, en or es, so one of the three toasts always shows.
                if (languageCode == "zh") {
                    CommonUtils.showToast(this, getString(R.string.no_author_hint_zh))
                } else if (languageCode == "es") {
                    CommonUtils.showToast(this, getString(R.string.no_author_hint_es))
                } else if (languageCode == "en") {
                    CommonUtils.showToast(this, getString(R.string.no_author_hint_en))
                }
            } else {
                val menuView = LayoutInflater.from(this)
                    .inflate(R.layout.pop_web_author_info, null)
                val parentView: View = mBinding.flHeaderInfo
                // The width is fixed at 400 dp and the height wraps the content. Focusable is
                // true, so an outside touch dismisses the popup.
                resourceAuthorPop = PopupWindow(menuView,
                    dp2px(400)
                    , ViewGroup.LayoutParams.WRAP_CONTENT, true)
                val contentView = resourceAuthorPop.contentView
                val llMaintainer = contentView.findViewById<LinearLayout>(R.id.ll_maintainer)
                val llAuthor = contentView.findViewById<LinearLayout>(R.id.ll_author)
                val tvMaintainer = contentView.findViewById<TextView>(R.id.tv_maintainer)
                val tvAuthor = contentView.findViewById<TextView>(R.id.tv_author)
                val rvMaintainer = contentView.findViewById<RecyclerView>(R.id.rv_maintainer)
                val rvAuthor = contentView.findViewById<RecyclerView>(R.id.rv_author)
                rvMaintainer?.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = maintainerAdapter
                    setHasFixedSize(true)
                }
                rvAuthor?.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = authorAdapter
                    setHasFixedSize(true)
                }
                // Sections with no entries are hidden, so only a non-empty list is shown.
                if (maintainerList.isEmpty()) {
                    if (llMaintainer != null && llMaintainer.visibility != View.GONE) {
                        llMaintainer.visibility = View.GONE
                    }
                }

                if (authorList.isEmpty()) {
                    if (llAuthor != null && llAuthor.visibility != View.GONE) {
                        llAuthor.visibility = View.GONE
                    }
                }
                if (languageCode == "zh") {
                    tvMaintainer.setText(R.string.pop_operating_entity_zh)
                    tvAuthor.setText(R.string.pop_author_zh)
                } else if (languageCode == "es") {
                    tvMaintainer.setText(R.string.pop_operating_entity_es)
                    tvAuthor.setText(R.string.pop_author_es)
                } else if (languageCode == "en") {
                    tvMaintainer.setText(R.string.pop_operating_entity_en)
                    tvAuthor.setText(R.string.pop_author_en)
                }
                maintainerAdapter.setData(maintainerList)
                authorAdapter.setData(authorList)
                // The content is measured before showing to learn its width. Example: content 1200
                // px and button 150 px give offsetX = abs(1050 / 2) = 525, so the popup shifts 525
                // px left and is centered under the button.
                contentView.measure(
                    makeDropDownMeasureSpec(resourceAuthorPop.width),
                    makeDropDownMeasureSpec(resourceAuthorPop.height))
                val offsetX = abs((contentView.measuredWidth - parentView.width) / 2)
                resourceAuthorPop.showAsDropDown(parentView, -offsetX, 0, Gravity.START)
                // Dims the activity window to 0.6 while the popup is open. The dismiss listener
                // restores full opacity.
                setBackgroundAlpha(0.6f)
                resourceAuthorPop.setOnDismissListener {
                    setBackgroundAlpha(1f)
                }
            }
        }
    }

    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.alpha = bgAlpha
        window?.attributes = lp
    }

    /**
     * Turns a popup width or height into a MeasureSpec: WRAP_CONTENT becomes UNSPECIFIED, and a
     * fixed pixel size becomes EXACTLY with that size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int =
            if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    private fun registerClipEvents() {
        mClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Any change to the primary clip while the flag is false and the clip has items shows a
        // localized toast, closes the author popup and sets the flag. This limits it to one toast
        // until the popup is opened again.
        mOnPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
            if (!isShowCopyHint) {
                if (mClipboardManager.hasPrimaryClip()) {
                    val count: Int? = mClipboardManager.primaryClip?.itemCount
                    if (count!! > 0) {
                        if (languageCode == "zh") {
                            CommonUtils.showToast(this, getString(R.string.already_copy_zh))
                        } else if (languageCode == "es") {
                            CommonUtils.showToast(this, getString(R.string.already_copy_es))
                        } else if (languageCode == "en") {
                            CommonUtils.showToast(this, getString(R.string.already_copy_en))
                        }
                        resourceAuthorPop.dismiss()
                        isShowCopyHint = true
                    }
                }
            }
        }
        // The listener is removed in onDestroy. Both lateinit fields are set here, so initView
        // must have run before onDestroy touches them.
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    /**
     * Reuses this activity for a new resource. dealIntent reloads with a forced refresh, and
     * hasLocalWebLanguage is cleared so the next language list runs the stored and app-language
     * lookups again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkNetWorStatus()
        dealIntent(intent, true)
        hasLocalWebLanguage = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the clipboard listener, which holds a reference to this activity. Child views
        // are removed before the WebView is destroyed.
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener)
        mBinding.safeWebView.removeAllViews()
        mBinding.safeWebView.destroy()
    }

    // 用应用自身的证书校验WebView收到的证书
    private fun isTrustedByApp(certificate: SslCertificate): Boolean {
        // Below Android Q the X509 form is not read, so the method returns false and the SSL error
        // is cancelled. Otherwise the certificate is accepted if any X509TrustManager from
        // NetWorkUtil validates it with auth type "UNKNOWN". A null trust manager array gives
        // false.
        val x509 = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) certificate.x509Certificate else null) ?: return false
        return NetWorkUtil.getTrustManagers(this)?.filterIsInstance<X509TrustManager>()?.any {
            runCatching { it.checkServerTrusted(arrayOf(x509), "UNKNOWN") }.isSuccess
        } ?: false
    }

    /**
     * Fetches the rewritten URL synchronously with a fresh OkHttpClient. It adds the stored cookie
     * and CSRF token, then copies the WebView's own request headers. Any exception, including one
     * from building WebResourceResponse, is logged and turns into null.
     */
    private fun getNewWebResourceResponse(
        redirectUrl: String,
        requestHeaders: Map<String, String>?,
    ): WebResourceResponse? {
        return try {
            val client = OkHttpClient()
            val requestBuilder = Request.Builder()
                .url(redirectUrl)
                .get()
            requestBuilder.addHeader("cookie", CookieManager.getCookieWithVariableToken())
            requestBuilder.addHeader("csrf-token", PhxShareUtil.getCsrfToken())
            requestHeaders?.let {
                for ((key, value) in requestHeaders) {
                    requestBuilder.addHeader(key, value)
                }
            }
            val response = client.newCall(requestBuilder.build()).execute()
            val responseHeaders = response.headers()
            val headMap = responseHeaders.toMultimap()
            val headMapWillPass = mutableMapOf<String, String>()
            // When a header name has several values, each one overwrites the last, so only the
            // final value is passed to the WebView.
            if (headMap.isNotEmpty()) {
                for (key in responseHeaders.names()) {
                    val values = headMap[key]
                    for (value in values!!) {
                        headMapWillPass[key] = value
                    }
                }
            }
            if (!headMapWillPass.containsKey("Access-Control-Allow-Origin")) {
                headMapWillPass["Access-Control-Allow-Origin"] = "*"
            }
            // 保存响应中的cookies
            val setCookies = headMap["set-cookie"]
            // Set-Cookie values from the proxied response are kept in the shared cookie store for
            // the fixed domain.
            if (!setCookies.isNullOrEmpty()) {
                CookieUtils.saveCookie(".partner.example", setCookies)
            }
            val body: ResponseBody? = response.body()
            val contentType: MediaType? = body?.contentType()
            // With no body or no content type this gives "null/null". The encoding is always
            // "utf-8" and the reason phrase is always "OK", whatever the status code.
            val mimeType = "${contentType?.type()}/${contentType?.subtype()}"
            val statusCode = response.code()
            WebResourceResponse(
                mimeType,
                "utf-8",
                statusCode,
                "OK",
                headMapWillPass,
                body?.byteStream())
        } catch (e: Exception) {
            PhX.log().e(TAG, "webResourceResponse Exception: $e ")
            null
        }
    }

    //处理产品资料的链接地址
    private fun getReadProductPath(path: String): String {
        // An empty path gives "". A JSON object gives detailsPageCnUrl for "simple_chinese" and
        // detailsPageEnUrl for any other language, or "" when the key is missing. Text that is not
        // a JSON object, such as a plain URL, raises JSONException and is returned unchanged.
        if (path.isEmpty()) {
            return ""
        }
        try {
            val jsonObject = JSONObject(path)
            return if (appLanguage == "simple_chinese") {
                if (jsonObject.has("detailsPageCnUrl")) {
                    jsonObject.optString("detailsPageCnUrl")
                } else ""
            } else {
                if (jsonObject.has("detailsPageEnUrl")) {
                    jsonObject.optString("detailsPageEnUrl")
                } else ""
            }
        } catch (e: JSONException) {
            PhX.log().e(TAG, "parse json error:${e.message}")
        }
        return path
    }

}
