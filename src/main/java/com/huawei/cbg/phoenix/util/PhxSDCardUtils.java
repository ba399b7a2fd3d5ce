package com.huawei.cbg.phoenix.util;

import android.content.Context;

import java.io.File;

/**
 * Storage directories.
 */
public final class PhxSDCardUtils {
    private PhxSDCardUtils() {
    }

    /**
     * The app's external cache directory when there is one, else its internal cache directory.
     */
    public static File getDiskCacheDirOfLark(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
