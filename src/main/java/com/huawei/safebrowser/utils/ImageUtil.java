/*
 * Turns images from base64 data strings or from HTTP URLs into Bitmaps, or into a PNG written to
 * one fixed file in the app cache. Both base64 methods parse the string the same way: they keep
 * the last ';'-separated segment and drop its 'base64,' prefix. Both file-producing methods write
 * cacheDir/browser/temp.png through the BrowserSDK MDM file API, so a later call replaces the file
 * an earlier call produced. Failures are logged and end in a null return.
 */
package com.huawei.safebrowser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类
 */
public class ImageUtil {
    public static final String TAG = "ImageUtil";

    /**
     * Returns null when the string is empty, has no 'base64' marker, or decodes to zero bytes or
     * to data BitmapFactory cannot read.
     */
    public static Bitmap base64StrToImage(String base64Str) {
        if (!TextUtils.isEmpty(base64Str) && base64Str.contains("base64")) {
            String[] strings = base64Str.split(";");
            String base64 = null;
            // Only the last segment survives the loop: 'data:image/png;base64,AAAA' splits into
            // ['data:image/png', 'base64,AAAA'], and base64 ends as 'base64,AAAA'.
            for (int i = 0; i < strings.length; i++) {
                base64 = strings[i];
                if (!TextUtils.isEmpty(base64) && base64.contains("base64")) {
                    // Skips the six marker letters plus one more character, normally the comma, so
                    // 'base64,AAAA' becomes 'AAAA'; this assumes the marker starts the segment.
                    base64 = base64.substring("base64".length() + 1);
                }
            }
            if (!TextUtils.isEmpty(base64)) {
                // Base64.decode throws IllegalArgumentException on malformed input, and nothing
                // here catches it, unlike base64StrToFilePath.
                byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                if (decode.length > 0) {
                    return BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }
            }
        }
        return null;
    }

    /**
     * Parses the string the same way as base64StrToImage, then re-encodes the image as PNG and
     * returns its path; returns null when parsing, decoding or opening the output fails.
     */
    public static String base64StrToFilePath(Context context, String base64Str) {
        if (!TextUtils.isEmpty(base64Str) && base64Str.contains("base64")) {
            String[] strings = base64Str.split(";");
            String base64 = null;
            for (int i = 0; i < strings.length; i++) {
                base64 = strings[i];
                if (!TextUtils.isEmpty(base64) && base64.contains("base64")) {
                    base64 = base64.substring("base64".length() + 1);
                }
            }
            if (!TextUtils.isEmpty(base64)) {
                // Starts empty so that a decode exception leaves length 0 and the method falls
                // through to null.
                byte[] decode = new byte[0];
                try {
                    decode = Base64.decode(base64, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (decode.length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    // Checked before touching the file, so undecodable data leaves any earlier
                    // temp.png in place.
                    if (bitmap == null) {
                        return null;
                    }
                    // The same fixed name is used by getFileFromURL.
                    String filePath = context.getCacheDir() + "/browser/temp.png";
                    File file = BrowserSDK.MDMApi().newFile(filePath);
                    // An old file is removed first; otherwise the browser folder may not exist
                    // yet, so its parent directories are created.
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = null;
                    try {
                        // false means overwrite, not append; finally closes the stream before the
                        // returned path reaches the caller.
                        out = BrowserSDK.MDMApi().newOutputStream(filePath, false);
                        if (out != null) {
                            // PNG is lossless, so the quality value 100 has no effect on it.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            return filePath;
                        }
                    } catch (FileNotFoundException e) {
                        Log.e(TAG, e.toString());
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                    // only reached when the image could not be written
                    bitmap.recycle();
                }
            }
        }
        return null;
    }

    /**
     * Downloads src on the calling thread and decodes it, so on Android it must not run on the
     * main thread; returns null on a malformed URL, an I/O error or content that is not an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            // The stream is closed before the connection is disconnected, and each step is guarded
            // so that a failure in one does not skip the other.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
        return null;
    }

    /**
     * Combines the download of getBitmapFromURL with the PNG write of base64StrToFilePath, into
     * the same temp.png.
     */
    public static String getFileFromURL(Context context, String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream out = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                return null;
            }
            String filePath = context.getCacheDir() + "/browser/temp.png";
            File file = BrowserSDK.MDMApi().newFile(filePath);
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
            }
            out = BrowserSDK.MDMApi().newOutputStream(filePath, false);
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            // Frees the bitmap's pixels once the PNG is written, since only the path is returned.
            bitmap.recycle();
            return filePath;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
        return null;
    }

}
