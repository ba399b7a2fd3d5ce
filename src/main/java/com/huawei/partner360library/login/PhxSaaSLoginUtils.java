/*
 * Static helpers for the login flow. They derive an environment-suffixed key from manifest
 * metadata, read the app version name, and pull an error code and message from a login result
 * JSON. They also provide two identifiers: a device id taken from ANDROID_ID and cached in memory,
 * and a random UUID persisted in shared preferences. Both identifier getters lock on the class
 * object, so concurrent first calls settle on a single value.
 */
package com.huawei.partner360library.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxBaseSharedPreferences;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.Partner360LibraryApplication;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Phx SaaS 登录框架的几个简单Util方法汇总
 *
 */
@Keep
public class PhxSaaSLoginUtils {
    /**
     * 本地存储的名称
     */
    public static final String UUID_SP = "uuid_sp";

    /**
     * 本地存储的key
     */
    public static final String UUID_KEY = "uuid_key";

    /**
     * Memory copy of the persisted UUID, filled on the first getUuId call.
     */
    private static String uuId;

    private static volatile String deviceId;

    private PhxSaaSLoginUtils() {
        throw new IllegalStateException("no support");
    }

    /**
     * @param prefix 前缀
     * @return 前缀+环境变量（PRO 或 UAT）
     */
    public static String getEnvKey(String prefix) {
        // Any tag other than "PRO", compared case-insensitively, ends as "UAT". For example,
        // getEnvKey("url_") with meta-data env=pro returns "url_PRO". A missing package, null
        // metadata or a missing env entry all give "url_UAT".
        String typeTag = "UAT"; // 默认UAT
        PackageManager packageManager = PhX.getApplicationContext().getPackageManager();
        if (packageManager != null) {
            try {
                ApplicationInfo appInfo =
                    packageManager.getApplicationInfo(
                        PhX.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    return prefix + typeTag;
                }
                if (appInfo.metaData != null) {
                    typeTag = appInfo.metaData.getString("env", "UAT");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no need
            }
        }
        return prefix + (typeTag.equalsIgnoreCase("PRO") ? "PRO" : "UAT");
    }

    /**
     * 获取应用版本号
     *
     * @return versionName
     */
    public static String getVersionName() {
        // Stays "" when the package lookup throws.
        String versionName = "";
        try {
            versionName = PhX.getApplicationContext().getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(PhX.getApplicationContext().getPackageName(), 0).versionName;
        } catch (RuntimeException | PackageManager.NameNotFoundException e) {
            // no need
        }
        return versionName;
    }

    /**
     * 获取错误码
     *
     * @param response 字符串
     * @return 错误码，无法获取时为 -1
     */
    public static int getErrorCode(JSONObject response) {
        int errorCode = -1;
        String errorCodeStr = response.optString(PhxSaaSLoginConstants.KEY_ERROR_CODE);
        if (!TextUtils.isEmpty(errorCodeStr)) {
            // Parts 1 and 2 of the dash-split code are concatenated before parsing. For example,
            // "A-12-34" yields 1234, and "A-12-34-5" also yields 1234 because extra parts are
            // ignored. Fewer than three parts, or a missing key (optString returns ""), keep -1.
            String[] errorCodeStrArray = errorCodeStr.split("-");
            if (errorCodeStrArray != null && errorCodeStrArray.length >= 3) {
                errorCode = Integer.parseInt(errorCodeStrArray[1] + errorCodeStrArray[2]);
            }
        }
        return errorCode;
    }

    /**
     * 获取错误描述
     *
     * @param response 字符串
     * @return 错误描述 msg
     */
    public static String getErrorMsg(JSONObject response) {
        // optString returns "" for a missing key, so both a missing and an empty errorMsg fall
        // back to "unknown error".
        String errorMsg = response.optString(PhxSaaSLoginConstants.KEY_ERROR_MSG);
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        return PhxSaaSLoginConstants.ERROR_MESSAGE_UNKNOWN;
    }

    /**
     * 获取设备号
     *
     * @return 设备号
     */
    public static String getDeviceId() {
        synchronized (PhxSaaSLoginUtils.class) {
            // ANDROID_ID is read once per process and then reused. If the app context is null or
            // the setting is empty, a random UUID is used instead. The inner synchronized block
            // takes the monitor this thread already holds, so it re-enters without blocking.
            if (deviceId == null) {
                Context appContext = Partner360LibraryApplication.getAppContext();
                if (appContext != null) {
                    deviceId = Settings.Secure
                            .getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }

                synchronized (PhxSaaSLoginUtils.class) {
                    if (deviceId == null || TextUtils.isEmpty(deviceId)) {
                        // Removing the dashes leaves a 32-character hex string.
                        deviceId = UUID.randomUUID().toString().replaceAll("-", "");
                    }
                }
            }
            return deviceId;
        }
    }

    /**
     * 获取uuid
     *
     * @return uuid
     */
    public static String getUuId() {
        synchronized (PhxSaaSLoginUtils.class) {
            PhxBaseSharedPreferences preferences = PhxSharedPreference.getInstance(UUID_SP);
            // After the first call, the memory copy skips the preference read. On first use the
            // stored value is read, and a new UUID is generated and saved only if none exists, so
            // the id survives restarts.
            if (TextUtils.isEmpty(uuId)) {
                uuId = preferences.getString(UUID_KEY);
                if (TextUtils.isEmpty(uuId)) {
                    uuId = UUID.randomUUID().toString().replaceAll("-", "");
                    preferences.put(UUID_KEY, uuId);
                }
            }
            return uuId;
        }
    }
}
