/*
 * Shows a WebView with a login page whose URL is built from a PhxSaaSLoginConfig. Before loading,
 * it restores a remembered account as a cookie. The page returns its result by calling intoApp on
 * the "webLoader" JavaScript bridge with Base64-encoded JSON. handleRetValue decodes it, stores
 * mtoken and token, saves a cookie and notifies the registered callbacks, or reports an error code
 * and message. Page start and finish events for the login base URL are forwarded once per created
 * view to a static UpdateUiCallback, gated by static flags.
 */
package com.huawei.partner360library.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.R;
import com.huawei.partner360library.util.LanguageUtil;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册/登录/Token获取的WebView用的Fragment，登录流程由webview处理
 */
@Keep
public class PhxSaasLoginFragment extends Fragment {

    /**
     * Captured once at class load. canGoBack, the WebView client and isTrustedUrl use this copy,
     * while getUrl asks TokenUtil again on each build.
     */
    private static final String UNI_PORTAL_LOGIN_URL;

    private static final String ZH_CN = "zh_CN";

    private static final String EN_US = "en_US";

    private static final String ES_ES = "es_ES";

    /**
     * Appended to the WebView's default user agent in initWebView.
     */
    private static final String USER_AGENT_PHONE_SERVICE = ";phoneservice";

    private WebView mWebView;

    private Callback<String> mMTokenCallback;

    private String mUrl;

    private PhxSaaSLoginConfig phxSaaSLoginConfig;

    /**
     * Original URL of the history entry seen by the previous canGoBack call.
     */
    private String oldOriginalUrl = "";

    /**
     * Static and therefore shared by every instance. onCreateView sets it, and it is cleared when
     * the page-start event is forwarded or the view is destroyed.
     */
    private static boolean isUpdatePageStarted = false;

    /**
     * Same lifecycle as isUpdatePageStarted, but for the page-finish event.
     */
    private static boolean isUpdatePageFinished = false;

    /**
     * Static so that the static MyWebViewClient can reach it. The most recent
     * registerMUpdateUiCallback call on any instance wins.
     */
    private static UpdateUiCallback<String> mUpdateUiCallback;

    /**
     * Kept per instance so that onDestroy clears the shared slot only while it still holds this
     * fragment's callback.
     */
    private UpdateUiCallback<String> mOwnUpdateUiCallback;

    static {
        UNI_PORTAL_LOGIN_URL = TokenUtil.getUniPortalLoginBaseUrl();
    }

    /**
     * These static accessors let the static WebView client read and clear the shared flags.
     */
    public static boolean isUpdatePageFinished() {
        return isUpdatePageFinished;
    }

    public static void setUpdatePageFinished(boolean updatePageFinished) {
        isUpdatePageFinished = updatePageFinished;
    }

    public static boolean isUpdatePageStarted() {
        return isUpdatePageStarted;
    }

    public static void setUpdatePageStarted(boolean updatePageStarted) {
        isUpdatePageStarted = updatePageStarted;
    }

    /**
     * 登录结果回调，成功时返回 mtoken 与 token
     *
     * @param <T> token 类型
     */
    public interface Callback<T> {
        /**
         * Called only when both mToken and token are non-empty.
         */
        void onSuccess(T mToken, T token);
        /**
         * code is -1 when the result has no usable errorCode or the decoded text is not valid
         * JSON.
         */
        void onFailure(int code, String msg);
    }

    /**
     * UI-side notifications. onSuccess follows a successful result, and onPageStarted and
     * onPageFinished each fire at most once per created view, for URLs that start with the login
     * base URL.
     */
    public interface UpdateUiCallback<T> {
        void onSuccess();
        void onFailure(int code, String msg);
        void onPageStarted();
        void onPageFinished();

    }
    /**
     * js注入的方法类
     */
    public class PhxSaaSLoginJsBridge {

        /**
         * JS注入的函数
         *
         * @param token Base64编码的登录结果
         */
        @JavascriptInterface
        public void intoApp(String token) {
            // The page's JavaScript calls this through the webLoader bridge. WebView runs bridge
            // methods on a background thread, so the login callbacks are invoked on that thread.
            PhxSaasLoginFragment.dispatchRetValue(PhxSaasLoginFragment.this, token);
        }
    }

