/*
 * Builds the WebView data paths under the app's private "webview" directory, keeps them in static
 * fields, and deletes the HTTP cache folder on a background queue. init must run with a non-null
 * Context before the getters or startClearWebViewCache are used, because until then every path is
 * null.
 */
package com.huawei.safebrowser.webkit;

import android.content.Context;

import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.BrowserAsyncTaskQueue;

import java.io.File;

public class CacheManager {
    public static final String TAG = "CacheManager";

    public static String mAppCachePath;

    public static String mCookiePath;

    public static String mCachePath;

    public static String mLocalStoragePath;

    public static void init(Context context) {
        if (context == null) {
            Log.e(TAG, "init error context is null");
            return;
        }
        // getDir creates the directory if it is absent. The paths are joined as plain strings, so
        // only the cache path ends in a slash, e.g. ".../app_webview/Cache/" versus
        // ".../app_webview/Cookies".
        mCachePath = context.getDir("webview", 0).getPath() + "/Cache/";
        mCookiePath = context.getDir("webview", 0).getPath() + "/Cookies";
        mAppCachePath = context.getDir("webview", 0).getPath() + "/Application Cache";
        mLocalStoragePath = context.getDir("webview", 0).getPath() + "/Local Storage";
    }

    public static String getAppCachePath() {
        return mAppCachePath;
    }

    public static String getCachePath() {
        return mCachePath;
    }

    public static String getCookiePath() {
        return mCookiePath;
    }

    public static String getLocalStoragePath() {
        return mLocalStoragePath;
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory: a file is deleted
     * directly, and a directory's children are deleted before the directory itself. A null or
     * non-existent path does nothing. Failures are only logged, so a directory whose child
     * survives stays in place.
     */
    public static void recursionDeleteFile(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            if (!file.delete()) {
                Log.e(TAG, "delete file failed");
            }

            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read, and that case is handled
            // like an empty directory: only the directory itself is deleted.
            if (childFiles == null || childFiles.length == 0) {
                if (!file.delete()) {
                    Log.e(TAG, "delete file failed");
                }

                return;
            }
            for (File childFile : childFiles) {
                recursionDeleteFile(childFile);
            }
            if (!file.delete()) {
                Log.e(TAG, "delete directory failed");
            }
        }
    }

    /**
     * start clear web view cache
     */
    public static void startClearWebViewCache() {
        // The deletion runs on the shared async queue, not the caller's thread, and mCachePath is
        // read when the task runs rather than when it is posted.
        BrowserAsyncTaskQueue.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recursionDeleteFile(new File(mCachePath));
            }
        }, null);
    }
}
