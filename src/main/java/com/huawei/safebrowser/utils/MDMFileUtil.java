/*
 * Deletes files through the BrowserSDK MDM file API, either at once or, together with a cached
 * download copy, on a new thread.
 */
package com.huawei.safebrowser.utils;

import android.text.TextUtils;

import com.huawei.safebrowser.api.BrowserSDK;

import java.io.File;

public class MDMFileUtil {
    public static void deleteFile(String path) {
        File file = BrowserSDK.MDMApi().newFile(path);
        if (file.exists()) {
            file.delete();
        }
        file.delete();
    }

    /**
     * The second deletion targets externalCache/download/<userName>/<url.hashCode()>, or
     * externalCache/download/<url.hashCode()> when the user name is empty.
     */
    public static void deleteFileAsync(final String path, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteFile(path);

                String originRootPath = BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/download/";

                String userName = BrowserSDK.userApi().getUserName();

                String rootPath = !TextUtils.isEmpty(userName) ? BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + "/download/" + userName + "/" : originRootPath;

                deleteFile(rootPath + url.hashCode());
            }
        }).start();
    }
}
