/*
 * Static access to login data kept in PxSharedPreferences: account name, timestamp, suid, login
 * code, history password markers and the signed-in user. It also builds request header maps from
 * device and app information. Methods without a group use the default preferences, while overloads
 * that take groupName use that group. The default user is cached in currentUser. getUser loads it
 * lazily, decrypting with AES-GCM when plain JSON parsing fails, and saveUserInfo and both clear
 * methods reset the cache so the next read reloads. Grouped user info is stored unencrypted.
 */
package com.huawei.cbg.phoenix.login.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.util.PhxSdkVersionUtils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginHelper {
    public static final String LOCAL_AREA_RSA_PSD_NEW = "localArea";
    private static final String TAG = "phx:login:LoginHelper";

    /**
     * Cached default user. null means either not yet loaded or nothing stored.
     */
    private static User currentUser;

    private LoginHelper() {
    }

    /**
     * The account and user info are overwritten with empty values rather than removed; user info
     * becomes the encryption of "". Both password keys are removed, and the cache is dropped.
     */
    public static void clear() {
        PhX.log().i(TAG, "StorageUtils.clear");
        saveLocalAreaAccount("");
        clearLocalAreaRsaPassword();
        saveUserInfo("");
        currentUser = null;
    }

    /**
     * Removes both the current key and the older "localAreaRsaPassword" key, so hasHistoryPwdData
     * returns false afterwards.
     */
    public static void clearLocalAreaRsaPassword() {
        PxSharedPreferences.remove(LOCAL_AREA_RSA_PSD_NEW);
        PxSharedPreferences.remove("localAreaRsaPassword");
    }

    public static void clearSuid() {
        PxSharedPreferences.remove("suid");
    }

    /**
     * Headers for ordinary requests. Fixed flags are nFlag 1, mflag 0 and osTarget 0. osVersion is
     * the numeric SDK_INT, and appName is added only when one is found.
     */
    public static HashMap<String, String> getDefaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("deviceName", PxDeviceInfo.getDeviceName());
        headers.put("nFlag", "1");
        headers.put("mflag", "0");
        headers.put("networkType", PxNetworkUtils.getNetworkType(PhX.getApplicationContext()));
        headers.put("osTarget", "0");
        getHeaderOfAppName(headers);
        headers.put("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        headers.put("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()));
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        String phxCoreVersion = PhxSdkVersionUtils.getPhxCoreVersion();
        // mCloud sdk 版本信息
        headers.put("mCloudSdkVersion", phxCoreVersion);
        return headers;
    }

    /**
     * The token variant adds the device uuid. It leaves out the flags nFlag and mflag, the network
     * type and the core SDK version.
     */
    public static Map<String, String> getDefaultHeadersForToken() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("uuid", PxDeviceInfo.getDeviceId());
        headers.put("deviceName", PxDeviceInfo.getDeviceName());
        getHeaderOfAppName(headers);
        headers.put("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        headers.put("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()));
        headers.put("osTarget", "0");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return headers;
    }

    /**
     * appName is added only when non-empty. The "appAlias" metadata wins over the app's own name.
     * The value is URL-encoded as UTF-8, so a space becomes "+".
     */
    private static void getHeaderOfAppName(Map<String, String> headers) {
        String appName = PxMetaData.getMetaDataString("appAlias");
        if (TextUtils.isEmpty(appName)) {
            appName = PxDeviceInfo.getAppName(PhX.getApplicationContext(), false);
        }
        if (!TextUtils.isEmpty(appName)) {
            try {
                headers.put("appName", URLEncoder.encode(appName, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                PhX.log().d(TAG, e.getMessage());
            }
        }
    }

    /**
     * When the default key is empty, the account falls back to the shared bundle group that
     * grouped storage also reads.
     */
    public static String getLocalAreaAccount() {
        String localAreaAccount = PxSharedPreferences.get("localAreaAccount", "");
        return TextUtils.isEmpty(localAreaAccount) ? PxSharedPreferences.get("LarkBundle", "localAreaAccount", "") : localAreaAccount;
    }

    public static long getLocalAreaTimestamp() {
        return PxSharedPreferences.get("localAreaTimestamp", 0L);
    }

    public static String getSuid() {
        return PxSharedPreferences.get("suid", "");
    }

    /**
     * The method first tries the "userInfo" key, then the older "User" key. It returns null when
     * neither one yields a user, so the next call tries again.
     */
    public static synchronized User getUser() {
        if (currentUser == null) {
            parseJsonUser(PxSharedPreferences.get("userInfo", ""));
            if (currentUser == null) {
                // 历史逻辑，重新加载一次根据历史字段来判断 userInfo
                parseJsonUser(PxSharedPreferences.get("User", ""));
            }
        }
        return currentUser;
    }

    public static String getUserInfo() {
        // Re-serializes the cached user with PhX.gson, so the result is always plain JSON even
        // when the stored form is encrypted; null when there is no user.
        return getUser() != null ? PhX.gson().toJson(getUser()) : null;
    }

    /**
     * Returns true when either the current key or the older key holds a non-empty value.
     */
    public static boolean hasHistoryPwdData() {
        String localText = PxSharedPreferences.get(LOCAL_AREA_RSA_PSD_NEW, "");
        if (TextUtils.isEmpty(localText)) {
            // 判断历史有没有保存过加密的口令，兼容老版本升级
            localText = PxSharedPreferences.get("localAreaRsaPassword", "");
        }
        return !TextUtils.isEmpty(localText);
    }

    /**
     * Empty input leaves currentUser unchanged. Plain JSON is tried first; a syntax error means
     * the text is treated as encrypted and parsed again after decryption. A second
     * JsonSyntaxException reaches the caller.
     */
    private static void parseJsonUser(String userInfo) {
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                currentUser = new Gson().fromJson(userInfo, User.class);
            } catch (JsonSyntaxException e) {
                String data = PhxAegisAesGcm.decrypt(userInfo);
                currentUser = new Gson().fromJson(data, User.class);
            }
        }
    }

    public static void saveLocalAreaAccount(String account) {
        PxSharedPreferences.put("localAreaAccount", account);
    }

    public static void saveLocalAreaTimestamp(long time) {
        PxSharedPreferences.put("localAreaTimestamp", time);
    }

    public static void saveLoginCode(int loginCode) {
        PxSharedPreferences.put("loginCode", loginCode);
    }

    public static void saveSuid(String suid) {
        PxSharedPreferences.put("suid", suid);
    }

    /**
     * Unlike saveUserInfo, this stores plain Gson JSON and sets the cache directly. getUser still
     * reads it, because parseJsonUser tries plain JSON first.
     */
    public static void saveUser(User user) {
        currentUser = user;
        PxSharedPreferences.put("userInfo", PhX.gson().toJson(user));
    }

    /**
     * Stores the encrypted form and drops currentUser, so the next getUser reloads from
     * preferences.
     */
    public static void saveUserInfo(String userInfo) {
        PxSharedPreferences.put("userInfo", PhxAegisAesGcm.encrypt(userInfo));
        currentUser = null;
    }

    /**
     * clear() does not touch localAreaTimestamp, so this overload is the one that records a new
     * time along with clearing.
     */
    public static void clear(Long time) {
        clear();
        saveLocalAreaTimestamp(time);
    }

    public static void clearLocalAreaRsaPassword(String groupName) {
        PxSharedPreferences.remove(LOCAL_AREA_RSA_PSD_NEW, groupName);
        PxSharedPreferences.remove("localAreaRsaPassword", groupName);
    }

    /**
     * An empty account in the group falls back to the shared bundle group, the same as the
     * ungrouped read.
     */
    public static String getLocalAreaAccount(String groupName) {
        String account = PxSharedPreferences.get(groupName, "localAreaAccount", "");
        return TextUtils.isEmpty(account) ? PxSharedPreferences.get("LarkBundle", "localAreaAccount", "") : account;
    }

    /**
     * Returns the raw stored string, or "" when absent. No decryption is done because the grouped
     * saveUserInfo stores plain text.
     */
    public static String getUserInfo(String groupName) {
        return PxSharedPreferences.get(groupName, "userInfo", "");
    }

    public static boolean hasHistoryPwdData(String groupName) {
        String localText = PxSharedPreferences.get(groupName, LOCAL_AREA_RSA_PSD_NEW, "");
        if (TextUtils.isEmpty(localText)) {
            // 判断历史有没有保存过加密的口令，兼容老版本升级
            localText = PxSharedPreferences.get(groupName, "localAreaRsaPassword", "");
        }
        return !TextUtils.isEmpty(localText);
    }

    public static void saveLocalAreaAccount(String account, String groupName) {
        PxSharedPreferences.put(groupName, "localAreaAccount", account);
    }

    public static void saveUserInfo(String userInfo, String groupName) {
        PxSharedPreferences.put(groupName, "userInfo", userInfo);
    }

    /**
     * Does the same as clear() but within the group; it also drops the cached default user.
     */
    public static void clear(String groupName) {
        PhX.log().i(TAG, "StorageUtils.clear");
        saveLocalAreaAccount("", groupName);
        clearLocalAreaRsaPassword(groupName);
        saveUserInfo("", groupName);
        currentUser = null;
    }

}
