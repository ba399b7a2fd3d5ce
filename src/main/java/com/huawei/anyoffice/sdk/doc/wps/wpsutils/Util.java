/*
 * Static helpers. One maps a file name's extension to a MIME type string. The other returns an
 * app-private directory, preferring external storage when it is mounted and otherwise falling back
 * to internal storage.
 */
package com.huawei.anyoffice.sdk.doc.wps.wpsutils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.anyoffice.sdk.SDKContext;

import java.io.File;

/**
 * <p>
 * 工具类
 * <p>
 */

public class Util {
    public static String getMIMEType(String fileName) {
        String type = "*";
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        if (isAudioType(fileType)) {
            type = "audio";
        } else if (isImageType(fileType)) {
            type = "image";
        } else if (ismswordType(fileType)) {
            // Returns directly so the wildcard suffix is skipped; pdf and txt also take this
            // branch.
            return "application/msword";
        }

        type += "/*";
        return type;
    }

    public static boolean isAudioType(String fileType) {
        if (fileType.equals("mp3") || fileType.equals("aac")
                || fileType.equals("amr") || fileType.equals("mpeg")
                || fileType.equals("mp4")) {
            return true;
        }
        return false;
    }

    public static boolean isImageType(String fileType) {
        if (fileType.equals("jpg") || fileType.equals("gif")
                || fileType.equals("png") || fileType.equals("jpeg")) {
            return true;
        }
        return false;
    }

    public static boolean ismswordType(String fileType) {
        if (fileType.equals("doc") || fileType.equals("docx")
                || fileType.equals("pdf") || fileType.equals("txt")) {
            return true;
        }
        return false;
    }

    public static File getAppFilesDir() {
        return getAppFilesDir(null);
    }

    public static File getAppFilesDir(String type) {
        Context context = SDKContext.getInstance().getAppContext();
        if (TextUtils.equals(Environment.getExternalStorageState(),
                Environment.MEDIA_MOUNTED)) {
            // Index 0 is the primary external volume; a null type gives that volume's root files
            // directory.
            return ContextCompat.getExternalFilesDirs(context, type)[0];
        } else {
            if (TextUtils.isEmpty(type)) {
                return context.getFilesDir();
            } else {
                return new File(context.getFilesDir(), type);
            }
        }
    }
}
