/*
 * Derives device identifiers, with fallbacks that depend on the Android version. From Android 10
 * (Q), both ID methods return ANDROID_ID. Before that, the local ID prefers the telephony ID and
 * the mCloud ID prefers the hardware serial. Each then falls back to ANDROID_ID and finally to a
 * random UUID, which differs on every call. The class also resolves the app's data directory and
 * the external storage path.
 */
package com.huawei.mobile.idesk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DeviceUtil {

    public static final String TAG = "DeviceUtil";
    public static final String EMULATOR_DEVICE_ID_15 = "000000000000000";
    public static final String EMULATOR_DEVICE_ID_14 = "00000000000000";

    public static DeviceIdentity mDeviceIdentity;

    public static class DeviceIdentity {
        public String uuid;
        public String mCloudUuid;
        public String deviceAndroidId;
    }

    @SuppressLint({"WorldWriteableFiles", "MissingPermission"})
    public static String getLocalDeviceID(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getAndroidId(context);
        }
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }
        // A telephony ID that is empty or contains anything but digits, for example
        // A1000012345678, is replaced by ANDROID_ID.
        if (TextUtils.isEmpty(deviceId) || !deviceId.matches("^[0-9]+$")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Non-empty IDs containing characters other than letters and digits skip the placeholder
        // check and are returned unchanged.
        if (!TextUtils.isEmpty(deviceId) && deviceId.matches("^[A-Za-z0-9]+$")) {
            // Only the placeholder "0" or fifteen zeros triggers the serial lookup; a usable
            // serial replaces it, otherwise the placeholder itself is returned at the end.
            if ("0".equals(deviceId) || EMULATOR_DEVICE_ID_15.equals(deviceId)) {
                String serial = Build.SERIAL;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Unlike getMCloudDeviceID, this path catches no exception, so a
                    // SecurityException from getSerial reaches the caller.
                    serial = Build.getSerial();
                }
                if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
                    return serial;
                }
            }
        }
        // Reached as empty only when both the telephony ID and ANDROID_ID were empty.
        if (TextUtils.isEmpty(deviceId)) {
            return getRandomUUID();
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public static String getMCloudDeviceID(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getAndroidId(context);
        }
        String deviceid = "";
        String serial = Build.SERIAL;
        // A failure from getSerial, such as a missing permission, is logged, and the Build.SERIAL
        // value read above is kept.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            }
        } catch (Exception e) {
            Log.e(TAG, "get serial error: ", e);
        }
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            return serial;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceid = tm.getDeviceId();
            if ("000000000000000".equals(deviceid) || "0".equals(deviceid) || EMULATOR_DEVICE_ID_14.equals(deviceid)) {
                // 模拟器的话，设置imei为随机数
                deviceid = getRandomUUID();
                Log.i(TAG, "It is a emulator, set the DeviceId to : " + deviceid);
            }
            // The UUID assigned in the emulator branch contains hyphens and letters, so it never
            // passes this digits-only check; emulators therefore end at getAndroidId below.
            if (!TextUtils.isEmpty(deviceid) && deviceid.matches("^[0-9]+$")) {
                return deviceid;
            }
        } catch (Exception e) {
            Log.e(TAG, "get deviceid error: ", e);
        }

        // Reached when neither a serial nor a digits-only telephony ID was found, including when a
        // null TelephonyManager throws inside the try.
        return getAndroidId(context);
    }

    /**
     * 根据context获取应用程序的根目录
     * 
     * @param context
     *            上下文对象
     * @return appPath
     */
    public static String getPackageDir(Context context) {
        String appPath = "";
        String filePath = context.getApplicationContext().getFilesDir().toString();
        // Example: /data/user/0/pkg/files becomes /data/user/0/pkg, cut before the first
        // occurrence of "files" with the separator dropped; a path without "files" is returned
        // whole.
        if (TextUtils.isEmpty(filePath) || !filePath.contains("files")) {
            appPath = filePath;
        } else {
            appPath = filePath.substring(0, filePath.indexOf("files") - 1);
        }

        return appPath;
    }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getAndroidId(Context context) {
        String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The UUID fallback is not stored, so repeated calls on such a device return different
        // IDs.
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = getRandomUUID();
        }
        return deviceid;
    }

    /**
     * 获取 SD 卡目录路径
     *
     * @return String SD 卡目录路径
     */
    public static String getSDCardPath() {
        try {
            // The trailing separator lets callers append a file name directly; if canonicalisation
            // throws IOException, null is returned.
            return Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }
}
