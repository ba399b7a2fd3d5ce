/*
 * Robolectric tests of the embedded browser, run on a plain Application. Each test first calls
 * `init` to set up the SDK with that application and weaccess disabled. Screens are started
 * through `BrowserSDK.openUrl`, and the intent it starts is built into a BrowserActivity. The
 * picture test also runs a loopback HTTP server and records every requested path. Other tests
 * check the bridge's message handling, the web view's settings, the share script and event
 * delivery, and the persisted cookie switch.
 */
package com.huawei.safebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebSettings;


import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.activity.PreImageActivity;
import com.huawei.safebrowser.activity.SettingActivity;
import com.huawei.safebrowser.api.BrowserOption;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.h5.MessageCenter;
import com.huawei.safebrowser.view.SafeWebView;
import com.huawei.safebrowser.view.SlidButton;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The browser's other screens: a tapped picture opens the picture viewer at that picture, and the
 * settings keep the auto-clear-cookies switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserScreensTest {

    /**
     * Every test calls this first, directly or through `open`, so the SDK is set up before any
     * browser class runs.
     */
    private Application init() {
        Application app = RuntimeEnvironment.getApplication();
        SDKInitParams params = new SDKInitParams();
        params.setContext(app);
        params.setWeaccessEnable(false);
        SDK.init(params);
        return app;
    }

    /**
     * The page's script tells the browser, through its "Native" bridge, which picture was tapped
     * and which the page holds; the viewer opens at that one and fetches it.
     */
    @Test
    public void tappedPictureOpensViewerAtIt() throws Exception {
        // Synchronized, because the server's handler threads add paths while the test thread reads
        // the size.
        List<String> fetched = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free loopback port; a backlog of 0 takes the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img/", exchange -> {
            fetched.add(exchange.getRequestURI().getPath());
            // A 404 with length -1 sends no body; the test only needs the requested path.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Application app = init();
            BrowserOption option = new BrowserOption();
            option.setUrl(base + "/gallery.html");
            option.setContext(app);
            BrowserSDK.openUrl(option);
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();

            // The bridge is the object the web view registered under "Native". Calling it directly
            // stands in for the page's script.
            SafeWebView.HworksJavascriptInterface bridge = (SafeWebView.HworksJavascriptInterface)
                    shadowOf(browser.mWebView).getJavascriptInterface("Native");
            // The message marks the second of three pictures as tapped.
            bridge.callJava("{\"uri\":\"app://browser/imgClick\",\"current\":\"" + base + "/img/b.png\","
                    + "\"list\":[\"" + base + "/img/a.png\",\"" + base + "/img/b.png\",\"" + base + "/img/c.png\"]}");
            Intent started = shadowOf(browser).getNextStartedActivity();
            assertEquals(PreImageActivity.class.getName(), started.getComponent().getClassName());

            PreImageActivity viewer = Robolectric.buildActivity(PreImageActivity.class, started).setup().get();
            // The tapped picture is index 1 in the list, so the pager starts at 1 and the counter
            // shows "2/3" (1-based).
            assertEquals(1, viewer.mViewPager.getCurrentItem());
            assertEquals("2/3", viewer.tvCount.getText().toString());
            // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each time,
            // until three paths arrive. Only the tapped picture's fetch is required.
            for (int i = 0; i < 100 && fetched.size() < 3; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(fetched.contains("/img/b.png"));
        } finally {
            // Stops the server at once, even after a failed assertion.
            server.stop(0);
        }
    }

    /** A page's message whose uri is not a valid URI is dropped, and the bridge call returns. */
    @Test
    public void messageWithInvalidUriIsDropped() {
        // The uri holds a space, so it is not a valid URI. The test passes only if the call
        // returns without throwing.
        MessageCenter.getInstance().onMessage(init(), null, "{\"uri\":\"app://browser/img click\"}");
    }

    /** A secure page may not run scripts it loads over plain http, as they could reach the bridge. */
    @Test
    public void secureWebViewBlocksMixedContent() {
        BrowserActivity browser = open("https://127.0.0.1/news.html");
        // Never allowing mixed content keeps a page loaded over https from running scripts fetched
        // over http.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, browser.mWebView.getSettings().getMixedContentMode());
    }

    /** The share info script gets the page's address as it is, quote and all. */
    @Test
    public void shareInfoScriptKeepsUrlWithQuote() {
        // The address holds a single quote, which must not end the script's string early.
        String url = "http://127.0.0.1/notes?q=it's";
        BrowserActivity browser = open(url);
        browser.mTitle.moreButtonTv.performClick();
        // `JSONObject.quote` wraps the URL in double quotes and escapes as JSON, so the apostrophe
        // stays inside the argument.
        assertEquals("javascript:App.getShareInfo(" + JSONObject.quote(url) + ");",
                shadowOf(browser.mWebView).getLastEvaluatedJavascript());
    }

    /** A web view built on the application context still hands the page its event. */
    @Test
    public void webViewOnAppContextDeliversEvent() {
        SafeWebView web = new SafeWebView(init());
        web.callBackJsEventListener("back", value -> { });
        // The evaluation is posted to the main looper, so the looper is idled before the script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.HWH5.eventListener.back()", shadowOf(web).getLastEvaluatedJavascript());
    }

    private BrowserActivity open(String url) {
        Application app = init();
        BrowserOption option = new BrowserOption();
        option.setUrl(url);
        option.setContext(app);
        BrowserSDK.openUrl(option);
        return Robolectric.buildActivity(BrowserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsKeepAutoClearCookiesSwitch() {
        init();
        // Built without an intent; the switch starts checked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SlidButton button = settings.findViewById(R.id.item_switch);
        assertTrue(button.isChecked());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, which turns the switch off.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Finishing closes the first screen, so the reopened screen must read the switch from
        // storage, not from the old view.
        settings.finish();

        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SlidButton) reopened.findViewById(R.id.item_switch)).isChecked());
        // The stored int under "setting" in "local_setting" must equal the off value. Mode 0 is
        // private, and the default 0 applies only if nothing was stored.
        assertEquals(SettingActivity.COOKIE_SWITCH_OFF, reopened.getSharedPreferences("local_setting", 0)
                .getInt("setting", 0));
    }
}
