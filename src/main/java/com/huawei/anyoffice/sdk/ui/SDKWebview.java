/*
 * A WebView subclass that routes page loading through SDK policy checks and tracking. Each
 * constructor runs init, which restricts settings, picks cache, cookie, app-cache and
 * local-storage paths by API level, and installs wrapping clients. setWebViewClient and
 * setWebChromeClient wrap the app's own client rather than replacing these wrappers. loadUrl
 * checks the webapp policy, extends the user agent, may clear stored data on background delete
 * tasks and may append an appsrc query parameter. The wrapping client serves bundled assets and
 * the acl.html page, hands non-web schemes to other apps, and reports open, error and finish
 * events to the tracker; several flags are static and so shared by every instance.
 */
package com.huawei.anyoffice.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.tracker.Event;
import com.huawei.anyoffice.sdk.tracker.Tracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDKWebview extends WebView {
    /**
     * Scheme prefix for bundled assets: doShouldInterceptRequest strips it and opens the rest as
     * an asset path, and doshouldOverrideUrlLoading leaves such URLs to the view to load.
     */
    public static final String ASSET_PREFIX = "anyofficesdk://";

    public static final String TAG = "SDKWebview";

    /**
     * Static, so one instance's SSO state affects every SDKWebview; while it is true,
     * doshouldOverrideUrlLoading delays each navigation by 100 ms and retries it.
     */
    public static boolean misSsoWorking = false;

    /**
     * Written only through the synchronized setPageOnloadingStatus. It becomes true when loadUrl
     * passes the policy check or a navigation is handed on, and false on page finish.
     */
    public static boolean misPageOnLoading = false;

    /**
     * While false, clearDiskCache deletes the WebView disk cache at init and after every page
     * finish.
     */
    public static boolean mUseCache = false;

    /**
     * Read by loadUrl: when true, every load starts by deleting the app cache directory.
     * clearLocalStorage works the same way for the local storage directory.
     */
    public static boolean clearAppCache = false;

    public static boolean clearLocalStorage = false;

    /**
     * Appended as appsrc to the user agent and, when appnameflag is true, to the loaded URL's
     * query; set through setAppName.
     */
    public static String appname;

    /**
     * True only when the last setAppName value passed its length and character check.
     */
    public static boolean appnameflag = false;

    /**
     * The constructor's context, used for storage paths, assets and starting external activities.
     */
    public Context mContext;

    /**
     * mCachePath and mCookiePath are set in init by API level and are the targets of the delete
     * tasks; a null target makes recursionDeleteFile return at once.
     */
    public File mCachePath = null;

    public File mCookiePath = null;

    /**
     * Null until init sets it; clearAppCache and clearLocalStorage do nothing while their path is
     * null.
     */
    public String mAppCachePath = null;

    public String mLocalStoragePath = null;

    /**
     * Set once the user agent has been extended, so either resetUA form appends only once per
     * view. Whichever form runs first decides whether appsrc is included.
     */
    public boolean mUaRested = false;

    /**
     * Set by destroy just before the platform destroy runs.
     */
    public boolean mwillDestory = false;

    /**
     * Copied from the chrome wrapper when it is created; returned by getShareTitle.
     */
    public String sharetitle = null;

    /**
     * Last URL passed to loadUrl or to shouldOverrideUrlLoading; getShareUrl may rewrite its host
     * in place.
     */
    public String shareurl = null;

    /**
     * The URL actually handed to the platform: either the caller's URL or that URL with appsrc
     * added by loadnewUrl.
     */
    public String webappUrl = null;

    /**
     * loadUrl sets startTime and the load time is endTime - startTime. An endTime of 0 means no
     * result has been reported yet; loadUrl resets it only when tracking is enabled.
     */
    public long startTime = 0;

    public long endTime = 0;

    /**
     * Set to true at every page start; the success event is sent only if it is false at page
     * finish.
     */
    public boolean pageLoadFailed = true;

    /**
     * Set by the error and deny paths when tracking is enabled, and it blocks the success event.
     */
    public boolean receivedErr = false;

    public Handler mHandler = null;

    /**
     * URL of the latest page start, reported by sendApplyForAccess.
     */
    public String mDeniedUrl = null;

    public Map<String, String> mAdditionalHttpHeaders = null;

    public String mLoadingurl = null;

    /**
     * Last URL that got the single automatic reload for error code -1; loadUrl clears it.
     */
    public String mReloadedUrl = null;

    /**
     * Maps a host found in shareurl to the host that getShareUrl puts in its place; null means no
     * rewriting.
     */
    public Map<String, String> mHostMap = null;

    /**
     * Deletes the app cache directory on a background task, so the calling thread does not wait
     * for the I/O.
     */
    private void clearAppCache() {
        if (mAppCachePath == null) {
            return;
        }
        DeleteFileTask deleteCacheDir = new DeleteFileTask();
        deleteCacheDir.execute(new File(mAppCachePath));
    }

    /**
     * Skipped when the static mUseCache is true, so the cache then survives across pages.
     */
    private void clearDiskCache() {
        if (!mUseCache) {
            DeleteFileTask deleteCacheDir = new DeleteFileTask();
            deleteCacheDir.execute(mCachePath);
        }
    }

    /**
     * Called at every page start while the policy asks for cookie clearing.
     */
    private void clearDiskCookie() {

        DeleteFileTask deleteCookieDir = new DeleteFileTask();
        deleteCookieDir.execute(mCookiePath);

    }

    private void clearLocalStorage() {
        if (mLocalStoragePath == null) {
            return;
        }
        DeleteFileTask deleteCacheDir = new DeleteFileTask();
        deleteCacheDir.execute(new File(mLocalStoragePath));
    }

    /**
     * Wraps the given client, which may be null, and copies the wrapper's title and load-failure
     * fields at the moment of creation.
     */
    private WebChromeClient createWebChromeClient(final WebChromeClient finalClient) {
        MyWebChromeClient myClient = new MyWebChromeClient(finalClient);
        sharetitle = myClient.mtitle;
        pageLoadFailed = myClient.pageLoadFailed;
        return myClient;
    }

    /**
     * Builds an anonymous client whose callbacks pass the app's client, possibly null, to the do*
     * helpers. Most helpers only forward the call. Page start and finish, errors, request
     * interception and URL overriding add SDK steps first.
     */
    private WebViewClient createWebViewClient(final WebViewClient finalClient) {

        WebViewClient client = new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                doVisitedHistory(finalClient, view, url, isReload);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                doonFormResubmission(finalClient, view, dontResend, resend);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                doonLoadResource(finalClient, view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                doOnpageFinish(finalClient, view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                doOnPageStart(finalClient, view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
                doOnReceivedError(finalClient, view, errorCode, description, failingUrl);
            }

            // No helper is used here; with no app client the base handler runs.
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                String host, String realm) {
                if (finalClient != null) {
                    finalClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
                // HTTP errors are only logged and tracked; the app's client is never told about
                // them.
                doonReceivedHttpError(request, errorResponse);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account,
                String args) {

                // With no app client this callback does nothing.
                if (finalClient != null) {
                    finalClient.onReceivedLoginRequest(view, realm, account, args);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                doonReceivedSslError(finalClient, view, handler, error);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                doonScaleChanged(finalClient, view, oldScale, newScale);
            }

            @Override
            @Deprecated
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                doonTooManyRedirects(finalClient, view, cancelMsg, continueMsg);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                doonUnhandledKeyEvent(finalClient, view, event);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return doShouldInterceptRequest(finalClient, view, url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return doshouldOverrideKeyEvent(finalClient, view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return doshouldOverrideUrlLoading(finalClient, view, url);
            }

        };
        return client;
    }

    /**
     * Network images stay blocked from page start until doOnpageFinish unblocks them.
     */
    private void doOnPageStart(WebViewClient finalClient, WebView view, String url, Bitmap favicon) {
        Log.i("webapp", "load page start in " + System.currentTimeMillis() + "ms");
        view.getSettings().setBlockNetworkImage(true);
        pageLoadFailed = true;
        mDeniedUrl = url;
        try {
            // The policy lookup throws when the user is not authenticated; cookies are then kept
            // and the page still loads.
            if (SDKPolicy.getInstance().clearCookie()) {
                clearDiskCookie();
            }
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "clearDiskCookie " + e.getMessage());
        }

        if (finalClient != null) {
            finalClient.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Every error is logged. With tracking on it is sent as result "1", and setting endTime stops
     * doOnpageFinish from also reporting a success.
     */
    private void doOnReceivedError(WebViewClient finalClient, WebView view, int errorCode,
        String description, String failingUrl) {
        Log.e("SDK", "webview load failed " + errorCode + ",url is " + failingUrl + "description:"
            + description);

        if (Tracker.getTracker().getEnable()) {
            receivedErr = true;
            endTime = System.currentTimeMillis();
            Map<String, String> events = new HashMap<String, String>();
            events.put("reason", description);
            events.put("errorCode", Integer.toString(errorCode));
            events.put("url", failingUrl);
            events.put("result", "1");
            writeLog(events);
        }
        // Code -1 is WebViewClient.ERROR_UNKNOWN. It triggers one reload per page, and the wrapped
        // client is told only when that page fails again.
        if (-1 == errorCode && !failingUrl.equals(mReloadedUrl)) {
            // Example: the first -1 failure on /a reloads; a second -1 on /a reaches the app
            // client; a later -1 on /b reloads again because mReloadedUrl no longer matches.
            mReloadedUrl = failingUrl;
            reload();
        } else if (finalClient != null) {
            finalClient.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Runs the optional media hooks, clears the loading flag, unblocks images, reports success,
     * cleans the cache, and only then calls the app client, so that client sees the final state.
     */
    private void doOnpageFinish(WebViewClient finalClient, WebView view, String url) {
        Log.i(TAG, "onPageFinished shouldUseL4vpn=" + shouldUseL4vpn(url));
        // When the tunnel check holds, the injected scripts raise an alert with a fixed prefix and
        // the source of the page's first video or audio element once it starts playing.
        if (shouldUseL4vpn(url)) {
            view.getSettings().setAllowContentAccess(false);
            view.getSettings().setGeolocationEnabled(false);
            view.loadUrl("javascript: var v=document.getElementsByTagName('video')[0];"
                + " v.addEventListener('play', function() { if(v.src.length!=0){alert('AnyOfficeSDKVideo:'+v.src); }else{alert('AnyOfficeSDKVideo:'+document.getElementsByTagName('source')[0].src);} }, true); ");

            view.loadUrl("javascript: var a=document.getElementsByTagName('audio')[0];"
                + " a.addEventListener('play', function() { if(a.src.length!=0){alert('AnyOfficeSDKAudio:'+a.src); }else{alert('AnyOfficeSDKAudio:'+document.getElementsByTagName('source')[0].src);} }, true); ");
        }
        setPageOnloadingStatus(false);

        view.getSettings().setBlockNetworkImage(false);

        shouldSendTrackerOnPageFinish(url);
        clearDiskCache();
        Log.i("webapp", "load page in " + (System.currentTimeMillis() - startTime) + "ms");
        if (finalClient != null) {
            finalClient.onPageFinished(view, url);
        }
    }

    /**
     * On API 19 and later, all four paths sit under the app's cache directory. The two storage
     * directories are created if missing, and a failed mkdir is only logged.
     */
    private void doSDKGreaterNineteen() {
        mCachePath = new File(mContext.getCacheDir().getPath() + "/webviewCacheChromium");
        mCookiePath = mContext.getDatabasePath("webviewCookiesChromium.db");
        mAppCachePath = mContext.getCacheDir().getPath() + "/appCache";
        File appCacheDir = new File(mAppCachePath);
        if (!appCacheDir.exists() && !appCacheDir.mkdir()) {
            Log.e(TAG, "Make dir failed");
        }

        getSettings().setAppCachePath(mAppCachePath);
        mLocalStoragePath = mContext.getCacheDir().getPath() + "/localStorage";
        File localStorageDir = new File(mLocalStoragePath);
        if (!localStorageDir.exists() && !localStorageDir.mkdir()) {
            Log.e(TAG, "local Make dir failed");
        }

        getSettings().setDatabasePath(mLocalStoragePath);
    }

    /**
     * Before API 19, all paths sit under the app-private "webview" directory from getDir. Only the
     * app cache path is passed to the settings, and no directories are created here.
     */
    private void doSDKLessNineteen() {
        mCachePath = new File(mContext.getDir("webview", 0).getPath() + "/Cache/");
        mCookiePath = new File(mContext.getDir("webview", 0).getPath() + "/Cookies");
        mAppCachePath = mContext.getDir("webview", 0).getPath() + "/Application Cache";
        mLocalStoragePath = mContext.getDir("webview", 0).getPath() + "/Local Storage";
        getSettings().setAppCachePath(mAppCachePath);
    }

    /**
     * Chooses a response for each request: a bundled asset, the access-apply marker, the acl.html
     * page, or the app client's answer. Returning null lets the WebView fetch the resource
     * normally.
     */
    private WebResourceResponse doShouldInterceptRequest(WebViewClient finalClient,
        WebView view, String url) {
        // Example: ASSET_PREFIX + "img/logo.png" opens asset "img/logo.png". The response is
        // always labelled image/png, and a missing asset yields a response whose stream is null.
        if (url.startsWith(ASSET_PREFIX)) {
            AssetManager assets = mContext.getAssets();
            InputStream stream = null;

            try {
                stream = assets.open(url.substring(ASSET_PREFIX.length()));
            } catch (IOException e) {
                Log.e(TAG, "shouldInterceptRequest " + e.getMessage());
            }
            return new WebResourceResponse("image/png", "utf-8", stream);
        } else if (url.equals("http://anyofficesdkapply/")) {
            sendApplyForAccess();
            return new WebResourceResponse("text/html", "utf-8", null);
        } else if (url.startsWith("http") && shouldUseL4vpn(url)) {
            if (Tracker.getTracker().getEnable()) {
                receivedErr = true;

                Map<String, String> events = new HashMap<String, String>();
                events.put("reason", "acl deny");
                events.put("url", url);
                events.put("result", "2");
                writeLog(events);
            }

            AssetManager assets = mContext.getAssets();
            InputStream stream = null;

            try {
                stream = assets.open("acl.html");
            } catch (IOException e) {
                Log.e(TAG, "shouldInterceptRequest " + e.getMessage());
            }
            return new WebResourceResponse("text/html", "utf-8", stream);
        } else if (finalClient != null) {
            return finalClient.shouldInterceptRequest(view, url);
        }
        return null;
    }

    private void doVisitedHistory(WebViewClient finalClient, WebView view, String url,
        boolean isReload) {
        if (finalClient != null) {
            finalClient.doUpdateVisitedHistory(view, url, isReload);
        }

    }

    private void doonFormResubmission(WebViewClient finalClient, WebView view, Message dontResend,
        Message resend) {
        if (finalClient != null) {
            finalClient.onFormResubmission(view, dontResend, resend);
        }
    }

    private void doonLoadResource(WebViewClient finalClient, WebView view, String url) {
        if (finalClient != null) {
            finalClient.onLoadResource(view, url);
        }

    }

    /**
     * Sets endTime, so this load will not also send a success event at page finish.
     */
    private void doonReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.e("SDK", "webview load failed errorCode: " + errorResponse.getStatusCode()
            + "; Url is " + request.getUrl());

        if (Tracker.getTracker().getEnable()) {
            receivedErr = true;
            endTime = System.currentTimeMillis();
            Map<String, String> events = new HashMap<String, String>();
            events.put("errorCode", Integer.toString(errorResponse.getStatusCode()));
            events.put("url", request.getUrl().toString());
            events.put("result", "1");
            writeLog(events);
        }
    }

    private void doonReceivedSslError(WebViewClient finalClient, WebView view,
        SslErrorHandler handler, SslError error) {
        if (finalClient != null) {
            finalClient.onReceivedSslError(view, handler, error);
        }
    }

    private void doonScaleChanged(WebViewClient finalClient, WebView view, float oldScale,
        float newScale) {
        if (finalClient != null) {
            finalClient.onScaleChanged(view, oldScale, newScale);
        }
    }

    private void doonTooManyRedirects(WebViewClient finalClient, WebView view, Message cancelMsg,
        Message continueMsg) {
        if (finalClient != null) {
            finalClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    private void doonUnhandledKeyEvent(WebViewClient finalClient, WebView view, KeyEvent event) {
        if (finalClient != null) {
            finalClient.onUnhandledKeyEvent(view, event);
        }
    }

    private boolean doshouldOverrideKeyEvent(WebViewClient finalClient, WebView view,
        KeyEvent event) {
        if (finalClient != null) {
            return finalClient.shouldOverrideKeyEvent(view, event);
        }
        return false;
    }

    /**
     * Returning true stops the WebView from loading the URL itself; returning false lets it load.
     */
    private boolean doshouldOverrideUrlLoading(WebViewClient finalClient, final WebView finalMWebview,
        final String finalMUrl) {
        shareurl = finalMUrl;

        try {
            // 非http/https/file/资源前缀的scheme交给外部应用处理
            if ((finalMUrl.startsWith("http://") || finalMUrl.startsWith("https://"))
                || finalMUrl.startsWith(ASSET_PREFIX) || finalMUrl.startsWith("file://")) {
                // Web, file and asset URLs are only parsed here. java.net.URL rejects the asset
                // scheme as an unknown protocol, so those URLs reach the catch and return false,
                // and the interceptor then serves them.
                new URL(finalMUrl);
            } else {
                // Example: "tel:123" becomes an implicit VIEW intent limited to browsable
                // activities. If no app can take it, the failure is only logged; true is returned
                // in both cases.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalMUrl));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("webapp", "App start exception:" + e.toString());
                }
                return true;
            }
        } catch (MalformedURLException e) {
            Log.e("SDK", e.toString());
            return false;
        }

        // SSO进行中时延迟重新加载该url
        if (misSsoWorking) {
            // The same URL is loaded again after 100 ms through the given view, whose loadUrl may
            // be this class's override; returning true cancels the current attempt.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    finalMWebview.getSettings().setAllowContentAccess(false);
                    finalMWebview.getSettings().setGeolocationEnabled(false);
                    finalMWebview.loadUrl(finalMUrl);
                }
            };
            finalMWebview.postDelayed(task, 100);
            return true;
        } else {
            // The view is marked as loading before the app client decides, and stays marked if
            // that client then blocks the load.
            setPageOnloadingStatus(true);
            if (finalClient != null) {
                return finalClient.shouldOverrideUrlLoading(finalMWebview, finalMUrl);
            }
            return false;
        }
    }

    /**
     * The order matters: the path setup must run before clearDiskCache, which deletes mCachePath.
     */
    private void init(Context context) {
        mContext = context;
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(false);
        getSettings().setJavaScriptEnabled(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 禁止webview获取content provider信息
        getSettings().setAllowContentAccess(false);
        // 禁止webview获取地址
        getSettings().setGeolocationEnabled(false);
        getSettings().setAppCacheEnabled(true);
        getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        getSettings().setAllowFileAccess(true);
        getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            doSDKGreaterNineteen();
        } else {
            doSDKLessNineteen();
        }
        clearDiskCache();
        // This goes through the overriding setOnLongClickListener. It installs a consuming
        // listener under data isolation, and installs none if the policy lookup fails.
        setOnLongClickListener(new FalseOnLongClickListener());
        // Removes JavaScript interfaces that some platform versions add by default.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // Installs the wrappers with no app client, so SDK callbacks run even if the app never
        // sets a client.
        initWebViewClient();
        initsetWebChromeClient();
        mHandler = new Handler();
    }

    /**
     * Calls super directly so the wrapper is not wrapped a second time by the override.
     */
    private void initWebViewClient() {
        super.setWebViewClient(this.createWebViewClient(null));
    }

    private void initsetWebChromeClient() {
        super.setWebChromeClient(this.createWebChromeClient(null));
    }

    private void loadnewUrl(boolean shouldUseL4vpn, URL urlObject, String url,
        Map<String, String> additionalHttpHeaders) {
        if (shouldUseL4vpn) {
            if (urlObject != null) {
                String file = urlObject.getFile();
                String path = urlObject.getPath();
                String ref = urlObject.getRef();
                String protocol = urlObject.getProtocol();
                String authority = urlObject.getAuthority();
                String appname = "appsrc=" + SDKWebview.appname;
                String gotoappname;
                if (path.equals(file)) {
                    gotoappname = file + "?" + appname;
                } else {
                    gotoappname = file + "&" + appname;
                }

                if (ref != null) {
                    webappUrl = protocol + "://" + authority + gotoappname + "#" + ref;
                } else {
                    webappUrl = protocol + "://" + authority + gotoappname;
                }

            } else {
                webappUrl = url;

            }
        }

        getSettings().setAllowContentAccess(false);
        getSettings().setGeolocationEnabled(false);
        super.loadUrl(webappUrl, additionalHttpHeaders);
    }

    /**
     * Loads webappUrl as loadUrl set it, after turning content access and geolocation off again.
     */
    private void loadoldUrl(boolean shouldUseL4vpn, URL urlObject, Map<String, String> additionalHttpHeaders) {
        if (shouldUseL4vpn) {
            if (urlObject != null) {
                return;
            }
        }

        getSettings().setAllowContentAccess(false);
        getSettings().setGeolocationEnabled(false);
        super.loadUrl(webappUrl, additionalHttpHeaders);
    }

    private void reNewUrl(String key, String value) {
        mLoadingurl = mLoadingurl.replaceFirst(value, key);
        if (mHostMap == null) {
            mHostMap = new HashMap<String, String>();
        }
        // 维护map，保证更新url后，反向可替换
        mHostMap.put(key, value);
    }

    /**
     * Deletes depth first. A directory holding a.txt and sub/b loses a.txt, sub/b and sub, and
     * then itself. A null result from listFiles is treated like an empty directory.
     */
    private void recursionDeleteFile(File file) {
        if (file == null) {
            return;
        }

        if (file.isFile()) {
            if (!file.delete()) {
                Log.e(TAG, "delete file failed");
            }
            return;
        } else if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                if (!file.delete()) {
                    Log.e(TAG, "delete file failed");
                }
                return;
            }

            for (File f : childFile) {
                recursionDeleteFile(f);
            }

            if (!file.delete()) {
                Log.e(TAG, "delete directory failed");
            }
        }
    }

    /**
     * A null appsrc falls back to the plain form. Otherwise "<ua>" becomes "<ua> <SDK
     * marker>/<version> appsrc/<appsrc>", done once per view.
     */
    private void resetUA(String appsrc) {
        if (appsrc == null) {
            resetUA();
            return;
        }

        if (!mUaRested) {
            StringBuilder newUserAgentString = new StringBuilder(getSettings()
                .getUserAgentString());
            newUserAgentString.append(" HuaWei-AnyOffice/");
            newUserAgentString.append(SDKContext.getInstance().getVersion());
            newUserAgentString.append(" appsrc/");
            newUserAgentString.append(appsrc);
            getSettings().setUserAgentString(newUserAgentString.toString());
            mUaRested = true;
        }
    }

    /**
     * Only logs unless tracking is enabled; the request goes out as a tracker event labelled
     * "acl".
     */
    private void sendApplyForAccess() {
        Log.i("sdk", "apply url for access " + mDeniedUrl);

        if (Tracker.getTracker().getEnable()) {
            Map<String, String> events = new HashMap<String, String>();
            events.put("apply", mDeniedUrl);
            Tracker.getTracker().send(
                new Event.Builder().setCategory("sdk")
                    .setAction("webapp")
                    .setLabel("acl").addOperation(events).build());
        }
    }

    /**
     * Stores the name even when it is invalid, but sets appnameflag only for 1 to 32 letters,
     * digits or dots. For example "mail.app" gives true, "my app" gives false because of the
     * space, and a 33-character name gives false.
     */
    public static boolean setAppName(String name) {

        SDKWebview.appname = name;
        appnameflag = false;

        if (appname == null || appname.equals("")) {
            return false;
        }

        int al = SDKWebview.appname.length();
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z.]+$");
        Matcher match = pattern.matcher(SDKWebview.appname);
        if (al > 0 && al <= 32 && match.matches()) {
            appnameflag = true;
        }
        return appnameflag;
    }

    /**
     * Static synchronized, so it locks on the class object.
     */
    public static synchronized void setPageOnloadingStatus(boolean isonLoading) {
        misPageOnLoading = isonLoading;
    }

    public static void setUseCache(boolean use) {
        mUseCache = use;
    }

    public static void shouldClearAppCache(boolean should) {
        clearAppCache = should;
    }

    public static void shouldClearLocalStorage(boolean should) {
        clearLocalStorage = should;
    }

    /**
     * Sends at most one success event per load; any earlier result has already made endTime
     * nonzero. Example: startTime 1000 and finish at 1450 send loadTime "450".
     */
    private void shouldSendTrackerOnPageFinish(String url) {

        if (!Tracker.getTracker().getEnable()) {
            return;
        }

        if (0 != endTime) {
            return;
        }

        if (!pageLoadFailed && !receivedErr) {
            endTime = System.currentTimeMillis();
            Map<String, String> events = new HashMap<String, String>();
            events.put("loadTime", String.valueOf(endTime - startTime));
            events.put("url", url);
            events.put("result", "0");
            writeLog(events);
        }
    }

    private boolean shouldUseL4vpn(String url) {
        if (Utils.getHostFromUrlWithoutPort(url) == null) {
            return false;
        }

        return false;
    }

    /**
     * Returns false when the webapp policy is off or the user is not authenticated.
     */
    private boolean shouldUseWebapp() {
        try {
            if (!SDKPolicy.getInstance().webappEnable()) {
                Log.e("SDK", "can not use sdkwebview, because webapp policy was not enabled");
                return false;
            }
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "shouldUseWebapp " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Every load result uses label "MainRes". Callers set result "0" for success, "1" for errors
     * and "2" for denied requests.
     */
    private void writeLog(Map<String, String> events) {
        Tracker.getTracker().send(
            new Event.Builder().setAction("webapp")
                .setCategory("sdk")
                .setLabel("MainRes")
                .addOperation(events).build());
    }

    public SDKWebview(Context context) {
        super(context);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void destroy() {
        mwillDestory = true;
        super.destroy();
    }

    /**
     * @return Title string of the page
     */
    public String getShareTitle() {
        return sharetitle;
    }

    /**
     * @return Url string of the page
     */
    public String getShareUrl() {
        if (mHostMap == null) {
            return shareurl;
        }

        URL url = null;
        try {
            url = new URL(shareurl);
        } catch (MalformedURLException e) {
            Log.e("SDK", e.toString());
            return shareurl;
        }

        String host = url.getHost();
        String replacementHost = mHostMap.get(host);

        if (replacementHost == null) {
            return shareurl;
        }

        shareurl = shareurl.replaceFirst(host, replacementHost);
        return shareurl;
    }

    @Override
    public String getUrl() {
        // Returns the share URL rather than the URL the platform reports as current.
        return getShareUrl();
    }

    /**
     * Load specified url
     *
     * @param url
     *            The url string to be loaded
     */
    @Override
    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    /**
     * Load specified url with additional http headers
     *
     * @param url
     *            The url string to be loaded
     * @param additionalHttpHeaders
     *            Additional http headers which sent with the url
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // A null URL is ignored with no tracking and no state change.
        if (url == null) {
            return;
        }

        mAdditionalHttpHeaders = additionalHttpHeaders;
        // Clearing this makes the error -1 reload available again for this load.
        mReloadedUrl = null;
        resetUA(appname);
        boolean shouldUseL4vpn = shouldUseL4vpn(url);

        if (Tracker.getTracker().getEnable()) {
            endTime = 0;

            Map<String, String> events = new HashMap<String, String>();
            events.put("vpn", String.valueOf(shouldUseL4vpn));
            events.put("url", url);
            Tracker.getTracker().send(
                new Event.Builder().setCategory("sdk")
                    .setAction("webapp")
                    .setLabel("open").addOperation(events).build());
        }

        startTime = System.currentTimeMillis();
        webappUrl = url;
        shareurl = url;
        URL urlObject = null;

        try {
            // A malformed URL is only logged; urlObject stays null and the load goes on.
            urlObject = new URL(url);
        } catch (MalformedURLException e) {

            Log.e("SDK", "load url:" + e.toString());
        }

        // The open event and startTime are already recorded when the policy stops the load here.
        if (!shouldUseWebapp()) {
            return;
        }

        setPageOnloadingStatus(true);

        if (clearAppCache) {
            clearAppCache();
        }

        if (clearLocalStorage) {
            clearLocalStorage();
        }

        // appsrc is added to the query only after a setAppName call that passed validation.
        if (appname != null && appnameflag) {
            loadnewUrl(shouldUseL4vpn, urlObject, url, additionalHttpHeaders);
        } else {
            loadoldUrl(shouldUseL4vpn, urlObject, additionalHttpHeaders);
        }
    }

    /**
     * Load url using "POST" method
     *
     * @param url
     *            the url string to be loaded
     * @param postData
     *            parameter data in the post body
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        // Skips the policy check and tracking, and uses the user agent without appsrc unless it
        // was already extended.
        resetUA();
        super.postUrl(url, postData);
    }

    /**
     * Send close event to tracker
     */
    public void sendCloseEventToTracker() {
        if (Tracker.getTracker().getEnable()) {
            boolean shouldUseL4vpn = shouldUseL4vpn(webappUrl);

            Map<String, String> events = new HashMap<String, String>();
            events.put("vpn", String.valueOf(shouldUseL4vpn));
            events.put("url", webappUrl);
            Tracker.getTracker().send(
                new Event.Builder().setCategory("sdk")
                    .setAction("webapp")
                    .setLabel("close").addOperation(events).build());
        }
    }

    /**
     * The policy is read on every call, and data isolation overrides whatever listener the caller
     * passes.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {

        SDKPolicy policy;
        try {
            policy = SDKPolicy.getInstance();
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "setOnLongClickListener " + e.getMessage());
            return;
        }

        if (policy.enableDataIsolation()) {
            // 开启数据隔离时消费长按事件
            super.setOnLongClickListener(new TrueOnLongClickListener());
        } else {
            super.setOnLongClickListener(l);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any Throwable from the platform is printed and swallowed, never rethrown.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The app's client is wrapped, so SDK handling always runs first.
        super.setWebChromeClient(this.createWebChromeClient(client));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The app's client is wrapped; passing null keeps the SDK handling with no forwarding.
        super.setWebViewClient(this.createWebViewClient(client));
    }

    private void resetUA() {
        if (!mUaRested) {
            StringBuilder newUserAgentString = new StringBuilder(getSettings()
                .getUserAgentString());
            newUserAgentString.append(" HuaWei-AnyOffice/");
            newUserAgentString.append(SDKContext.getInstance().getVersion());
            getSettings().setUserAgentString(newUserAgentString.toString());
            mUaRested = true;
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so default handling continues.
     */
    public static class FalseOnLongClickListener implements OnLongClickListener {
        private FalseOnLongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Reports every long press as handled, so nothing else acts on it.
     */
    public static class TrueOnLongClickListener implements OnLongClickListener {
        private TrueOnLongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * An inner class so it can call recursionDeleteFile; only the first argument is deleted.
     */
    public class DeleteFileTask extends AsyncTask<File, Void, Void> {

        private DeleteFileTask() {
            super();
        }

        @Override
        public Void doInBackground(File... params) {
            recursionDeleteFile(params[0]);
            return null;
        }
    }

}
