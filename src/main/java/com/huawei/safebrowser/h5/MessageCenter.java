/*
 * Routes JSON messages from web pages to native handlers by the path of their "uri" field. The
 * constructor fills a map from the path of each known bridge URI to one handler instance, so a
 * path reaches the same handler object every time. onMessage parses the text, dispatchMessage
 * looks up the handler and runs its gate, and each parsed message then posts an analytics event to
 * the main thread. A shared instance is reached through getInstance, which creates it on first
 * use.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.hwa.CommonStat;
import com.huawei.safebrowser.log.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter {
    /**
     * Keys are URI paths, values are handlers registered once in the constructor.
     */
    public Map<String, BaseMessageHandler> handles;
    /**
     * welink页面跳转到外部页面
     */
    public URI uriOpenScheme = URI.create("app://welink/openSchema");
    /**
     * 分享
     */
    public URI uriOpenShare = URI.create("app://browser/share");
    /**
     * 文章收藏
     */
    public URI uriOpenCollection = URI.create("app://browser/collection");
    /**
     * browser h5分享
     */
    public URI uriOpenH5shareurl = URI.create("app://browser/shareUrl");
    /**
     * 浏览器最大化
     */
    public URI uriMaxBrowser = URI.create("app://browser/maxBrowser");
    /**
     * 国内或国际Zone
     */
    public URI uriZone = URI.create("app://browser/zone");
    /**
     * H5返回
     */
    public URI uriWebviewBack = URI.create("app://browser/webviewBack");
    /**
     * H5 webview close
     */
    public URI uriWebviewClose = URI.create("app://browser/webviewClose");
    /**
     * H5获取系统语言
     */
    public URI uriSystemLang = URI.create("app://browser/systemLang");

    public URI uriWechatShare = URI.create("app://browser/wechatshareUrl");

    public URI uriOpenImgclick = URI.create("app://browser/imgClick");

    public URI uriShareInfo = URI.create("app://browser/shareinfo");

    /**
     * Creates the shared instance on first call; getMessageCenterInstance returns it without
     * creating, so it gives null before this is first called.
     */
    public static MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    public MessageCenter() {
        handles = new HashMap<>();
        registHandler(uriOpenScheme.getPath(), new WelinkHandler());
        registHandler(uriOpenH5shareurl.getPath(), new H5ShareUrlHandler());
        registHandler(uriMaxBrowser.getPath(), new BrowserMaxSizeHandler());
        registHandler(uriOpenCollection.getPath(), new CollectionHandler());
        registHandler(uriOpenShare.getPath(), new ShareHandler());
        registHandler(uriZone.getPath(), new ZoneHandler());
        registHandler(uriWebviewBack.getPath(), new WebviewBackHandler());
        registHandler(uriWebviewClose.getPath(), new WebviewCloseHandler());
        registHandler(uriSystemLang.getPath(), new WebviewSystemLangHandler());
        registHandler(uriWechatShare.getPath(), new WechatShareHandler());
        registHandler(uriOpenImgclick.getPath(), new ImgClickHandler());
        registHandler(uriShareInfo.getPath(), new ShareInfoHandler());
    }

    private void clear() {
        if (handles != null) {
            handles.clear();
        }
    }

    /**
     * Text that is not a JSON object is logged and dropped, with no dispatch and no analytics
     * event.
     */
    public void onMessage(Context context, WebView webview, String message) {
        try {
            JSONObject data = new JSONObject(message);
            dispatchMessage(webview, data, context);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("MessageCenter", "callJava> " + e.getMessage());
        }
    }

    private void dispatchMessage(WebView webview, JSONObject jsonObj, Context context) {
        if (handles == null) {
            Log.i("MessageCenter", "MACCESS_LOG::callJava> dispatchMessage" + " null handle");
            return;
        }
        // A missing "uri" gives an empty string, which parses to an empty path with no handler;
        // unparseable text is logged and ends dispatch before analytics.
        String uriStr = jsonObj.optString("uri");
        URI uri;
        try {
            uri = URI.create(uriStr);
        } catch (IllegalArgumentException e) {
            Log.i("MessageCenter", "callJava> " + e.getMessage());
            return;
        }
        // Lookup uses the path only, so the host part of the message URI is not checked here;
        // handleMessage then applies the handler's filter.
        BaseMessageHandler handler = getHandler(uri.getPath());
        if (handler != null) {
            handler.handleMessage(context, webview, jsonObj);
        } else {
            Log.i("MessageCenter", "~ handler = null");
        }
        // Runs whether or not a handler was found or accepted the request.
        hwaBridgeMethod(uriStr, webview);
    }

    /**
     * The web view's URL is read inside the posted task because WebView methods are meant for the
     * main thread; the event carries the raw uri string and that URL.
     */
    private void hwaBridgeMethod(String uri, WebView webView) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            String url = webView.getUrl();
            CommonStat hwa = new CommonStat();
            hwa.addEvent("safe_browser_js_bridge_method", "安全浏览器JSBridgeMethod");
            hwa.addEventDateItem("scheme", uri);
            hwa.addEventDateItem("url", url);
            BrowserSDK.getHwaAPI().sendHwaData(hwa);
        });
    }

    private void registHandler(String uri, BaseMessageHandler handler) {
        if (handles != null) {
            handles.put(uri, handler);
        }
    }

    private BaseMessageHandler getHandler(String uri) {
        if (handles != null) {
            return handles.get(uri);
        }
        return null;
    }

    /**
     * Set only by getInstance; the constructor is public, so other instances can exist apart from
     * this one.
     */
    public static MessageCenter instance;

    public static MessageCenter getMessageCenterInstance() {
        return instance;
    }
}
