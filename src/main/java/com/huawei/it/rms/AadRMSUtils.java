/*
 * Keeps process-wide static settings and shared objects, and tests whether a file at a path
 * satisfies CFBReader.isRMSEncrypted. isRMSOffice builds a CFBReader, which parses the file inside
 * its constructor, and returns that reader's answer.
 */
package com.huawei.it.rms;

import android.util.Log;

import rms.client.api.RmsEventIdData;
import rms.client.api.RmsFileTools;

import java.util.Locale;

public class AadRMSUtils {

    public static final String TAG = "AadRMSUtils";

    public static boolean isUseWeAccessSDK = false;

    public static boolean isUseCloudSDK = false;

    public static boolean isUatVersion = false;

    public static RmsEventIdData mEventIDData = null;

    public static RmsFileTools mOpenRMSFileTools = null;

    public static void setEventIDData(RmsEventIdData eventIDData) {
        mEventIDData = eventIDData;
    }

    public static void setOpenRMSFileTools(RmsFileTools openRMSFileTools) {
        mOpenRMSFileTools = openRMSFileTools;
    }

    //获得语言
    public static String getLanguage() {
        // Gives the default locale's lowercase language code, such as "en".
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static boolean isRMSOffice(final String path, boolean openRW) {
        CFBReader reader = null;
        // Any parsing exception is printed and yields false. The finally block closes the reader
        // on every path once a reader exists, after the return value has been computed.
        try {
            reader = new CFBReader(new PlainFileRandomAccessor(), path, openRW);
            Log.i(TAG, "RMS Encrypted?" + reader.isRMSEncrypted());
            return reader.isRMSEncrypted();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return false;
    }
}
