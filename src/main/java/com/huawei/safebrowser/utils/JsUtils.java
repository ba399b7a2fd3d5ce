/*
 * Reads the script asset safebrowser/browser.js once, keeps its text in the static jsContent, and
 * injects it into a WebView. startLoadJsLib can fill that cache early on the background queue, so
 * later loadJs calls skip reading the asset.
 */
package com.huawei.safebrowser.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsUtils {
    /**
     * Cache shared by every caller; an empty or null value means the script is not loaded yet.
     */
    public static String jsContent;

    public static void startLoadJsLib(final Context context) {
        BrowserAsyncTaskQueue.getInstance().post(new Runnable() {
            @Override
            public void run() {
                loadJSCommand(context);
            }
        }, null);
    }

    /**
     * If the cache is still empty, the asset is read here on the calling thread before
     * evaluateJavascript runs.
     */
    public static void loadJs(WebView webView) {
        String jsContent = loadJSCommand(webView.getContext());
        webView.evaluateJavascript("javascript:" + jsContent, null);
    }

    public static String loadJSCommand(Context context) {
        // A failed read leaves "" in the cache, so the next call tries the asset again.
        if (TextUtils.isEmpty(jsContent)) {
            jsContent = loadJSLib(context);
        }
        return jsContent;
    }

    public static String loadJSLib(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            inputStream = context.getAssets().open("safebrowser/browser.js");
            // Copies the asset in 128-byte chunks until read returns -1; toString then decodes the
            // bytes with the platform default charset.
            byte[] data = new byte[128];
            int len;
            while ((len = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, len);
            }
            outputStream.flush();

            return outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException.
        return "";
    }

}
