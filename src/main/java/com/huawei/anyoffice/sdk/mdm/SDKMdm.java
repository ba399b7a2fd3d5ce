/*
 * On each change notification from the image store, reads the display name of the newest image.
 * When that name contains "screenshot" in any letter case, it logs the name and writes a runtime
 * log entry for the current user under the screen log type. The observer's Handler uses the main
 * looper, so onChange and the store query run on the main thread.
 */
package com.huawei.anyoffice.sdk.mdm;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.tracker.Tracker;

/**
 * Watches the image store (SDKContext registers contentObserver on it) and writes a screen log
 * entry when a new image is a screenshot.
 */
public class SDKMdm {
    public static final String TAG = "SDKMdm";

    public static final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Context context = SDKContext.getInstance().getAppContext();
            // Notifications that arrive before the SDK has an application context are dropped.
            if (context == null) {
                return;
            }
            String name = getLatestImageName(context);
            // Only the name is matched: "Screenshot_01.png" counts, and an image with any other
            // name is ignored.
            if (name != null && name.toLowerCase().contains("screenshot")) {
                Log.i(TAG, "screenshot taken: " + name);
                SDKContext.getInstance().wrtieModuleLog("SCREEN_TAG",
                        Tracker.createRuntimeLogInfo("screenShot", "1", SDKContext.getUserName()));
            }
        }
    };

    private static String getLatestImageName(Context context) {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the most recently added image first. Only the
            // name column is fetched.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media.DISPLAY_NAME}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Query failures, such as a SecurityException when storage access is denied, are
            // logged and treated as no image.
            Log.e(TAG, "query images failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