    /**
     * Builds the config from TokenUtil values and maps the app locale name to a page language.
     * "simple_chinese" becomes zh_CN, "es" becomes es_ES, and any other name becomes en_US.
     */
    public PhxSaasLoginFragment() {
        PhxSaaSLoginConfig.Builder builder = new PhxSaaSLoginConfig.Builder();
        builder.setAppId(TokenUtil.getAppId()).setRedirect(TokenUtil.getRedirectUrl()).setTenantId(TokenUtil.TENANT_ID);

        String localeName = LanguageUtil.INSTANCE.getLocaleName();
        switch (localeName) {
            case "simple_chinese":
                builder.setLang(ZH_CN);
                break;
            case "es":
                builder.setLang(ES_ES);
                break;
            default:
                builder.setLang(EN_US);
                break;
        }

        // Throws IllegalArgumentException if TokenUtil supplies an empty appId or redirect.
        phxSaaSLoginConfig = builder.build();
    }

    /**
     * Uses the caller's config as given; Builder.build has already validated it.
     */
    public PhxSaasLoginFragment(@NonNull PhxSaaSLoginConfig config) {
        phxSaaSLoginConfig = config;
    }

    /**
     * 获取登录URL
     *
     * @return UniPortal登录URL
     */
    private static String getUniPortalLoginUrl() {
        return UNI_PORTAL_LOGIN_URL;
    }

    /**
     * 提供给外部注册获取mToken的callback
     *
     * @param mTokenCallback onSuccess and onFailed
     */
    public void registerMTokenCallback(Callback<String> mTokenCallback) {
        this.mMTokenCallback = mTokenCallback;
    }

    /**
     * Writes both the static slot that the WebView client reads and this instance's copy that
     * onDestroy compares against.
     */
    public void registerMUpdateUiCallback(UpdateUiCallback<String> updateUiCallback) {
        PhxSaasLoginFragment.mUpdateUiCallback = updateUiCallback;
        mOwnUpdateUiCallback = updateUiCallback;
    }

    /**
     * 拼接登录页面的Url
     *
     * @return 带参数的登录URL
     */
    private String getUrl() {

        // The same base URL is later sent again as the authDomain parameter.
        String loginBaseUrl = TokenUtil.getUniPortalLoginBaseUrl();
        Uri.Builder uriBuilder = Uri.parse(loginBaseUrl).buildUpon();

        // 固定值
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_WAP, "1");

