/*
 * Extends the platform WebView so every instance starts with a fixed, restrictive settings
 * profile, wrapped clients and a JavaScript bridge. Each constructor goes through init, which
 * signals a language change, applies the common settings, restyles the scrollbar and resets
 * cookies unless the stored switch is off. loadUrl records the requested http(s) URL and start
 * time and rewrites the user agent once; getCurrentUrl later falls back to that recorded URL.
 * Pages talk to native code through window.Native.callJava, and native code answers by evaluating
 * calls on window.HWH5.eventListener on the main thread.
 */
package com.huawei.safebrowser.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.h5.MessageCenter;
import com.huawei.safebrowser.hwa.EvenTrace;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.BrowserAsyncTaskQueue;
import com.huawei.safebrowser.utils.WebViewActionModeUtil;
import com.huawei.safebrowser.webkit.SafeWebChromeClient;
import com.huawei.safebrowser.webkit.SafeWebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 安全的WebView，对WebView一些默认功能做了处理
 *
 */
public class SafeWebView extends WebView {
    /**
     * Registered as the JavaScript object named Native. WebView invokes callJava on its own
     * background thread, not the UI thread, and the raw message is handed to MessageCenter
     * together with this view and its context.
     */
    public class HworksJavascriptInterface {
        @JavascriptInterface
        public void callJava(String msg) {
            MessageCenter.getInstance().onMessage(mContext, SafeWebView.this, msg);
        }
    }

    /**
     * This value of the auto-clear-cookie setting means off. Any other value, SWITCH_ON included,
     * makes init reset cookies.
     */
    public static final int SWITCH_OFF = -1;

    //自动清除Cookie的设置项
    public static final String KEY = "auto_clear_cookie";

    public static final String TAG = "SafeWebView";

    public Context mContext = null;

    //标记是否已经重置过UA
    public boolean mUaRested = false;

    //标记网站加载时间
    public EvenTrace eventTrace = new EvenTrace();

    //标记当前页面是否需要加载JS库
    public boolean isNeedLoadJsLib = true;

    public static final int SWITCH_ON = 1;

    public long[] mHints;

