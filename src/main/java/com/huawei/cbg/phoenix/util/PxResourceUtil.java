package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Resource locations.
 */
public final class PxResourceUtil {
    private PxResourceUtil() {
    }

    /**
     * Uri by which the content resolver opens the file at the given path.
     */
    public static Uri getUriByPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
