/*
 * Shows a web page for one resource inside this screen and handles how that page loads.
 * createBefore reads the resource path and cookie from the intent. initView builds the title,
 * WebView and loading view. initData then either loads the path directly or asks NetWorkUtil for
 * the resource details. The details arrive through the listener registered in initEvent. loadUrl
 * cleans the URL, syncs the cookie and loads the page. initData and the listener use mResourcePath
 * from createBefore and mWebView and mTvWebTitle from initView, so those must be set up first.
 */
package com.huawei.partner360library.activity;

import android.net.http.SslError;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.partner360library.R;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.event.RefreshEvent;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.view.LoadingView;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class SafeWebViewActivity extends BaseActivity {
    private static final String TAG = "SafeWebViewActivity";
    private LoadingView mLoadingView;
    private WebView mWebView;
    private String mUrl;
    private String mResourcePath;
    private String mCookie;
    /**
     * Set by onReceivedError only when the error text ends with ERR_NAME_NOT_RESOLVED, and read in
     * onDestroy.
     */
    private boolean mOpenError;
    private TextView mTvWebTitle;
    private FrameLayout mFullscreenWeb;
    /**
     * Keeps onShowCustomView and onHideCustomView paired, so each custom view is added to
     * mFullscreenWeb once and the fullscreen flag is cleared once.
     */
    private boolean isFullScreen;

    /**
     * With no connection it shows a toast and stops there. On a connection whose type is not
     * "WIFI", the cost warning shows only while the "WIFI" preference is false. For example, the
     * first open on mobile data shows the toast and stores true, so later opens on mobile data
     * show nothing.
     */
    private void checkNetWorStatus() {
        if (!PxNetworkUtils.hasInternet(this)) {
            CommonUtils.showToast(this, R.string.app_network_error);
            return;
        }
        boolean isAllowWifiPlaying = phxSharedPreference.getBoolean("WIFI", false);
        if (!PxNetworkUtils.getNetworkType(this).equals("WIFI")
            && !isAllowWifiPlaying) {
            CommonUtils.showToast(this, R.string.app_no_wifi_cost);
            phxSharedPreference.put("WIFI", true);
        }
    }

    /**
     * Runs after a page finishes, after an SSL error, and after a failed detail request, so the
     * spinner does not stay up on any of these paths.
     */
    private void hideLoading() {
        mLoadingView.showLoading(false);
        mLoadingView.setVisibility(View.GONE);
    }

    private void initLoading() {
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingView.setLoadingView(2, SafeWebViewActivity.this);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading(true);
    }

    private void initWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                if (isFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mFullscreenWeb.removeAllViews();
                    mFullscreenWeb.setVisibility(View.GONE);
                    isFullScreen = false;
                }
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (!isFullScreen) {
                    // The view passed in by WebView goes into the fullscreen container, and the
                    // window flag hides the status bar while it plays.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mFullscreenWeb.addView(view);
                    mFullscreenWeb.setVisibility(View.VISIBLE);
                    isFullScreen = true;
                }
                super.onShowCustomView(view, callback);
            }
        });
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Media may start without a tap, and geolocation, file access and content access are off.
        // JavaScript and DOM storage are on, so scripted pages can run.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(CommonUtils.getUserAgent(this));
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Zoom support is turned off here while built-in zoom controls are turned on.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
    }

    private void initWebTitle() {
        mTvWebTitle = findViewById(R.id.web_title);
        // The title from the intent is shown at once. onSuccessDetail may later replace it with
        // the resource name from the server.
        String title = getIntent().getStringExtra("RESOURCE_TITLE");
        mTvWebTitle.setText(title);
    }

    private void initWebView() {
        mWebView = findViewById(R.id.webview);
        mFullscreenWeb = findViewById(R.id.fullscreen_web);
        initWebSettings();
        initWebViewClient();
        initWebChromeClient();
    }

    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a name-resolution failure sets mOpenError. Every other error is only
                // logged.
                if (error.getDescription() != null) {
                    if (error.getDescription().toString().endsWith("ERR_NAME_NOT_RESOLVED")) {
                        mOpenError = true;
                    }
                }
                PhX.log().e(TAG, "onReceivedError:" + error.getDescription());
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                String realm) {
                PhX.log().e(TAG, "onReceivedHttpAuthRequest:" + realm);
                // Any HTTP auth challenge is refused, so pages that need HTTP authentication do
                // not load here.
                handler.cancel();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                SslError error) {
                PhX.log().e(TAG, "onReceivedSslError:" + error.toString());
                // Any certificate error cancels the load. The loading view is hidden here as well.
                handler.cancel();
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                PhX.log().e(TAG, "onReceivedError errorCode:" + errorCode + " ,description:"
                    + description);
            }

        });
    }

    /**
     * Updates mUrl in place. A later refresh therefore reloads the cleaned URL, not the raw one.
     */
    private void loadUrl() {
        if (mUrl == null) {
            PhX.log().e(TAG, "webUrl can not be null ");
            return;
        }
        // Turns HTML entities back into characters, so "a?x=1&amp;y=2" becomes "a?x=1&y=2". Then
        // CommonUtils.getHttpUrl processes the result, and carriage returns and line feeds are
        // removed.
        mUrl = StringEscapeUtils.unescapeHtml3(mUrl);
        mUrl = CommonUtils.getHttpUrl(mUrl);
        mUrl = mUrl.replace("\r", "").replace("\n", "");
        // The cookie is synced again just before loading, so the request made by loadUrl can carry
        // it.
        CookieManager.INSTANCE.syncCookie(mCookie);
        mWebView.loadUrl(mUrl);
    }

    private void setOnResourceDetailListener() {
        NetWorkUtil.setOnResourceDetailListener(new NetWorkUtil.onResourceDetailListener() {
            @Override
            public void onFailedAttributeDetail(String errorMsg) {
                PhX.log().e(TAG, "onFailedAttributeDetail errorMsg:" + errorMsg);
            }

            @Override
            public void onFailedDetail(String errorMsg) {
                // Detail callbacks post to the UI thread because they touch views and the WebView.
                runOnUiThread(() -> {
                    PhX.log().e(TAG, "onFailedDetail errorMsg:" + errorMsg);
                    CommonUtils.showToast(SafeWebViewActivity.this, errorMsg);
                    hideLoading();
                });
            }

            @Override
            public void onSuccessAttributeDetail(List<ResourceAttributeInfo> resourceAttributeInfo) {
                PhX.log().d(TAG, "onSuccessAttributeDetail");
            }

            @Override
            public void onSuccessDetail(ResourceDetailInfo resourceDetail) {
                runOnUiThread(() -> {
                    PhX.log().d(TAG, "resourceDetail-->title:" + resourceDetail.getName()
                        + " ,url:" + resourceDetail.getPath());
                    // The server path replaces mUrl, so a later refresh event reloads this page.
                    mUrl = resourceDetail.getPath();
                    mTvWebTitle.setText(resourceDetail.getName());
                    loadUrl();
                });
            }
        });
    }

    @Override
    public void createBefore() {
        super.createBefore();
        checkNetWorStatus();
        mResourcePath = getIntent().getStringExtra("RESOURCE_PARAM");
        // An empty or missing path leaves mCookie unset and skips the cookie sync. initData then
        // closes the screen.
        if (mResourcePath == null || mResourcePath.isEmpty()) {
            PhX.log().e(TAG, "can not open safeWebView, resourceId is null or empty !");
            return;
        }
        // The cookie comes from an intent extra and is synced before any page load.
        mCookie = getIntent().getStringExtra("huawei.com");
        PhX.log().i(TAG, "resourcePath:" + mResourcePath);
        CookieManager.INSTANCE.syncCookie(mCookie);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_safe_web;
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public void initData() {
        if (mResourcePath == null || mResourcePath.isEmpty()) {
            finish();
            return;
        }
        if (mResourcePath.contains("//")) {
            mUrl = mResourcePath;
            loadUrl();
        } else {
            NetWorkUtil.getResourceDetail(this, mResourcePath);
        }
    }

    @Override
    public void initEvent() {
        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        setOnResourceDetailListener();
        PhX.events()
            .on(RefreshEvent.class)
            .observe(this, partnerRefreshEvent -> {
                RefreshEvent.PartnerEventInfo partnerEventInfo =
                    partnerRefreshEvent.getData();
                // Only events with the message "partner_refresh" reload the page. If mUrl was
                // never set, loadUrl logs and returns.
                if (partnerEventInfo.getMsg().equals("partner_refresh")) {
                    PhX.log().d(TAG, "refresh page");
                    loadUrl();
                }
            });
    }

    @Override
    public void initView() {
        initWebTitle();
        initWebView();
        initLoading();
    }

    @Override
    public boolean isCustomDensity() {
        return false;
    }

    @Override
    public boolean needHandler() {
        return true;
    }

    @Override
    public boolean needNetworkListener() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed first, and its child views are removed after that.
            mWebView.destroy();
            mWebView.removeAllViews();
        }
        // After a name-resolution error, this process ends itself here, before the rest of
        // onDestroy runs.
        if (mOpenError) {
            Process.killProcess(Process.myPid());
        }
        super.onDestroy();
    }

    @Override
    public void onViewClick(int viewId) {}
}
