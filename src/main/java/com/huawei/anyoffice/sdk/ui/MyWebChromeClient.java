/*
 * Wraps another WebChromeClient and hands each overridden callback to it, returning that client's
 * answer, or a fixed default when the wrapped client is null. Only the title callback does its own
 * work first: a non-null title is stored and the load-failure flag is cleared before the call is
 * forwarded. File-chooser calls are passed on only when the wrapped client is the subtype tested
 * in those methods, because they are reached through a cast rather than through the base class.
 */
package com.huawei.anyoffice.sdk.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * WebChromeClient that forwards every callback to a wrapped client and keeps the last received page title.
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * Wrapped delegate, public so it can be reassigned after construction; when null, every
     * forwarding method does nothing or returns its default.
     */
    public WebChromeClient client;
    /**
     * This class only ever clears this flag, in onReceivedTitle, when a non-null title arrives.
     */
    public boolean pageLoadFailed;

    /**
     * A null client is accepted here and turns the wrapper into a source of default answers.
     */
    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Without a wrapped client no poster bitmap is supplied.
        if (this.client != null) {
            return this.client.getDefaultVideoPoster();
        } else {
            return null;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (this.client != null) {
            return this.client.getVideoLoadingProgressView();
        } else {
            return null;
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (this.client != null) {
            this.client.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (this.client != null) {
            this.client.onCloseWindow(window);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (this.client != null) {
            this.client.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // Returning false when there is no wrapped client means no new window is created, so
        // resultMsg is left unused.
        if (this.client != null) {
            return this.client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return false;
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.client != null) {
            this.client.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                    totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (this.client != null) {
            this.client.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (this.client != null) {
            this.client.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (this.client != null) {
            this.client.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The boolean tells WebView whether the dialog was handled; false with no wrapped client
        // lets WebView's default handling run, and the same default is used by the other JS dialog
        // callbacks below.
        if (this.client != null) {
            return this.client.onJsAlert(view, url, message, result);
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (this.client != null) {
            return this.client.onJsBeforeUnload(view, url, message, result);
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (this.client != null) {
            return this.client.onJsConfirm(view, url, message, result);
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        if (this.client != null) {
            return this.client.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsTimeout() {
        // Unlike the other boolean callbacks, the default here is true when there is no wrapped
        // client.
        if (this.client != null) {
            return this.client.onJsTimeout();
        } else {
            return true;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.client != null) {
            this.client.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
            WebStorage.QuotaUpdater quotaUpdater) {
        if (this.client != null) {
            this.client.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (this.client != null) {
            this.client.onReceivedIcon(view, icon);
        }
    }

    /**
     * Last received page title
     */
    public String mtitle;

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // A null title neither overwrites the last stored title nor clears pageLoadFailed, but it
        // is still forwarded below.
        if (title != null) {
            mtitle = title;
            pageLoadFailed = false;
        }
        // Forwarding comes after the state update, so a wrapped client that reads mtitle or
        // pageLoadFailed already sees the new values.
        if (this.client != null) {
            this.client.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (this.client != null) {
            this.client.onReceivedTouchIconUrl(view, url, precomposed);

        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (this.client != null) {
            this.client.onRequestFocus(view);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.client != null) {
            this.client.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Only that subtype is asked; for any other client, even one that overrides
        // onShowFileChooser, the chooser is reported as not handled by returning false.
        if (this.client != null && this.client instanceof AnyOfficeWebChromeClient) {
            return ((AnyOfficeWebChromeClient) this.client).onShowFileChooser(webView,
                    filePathCallback, fileChooserParams);
        } else {
            return false;
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (this.client != null && this.client instanceof AnyOfficeWebChromeClient) {
            ((AnyOfficeWebChromeClient) this.client).openFileChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (this.client != null) {
            // Returns the wrapped client's answer on whether the message was handled, or false
            // when there is none.
            return this.client.onConsoleMessage(consoleMessage);
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (this.client != null) {
            this.client.onShowCustomView(view, requestedOrientation, callback);

        }
    }

    /**
     * Single-argument form of the chooser call, forwarded the same way as the two-argument one.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (this.client != null && this.client instanceof AnyOfficeWebChromeClient) {
            ((AnyOfficeWebChromeClient) this.client).openFileChooser(uploadMsg);
        }
    }

    /**
     * Forwards to the single-argument openFileChooser of the subtype, so acceptType and capture
     * are not passed on.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
            String capture) {
        if (this.client != null && this.client instanceof AnyOfficeWebChromeClient) {
            ((AnyOfficeWebChromeClient) this.client).openFileChooser(uploadMsg);
        }
    }

}
