/*
 * Sits between the WebView and an optional wrapped client held in webViewClient, which is read on
 * every callback, so replacing it takes effect at the next one. Most overrides only forward. Three
 * do work first: shouldInterceptRequest asks BrowserSDK for a local response, onPageFinished
 * stamps the end time on a SafeWebView's event trace and records history, and the request-based
 * onReceivedError marks main-frame failures on that trace.
 */
package com.huawei.safebrowser.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.view.SafeWebView;

/**
 * The WebViewClient of SafeWebView. It wraps the client a screen sets, like SafeWebChromeClient:
 * each callback goes to the wrapped client, or to the default behaviour when there is none.
 * Before that it serves the host's local resources (BrowserAPI.shouldResponseWithLocalACL),
 * and every http(s) page that finishes loading is written to the browser history.
 */
public class SafeWebViewClient extends WebViewClient {
    public static final String TAG = "SafeWebViewClient";

    /**
     * May be null; each callback then falls back to WebViewClient's default.
     */
    public WebViewClient webViewClient;

    public SafeWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Checked ahead of the wrapped client, so a request answered locally never reaches it.
        WebResourceResponse local = BrowserSDK.api().shouldResponseWithLocalACL(view, request.getUrl().toString());
        if (local != null) {
            return local;
        }
        if (this.webViewClient != null) {
            return this.webViewClient.shouldInterceptRequest(view, request);
        }
        // The default returns null, which lets WebView load the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (this.webViewClient != null) {
            return this.webViewClient.shouldOverrideUrlLoading(view, request);
        }
        // The default returns false, so WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.webViewClient != null) {
            return this.webViewClient.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.webViewClient != null) {
            this.webViewClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (this.webViewClient != null) {
            this.webViewClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only a SafeWebView has an event trace. The end time is taken before history is written
        // and before the wrapped client runs, so neither adds to the measured load time.
        if (view instanceof SafeWebView) {
            ((SafeWebView) view).getEventTrace().setEndTime(System.currentTimeMillis());
        }
        // History is recorded before the wrapped client's onPageFinished is called.
        saveHistory(view, url);
        if (this.webViewClient != null) {
            this.webViewClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.webViewClient != null) {
            this.webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (this.webViewClient != null) {
            this.webViewClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * This older, code-based variant only forwards; it does not mark the event trace.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.webViewClient != null) {
            this.webViewClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a main-frame failure is marked, so a broken image or script on the page leaves the
        // trace untouched.
        if (view instanceof SafeWebView && request.isForMainFrame()) {
            ((SafeWebView) view).getEventTrace().setReceivedErr(true);
        }
        if (this.webViewClient != null) {
            this.webViewClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (this.webViewClient != null) {
            this.webViewClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (this.webViewClient != null) {
            this.webViewClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (this.webViewClient != null) {
            this.webViewClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Writes the finished page (title, or the URL when it has none, and the time) to the history.
     */
    private void saveHistory(WebView view, String url) {
        // The prefix test lets http and https URLs through; about:blank, file: or data: pages are
        // not recorded.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        Context context = view.getContext();
        // The name comes from the view's title, then from the WebPageInfo instance's title, then
        // from the URL itself.
        String title = view.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = WebPageInfo.getInstance().getTitle();
        }
        HistoryEntity entity = new HistoryEntity();
        entity.setName(TextUtils.isEmpty(title) ? url : title);
        entity.setUrl(url);
        entity.setTime(System.currentTimeMillis());
        // Catching RuntimeException keeps a failed write from skipping the forward to the wrapped
        // client that follows.
        try {
            new HistoryDao(context).addData(entity);
        } catch (RuntimeException e) {
            Log.e(TAG, "save history fail: " + e.getMessage());
        }
    }
}