        // 登录返回页面的重定向URL
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_REDIRECT,
            phxSaaSLoginConfig.getRedirect());

        // 根据传入的language这里进行参数处理
        if (!TextUtils.isEmpty(phxSaaSLoginConfig.getLang())) {
            uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_LANG,
                phxSaaSLoginConfig.getLang());
        }

        // 根据传入的tenantId这里进行参数处理
        if (!TextUtils.isEmpty(phxSaaSLoginConfig.getTenantId())) {
            uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_TENANT_ID,
                phxSaaSLoginConfig.getTenantId());
        }

        // authDomain 与登录基础地址一致
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_TENANT_AUTH_DOMAIN,
            loginBaseUrl);

        // 传入的appId
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_X_APP_ID,
            phxSaaSLoginConfig.getAppId());

        // 版本号的处理
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_V,
            PhxSaaSLoginUtils.getVersionName());

        // 唯一设备号
        uriBuilder.appendQueryParameter(PhxSaaSLoginConstants.PARAM_KEY_DEVICE_ID,
            PhxSaaSLoginUtils.getUuId());

        // The result has the form
        // base?wap=1&redirect=...&lang=...&tenantId=...&authDomain=...&x_app_id=...&v=...&deviceId=...,
        // with values percent-encoded by Uri.Builder. lang and tenantId appear only when
        // non-empty. deviceId carries getUuId's persisted random id, not the ANDROID_ID from
        // getDeviceId.
        return uriBuilder.toString();
    }

    /**
     * 进行登录返回后的JSON解析并回调
     *
     * @param retValue JS返回的String
     */
    private void handleRetValue(String retValue) {
        // Decoding runs before the try, so only JSON parse errors reach the catch below. The bytes
        // become a String using the platform default charset.
        String result = new String(Base64.decode(retValue, Base64.DEFAULT));

        try {
            JSONObject json = new JSONObject(result);
            String loginMTokenRet = json.optString(PhxSaaSLoginConstants.KEY_MTOKEN, "");
            String loginTokenRet = json.optString(PhxSaaSLoginConstants.KEY_TOKEN, "");
            // The remembered account is stored even when it is empty or the login fails, and an
            // empty value turns off the cookie restore in loadLoginUrl.
            String rememberAccount = json.optString(PhxSaaSLoginConstants.KEY_REMEMBER_ACCOUNT, "");
            // 记住的账号写入shared preference，加载登录页时会写回cookie
            PhxShareUtil.INSTANCE.putShareValue(PhxSaaSLoginConstants.KEY_REMEMBER_ACCOUNT, rememberAccount);

            // A missing mtoken or token counts as failure. For example, errorCode "X-10-02" with
            // no mtoken gives onFailure(1002, errorMsg), and the UI callback is not told.
            if (TextUtils.isEmpty(loginMTokenRet) || TextUtils.isEmpty(loginTokenRet)) {
                // 尝试登录的其他情况:
                // 如：无法获取到mToken
                int errorCode = PhxSaaSLoginUtils.getErrorCode(json);
                String errorMsg = PhxSaaSLoginUtils.getErrorMsg(json);
                if (mMTokenCallback != null) {
                    mMTokenCallback.onFailure(errorCode, errorMsg);
                }
                return;
            }

            // 成功获取到mToken
            if (mMTokenCallback != null) {
                // Tokens and the cookie are stored only when an mToken callback is registered;
                // without one, only the UI callback below reacts.
                TokenUtil.setMtoken(loginMTokenRet);
                TokenUtil.setToken(loginTokenRet);
                CookieUtils.saveCookie(".company.example", TokenUtil.tokenToCookies(loginTokenRet));
                mMTokenCallback.onSuccess(loginMTokenRet, loginTokenRet);
            }

            // Runs whether or not mMTokenCallback exists. It uses the static callback, which may
            // belong to a newer fragment instance.
            if (mUpdateUiCallback != null) {
                mUpdateUiCallback.onSuccess();
            }
        } catch (JSONException e) {
            // The decoded text itself is reported as the message, falling back to the parser's
            // message only when that text is empty. The UI callback is not notified.
            String errorMessage = result;
            if (TextUtils.isEmpty(result)) {
                errorMessage = e.getMessage();
            }
            if (mMTokenCallback != null) {
                mMTokenCallback.onFailure(-1, errorMessage);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be enabled for the page to reach the bridge object added next.
        settings.setJavaScriptEnabled(true);

        // 注入JS
        mWebView.addJavascriptInterface(new PhxSaaSLoginJsBridge(),
            PhxSaaSLoginConstants.PHX_IDAAS_LOGIN_JSBRIDGE_NAME);
        // File and content access are off, while DOM storage stays on for the page's scripts.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(false);

        // 不允许保存密码
        settings.setSavePassword(false);

        // 设置WebView缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport combined with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Blocks HTTP subresources on an HTTPS page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // Appending keeps the stock user agent and adds the ";phoneservice" suffix.
        settings.setUserAgentString(settings.getUserAgentString() + USER_AGENT_PHONE_SERVICE);
        // The client keeps navigation in this WebView for trusted hosts only and forwards page
        // events.
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    private void loadLoginUrl() {
        // getLoginUrl caches the URL, so reloads reuse the same query parameters.
        String loginUrl = getLoginUrl();

        // 记住账号登录，从share preference中读取记住的账号并写入到cookie中
        String rememberAccount = PhxShareUtil.INSTANCE.getShareValue(PhxSaaSLoginConstants.KEY_REMEMBER_ACCOUNT, "");
        // When the stored account is non-empty, it is written as a cookie before loadUrl, and
        // flush persists the cookie store first.
        if (!rememberAccount.equals("")) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".vendor.example", "rememberAccountNameMobile=" + rememberAccount);

            cookieManager.flush();
        }
        mWebView.loadUrl(loginUrl);
    }

    /**
     * WebView处理逻辑
     *
     * @return boolean
     */
    public boolean canGoBack() {
        // This method has a side effect: it records the current entry's original URL, so repeated
        // calls on the same page return true at most once. Back is reported only when the page
        // changed since the last call, history allows going back, and the page is not the login
        // page. For example, the first call on a redirect page reached from the login page returns
        // true, and a second call there returns false.
        if (mWebView == null) {
            return false;
        }
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if (webBackForwardList == null) {
            return false;
        }

        WebHistoryItem currentItem = webBackForwardList.getCurrentItem();
        if (currentItem == null) {
            return false;
        }

        String newOriginalUrl = currentItem.getOriginalUrl();
        // 与上次的页面不同、可后退且当前页不是登录页时才后退
        boolean isBack = !oldOriginalUrl.equals(newOriginalUrl)
            && mWebView.canGoBack()
            && !newOriginalUrl.startsWith(UNI_PORTAL_LOGIN_URL);
        oldOriginalUrl = newOriginalUrl;
        return isBack;
    }

    /**
     * 获取登录URL（懒加载模式）（getter）
     *
     * @return 登录URL
     */
    public String getLoginUrl() {
        // The URL is built once per instance, so later changes to TokenUtil values or the locale
        // are not picked up.
        if (mUrl != null) {
            return mUrl;
        }

        mUrl = getUrl();
        return mUrl;
    }

    /**
     * Does nothing until onCreateView has created the WebView.
     */
    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_idass_login_webview, container, false);
        // The flags are raised before loading so that the first login-page start and finish events
        // reach the UI callback. initWebView runs before loadLoginUrl so the bridge exists when
        // the page's scripts run.
        isUpdatePageStarted = true;
        isUpdatePageFinished = true;
        mWebView = view.findViewById(R.id.idaas_login_webview);
        initWebView();
        loadLoginUrl();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the static flags cleared, page events arriving from now on are not forwarded.
        isUpdatePageStarted = false;
        isUpdatePageFinished = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer login fragment may already have registered its own callback.
        if (mUpdateUiCallback == mOwnUpdateUiCallback) {
            mUpdateUiCallback = null;
        }
    }

    /**
     * Static, so it reaches fragment state only through the static callback and flags.
     */
    public static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri requestUri = request.getUrl();
            // Returning true always claims the navigation. Trusted hosts are loaded into this
            // WebView, any other URI goes to an ACTION_VIEW activity, and a null URI is dropped.
            if (requestUri != null && isTrustedUrl(requestUri)) {
                view.loadUrl(requestUri.toString());
            } else if (requestUri != null) {
                // Another host's page opens in the browser, away from the token bridge.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, requestUri));
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslHandler,
            SslError sslError) {
            // 证书错误不放行，由默认处理取消加载
            super.onReceivedSslError(view, sslHandler, sslError);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires at most once per view, because the flag is cleared just before the callback.
            // Only URLs that start with the base URL captured at class load qualify.
            if (isUpdatePageFinished()) {
                if (getUpdateUiCallback() != null) {
                    if (url != null && url.startsWith(getUniPortalLoginUrl())) {
                        setUpdatePageFinished(false);
                        getUpdateUiCallback().onPageFinished();
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Uses the same gating as onPageFinished but with the separate started flag, so start
            // and finish are each forwarded once.
            if (isUpdatePageStarted()) {
                if (getUpdateUiCallback() != null) {
                    if (url != null && url.startsWith(getUniPortalLoginUrl())) {
                        setUpdatePageStarted(false);
                        getUpdateUiCallback().onPageStarted();
                    }
                }
            }
        }
    }

    /**
     * The raw return type is harmless, since callers invoke only methods whose parameters do not
     * use T.
     */
    private static UpdateUiCallback getUpdateUiCallback() {
        return mUpdateUiCallback;
    }

    /**
     * Compares hosts only, ignoring scheme, port and path. A URI is trusted when its host exactly
     * equals that of the login base URL or of TokenUtil's redirect URL, so subdomains do not
     * match. An opaque URI such as a mailto link has no host and is not trusted.
     */
    private static boolean isTrustedUrl(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        return host.equals(Uri.parse(getUniPortalLoginUrl()).getHost())
            || host.equals(Uri.parse(TokenUtil.getRedirectUrl()).getHost());
    }

    /**
     * The bridge is an inner class bound to its fragment, so each result reaches the fragment
     * whose WebView registered that bridge.
     */
    private static void dispatchRetValue(PhxSaasLoginFragment fragment, String value) {

        fragment.handleRetValue(value);
    }
}