    public SafeWebView(Context context) {
        super(context);
        init(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    /**
     * Shared by every constructor and run after the platform WebView is built. A null context is
     * rejected with a RuntimeException before any setting is touched.
     */
    private void init(Context context) {
        if (context == null) {
            throw new RuntimeException("context can't be null.");
        }

        mContext = context;

        // 更改语言
        changeAppLanguage(context);

        // 通用配置
        initCommonSettings(this);

        // 更换滚动条样式
        ChangeScrollBarStyle(context, this, R.drawable.browser_webview_scrollbar_vertical_thumb);

        // 是否清除Cookie开关打开
        Context rootContext = context;
        // Only the exact value SWITCH_OFF (-1) keeps existing cookies; any other stored value
        // clears them each time a new view is built.
        if (BrowserSDK.getSettingAPI().getSettingSwitch(rootContext, KEY) != SWITCH_OFF) {
            BrowserSDK.api().resetCookies();
        }
    }

    /**
     * webView的通用设置
     */
    private void initCommonSettings(WebView webView) {
        // 打开Dom存储接口
        webView.getSettings().setDomStorageEnabled(true);

        // 打开数据库本地存储接口
        webView.getSettings().setDatabaseEnabled(true);

        // 禁止WebView访问文件
        webView.getSettings().setAllowFileAccess(false);

        // 禁止保存密码
        webView.getSettings().setSavePassword(false);

        // 禁止JS访问FileURLs地址
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Also blocks file pages from reaching any other origin, not only other files.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // 禁止WebView访问ContentProvider
        webView.getSettings().setAllowContentAccess(false);

        // 禁止的地理位置获取
        webView.getSettings().setGeolocationEnabled(false);

        // webView可执行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置页面宽度自适应
        webView.getSettings().setUseWideViewPort(true);

        // 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);

        // 设置内置的缩放控件,同支持缩放一起使用
        webView.getSettings().setBuiltInZoomControls(true);

        // 隐藏原生的缩放控件
        webView.getSettings().setDisplayZoomControls(false);

        // 不保存表单信息
        webView.getSettings().setSaveFormData(false);

        if (BrowserSDK.isAutoClearWebViewCache()) {
            // 清除内存中的缓存
            webView.clearCache(false);
        }

        // 禁止https页面加载http内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // The CookieManager singleton is process-wide, so this accept setting applies to every
        // WebView in the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);

        // Installs wrapper clients with no delegate, so a Safe client is present even if the
        // caller never sets one. Later calls go through the overrides below, which wrap the
        // caller's client.
        setWebViewClient(new SafeWebViewClient(null));

        setWebChromeClient(new SafeWebChromeClient(null));

        // 消费长按事件，屏蔽默认的长按弹出效果
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        configCache(webView);

        // 移除系统默认注入的JS接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // Exposes HworksJavascriptInterface to every page loaded in this view as window.Native.
        addJavascriptInterface(new HworksJavascriptInterface(), "Native");
    }

    /**
     * @param context
     * @param view
     * @param drawableId
     *
     * 通过反射修改垂直滚动条样式
     */
    private void ChangeScrollBarStyle(Context context, View view, int drawableId) {
        // Reaches into View's private scroll cache by reflection to swap the vertical thumb
        // drawable. Any failure, such as a missing field or a null cache, is caught and only
        // printed, leaving the default thumb.
        Class clazz = android.view.View.class;
        try {
            Field field = clazz.getDeclaredField("mScrollCache");
            field.setAccessible(true);
            //属性mScrollCache
            Object mScrollCache = field.get(view);

            Field scrollBarField = mScrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            //属性scrollBar
            Object scrollBar = scrollBarField.get(mScrollCache);

            Method verticalScrollBarEnabled = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable",
                    new Class[]{Drawable.class});
            verticalScrollBarEnabled.setAccessible(true);
            verticalScrollBarEnabled.invoke(scrollBar, new Object[]{context.getDrawable(drawableId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Any client that is not already a SafeWebViewClient is wrapped, so the Safe layer always
        // sits outermost. A Safe client or null is passed through as is, so wrappers are never
        // nested twice.
        if (client != null && !(client instanceof SafeWebViewClient)) {
            super.setWebViewClient(new SafeWebViewClient(client));
        } else {
            super.setWebViewClient(client);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client != null && !(client instanceof SafeWebChromeClient)) {
            super.setWebChromeClient(new SafeWebChromeClient(client));
        } else {
            super.setWebChromeClient(client);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Goes through the two-argument form so both entry points share the http handling below.
        this.loadUrl(url, null);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeader) {
        if (url == null) {
            return;
        }

        // The prefix test matches both http and https. Other schemes, such as javascript: or
        // about:, load untouched, with no UA change or timing. A null header map picks the
        // one-argument platform call.
        if (!url.startsWith("http")) {
            if (additionalHttpHeader == null) {
                super.loadUrl(url);
            } else {
                super.loadUrl(url, additionalHttpHeader);
            }
        } else {
            resetUA();
            // Records the requested URL so getCurrentUrl has a fallback off the main thread. The
            // start time is set and the end time zeroed to mark a load in progress in eventTrace.
            WebPageInfo.getInstance().setUrl(url);
            eventTrace.setStartTime(System.currentTimeMillis());
            eventTrace.setEndTime(0);
            super.loadUrl(url, additionalHttpHeader);
        }
    }

    /**
     * 在UA后追加AnyOffice标识、版本和包名，只执行一次
     */
    private void resetUA() {
        // The UA is rewritten at most once per view. Example: an original UA U becomes U followed
        // by a space, the SDK marker, "/1.0.0/" and the package name. With no application context,
        // the string ends at the trailing slash.
        if (!mUaRested) {
            String ua = getSettings().getUserAgentString();
            String version = "1.0.0";

            Context context = BrowserSDK.api().getApplicationContext();
            String packageName = context != null ? context.getPackageName() : "";

            StringBuilder sb = new StringBuilder();
            sb.append(ua);
            sb.append(" HuaWei-AnyOffice/");
            sb.append(version);
            sb.append("/");
            sb.append(packageName);

            String newUa = sb.toString();
            getSettings().setUserAgentString(newUa);
            mUaRested = true;
        }
    }

    /**
     * 通知应用语言变更回调
     * 
     * @param context
     */
    private void changeAppLanguage(Context context) {
        // Runs from init before any settings are applied, so the callback receives each new view's
        // context.
        if (BrowserSDK.getChangedCallback() != null) {
            BrowserSDK.getChangedCallback().onAPPLanguageChanged(context);
        }
    }

    /**
     * webview配置缓存
     * @param webView
     */
    private void configCache(WebView webView) {
        // A view without a context is only logged and keeps the default cache settings.
        if (webView == null || webView.getContext() == null) {
            Log.e(TAG, "ConfigCache fail because of webview is null or it's context is null!");
            return;
        }

        //开启APP缓存
        webView.getSettings().setAppCacheEnabled(true);

        //设置 Application Caches 缓存目录最大5M
        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private String getReUrl() {
        return WebPageInfo.getInstance().getUrl();
    }

    /**
     * WebView.getUrl must be called on the UI thread, so other threads skip it and use the URL
     * recorded by loadUrl. The recorded URL is also used when getUrl returns null or empty, such
     * as before the first load commits.
     */
    public String getCurrentUrl() {
        String url;
        if (isMainThread()) {
            url = getUrl();
        } else {
            url = null;
        }
        if (TextUtils.isEmpty(url)) {
            url = getReUrl();
        }
        return url;
    }

    /**
     * Returns null when the view was built with a non-Activity context, such as an application
     * context.
     */
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            return null;
        }
    }

    @Override
    public void destroy() {

        // The queue from getAsncInstance is cleared before the platform teardown; a null queue is
        // skipped.
        BrowserAsyncTaskQueue queue = BrowserAsyncTaskQueue.getAsncInstance();
        if (queue != null) {
            queue.clear();
        }

        super.destroy();
    }

    /**
     * 本地异步调回JS方法eventListener
     *
     * @param eventName
     *            String 事件名称
     * @param callback
     *            ValueCallback
     * @param params
     *            String... 回调需要传的参数
     */
    @RequiresApi(api = 19)
    public void callBackJsEventListener(String eventName, ValueCallback<String> callback, String... params) {
        // Builds a JavaScript call with each parameter wrapped in single quotes. Example:
        // eventName onBack with params a and b yields window.HWH5.eventListener.onBack('a', 'b');
        // with no params it yields window.HWH5.eventListener.onBack().
        StringBuilder parameters = new StringBuilder();
        if (params == null || params.length == 0) {
            parameters.append("()");
        } else {
            parameters.append("('");
            for (int i = 0; i < params.length; i++) {
                parameters.append(params[i]);
                if (i == params.length - 1) {
                    parameters.append("')");
                } else {
                    parameters.append("', '");
                }
            }
        }

        final String script = "window.HWH5.eventListener." + eventName + parameters.toString();
        // evaluateJavascript must run on the UI thread, so the call is posted to the main looper.
        // This lets callers use the method from any thread, and the callback receives the script
        // result.
        new Handler(Looper.getMainLooper()).post(() -> evaluateJavascript(script, callback));
    }

    @Override
    public void evaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // In both overloads, the mode created by the platform is passed through
        // WebViewActionModeUtil before being returned.
        return WebViewActionModeUtil.resolveWebViewActionMode(super.startActionMode(callback, type));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return WebViewActionModeUtil.resolveWebViewActionMode(super.startActionMode(callback));
    }

    public EvenTrace getEventTrace() {
        return eventTrace;
    }

    public boolean isNeedLoadJsLib() {
        return isNeedLoadJsLib;
    }

    public void setNeedLoadJsLib(boolean needLoadJsLib) {
        isNeedLoadJsLib = needLoadJsLib;
    }

    //全屏回调接口
    public OnFullScreenChangedCallback mFullScreenChangedCallback = null;

    /**
     * Only stored and returned here; no method in this class invokes onFullScreen.
     */
    public interface OnFullScreenChangedCallback {
        public void onFullScreen(boolean isFullscreen);
    }

    public OnFullScreenChangedCallback getmFullScreenChangedCallback() {
        return mFullScreenChangedCallback;
    }

    public void setmFullScreenChangedCallback(OnFullScreenChangedCallback mFullScreenChangedCallback) {
        this.mFullScreenChangedCallback = mFullScreenChangedCallback;
    }
}
