/*
 * Wraps an optional caller-supplied WebChromeClient: each overridden callback forwards to that
 * delegate when one is set, and to the platform default otherwise. Two callbacks do their own work
 * before forwarding. onProgressChanged injects the JS library once a SafeWebView reaches 60
 * percent, and onReceivedTitle clears the view's load-failed flag and stores the title in the
 * shared WebPageInfo singleton. Since the delegate supplies every return value, its handling of
 * dialogs, windows, file choosers and permissions is what the WebView acts on.
 */
package com.huawei.safebrowser.webkit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.JsUtils;
import com.huawei.safebrowser.view.SafeWebView;

/**
 * 需要重写WebChromeClient 回调方法,防止外部定制WebChromeChromeClient 覆盖load js
 */

public class SafeWebChromeClient extends WebChromeClient {

    /**
     * Null means every callback falls through to WebChromeClient's own defaults. The field is
     * public and read at each call, so replacing it after construction takes effect from the next
     * callback.
     */
    public WebChromeClient webChromeClient;

    public SafeWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    /**
     * Prefixes the command text from JsUtils.loadJSCommand with "javascript:" and evaluates it in
     * the page. The null callback discards any result.
     */
    private void loadjs(WebView view) {
        String js = JsUtils.loadJSCommand(view.getContext());
        view.evaluateJavascript(new StringBuilder("javascript:").append(js).toString(), null);
    }

    /**
     * 保存标题
     */
    private void saveTitle(WebView view, String title) {
        // The view argument is not used, so titles from all WebViews go into the same WebPageInfo
        // instance and the most recent one wins.
        WebPageInfo.getInstance().setTitle(title);
    }

    /**
     * The video poster and the loading view come from the delegate if there is one; otherwise the
     * base class returns null for both.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        if (this.webChromeClient != null) {
            return this.webChromeClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (this.webChromeClient != null) {
            return this.webChromeClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (this.webChromeClient != null) {
            this.webChromeClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    /**
     * A delegate returning true owns the new window and must send resultMsg carrying the new
     * WebView. Without a delegate the base class returns false, and no window is created.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (this.webChromeClient != null) {
            this.webChromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * A delegate must call callback.invoke to grant or refuse the origin; the base implementation
     * does nothing with the request.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    @Override
    public void onHideCustomView() {
        if (this.webChromeClient != null) {
            this.webChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * Returning true means the delegate shows the dialog itself and must call confirm or cancel on
     * result. Returning false lets the WebView show its default dialog. The same contract holds
     * for the beforeunload, confirm and prompt callbacks below.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Without a delegate, the base implementation denies the request, so the page gets none of the
     * resources it asked for.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // "Above 59" means a progress of 60 or more. Example: with callbacks at 10, 45, 70 and
        // 100, the library is injected only at 70, because the flag is cleared right after. Only
        // SafeWebView instances are handled, and injection happens before the delegate sees the
        // progress value.
        if (newProgress > 59 && view instanceof SafeWebView) {
            if (((SafeWebView) view).isNeedLoadJsLib()) {
                JsUtils.loadJs(((SafeWebView) view));
                ((SafeWebView) view).setNeedLoadJsLib(false);
            }
        }
        // The delegate is always called, whether or not injection happened, so its own progress UI
        // keeps updating.
        if (this.webChromeClient != null) {
            this.webChromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A received title is taken to mean the page loaded, so an earlier failure mark on the
        // view's event trace is reset before the title is stored and forwarded.
        if (view instanceof SafeWebView) {
            ((SafeWebView) view).getEventTrace().setPageLoadFailed(false);
        }
        // The title is stored before the delegate runs, so a delegate reading WebPageInfo inside
        // onReceivedTitle already sees the new value.
        saveTitle(view, title);
        if (this.webChromeClient != null) {
            this.webChromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

    }

    @Override
    public void onRequestFocus(WebView view) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }

    }

    /**
     * A delegate that shows the custom view must later call callback.onCustomViewHidden so the
     * WebView can restore its own content.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }

    }

    /**
     * If true is returned, the delegate must eventually call uriCallback, passing null to cancel.
     * The base class returns false, which means no chooser is shown.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uriCallback, FileChooserParams params) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onShowFileChooser(webView, uriCallback, params);
        }

        return super.onShowFileChooser(webView, uriCallback, params);
    }

    /**
     * Without a delegate, the base method calls the three-argument overload above, which again
     * finds no delegate and ends in the base no-op, returning false.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (this.webChromeClient != null) {
            return this.webChromeClient.onConsoleMessage(consoleMessage);
        }

        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The orientation variant is forwarded on its own, so a delegate has to override both
     * onShowCustomView forms to cover every caller.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (this.webChromeClient != null) {
            this.webChromeClient.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }
}
