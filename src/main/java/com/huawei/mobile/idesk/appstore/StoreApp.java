/*
 * Holds one app record from the store's version check, parsed from JSON with each field kept as a
 * string, plus the size as a number. The status code decides what the caller should do.
 * isMustUpdate and isShouldUpate test it against the STATUS_ constants, and the two sets of codes
 * they accept do not overlap.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import com.huawei.mobile.idesk.SDK;

import org.json.JSONObject;

/**
 * 从AppStore配置平台获取的App信息类
 * 
 */

public class StoreApp {
    public static final String STATUS_APP_NO_PERMISSION = "0";
    public static final String STATUS_APP_NO_UPDATE = "1";
    public static final String STATUS_APP_NEED_UPDATE = "2";
    public static final String STATUS_APP_NEED_UPDATE_NONE_PERMISSION = "3";
    public static final String STATUS_APP_NEED_UPDATE_INVALID = "4";
    public static final String STATUS_APP_NO_UPDATE_REGISTERED = "5";
    public static final String STATUS_APP_OFF_LINE = "-1";
    public static final String STATUS_APP_NOT_REGISTERED = "-2";
    public static final String STATUS_APP_NEED_UPDATE_NOT_REGISTERED = "8";
    public static final String STATUS_APP_NO_UPDATE_NOT_REGISTERED = "9";
    public static final String KEY_SIZE = "size";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TIPZH = "tipZH";
    public static final String KEY_TIPEN = "tipEN";
    public static final String KEY_ISTIP = "isTip";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_NEW_VER = "newVer";
    public static final String KEY_NEW_VER_NAME = "newVerName";
    public static final String KEY_UPDATE_URL = "updateUrl";

    public String size;
    public String status;
    public String tipZH;
    public String tipEN;
    public String isTip;
    public String md5;
    public String newVer;
    public String newVerName;
    public String updateUrl;
    /**
     * Parsed from size; it stays 0 when size is missing or not a whole number, and the download
     * screen then skips percentage progress.
     */
    public long sizeLong;

    public static StoreApp parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject js = new JSONObject(json);
        StoreApp app = new StoreApp();
        // optString returns an empty string for a missing key, so absent fields become empty
        // strings rather than null. An empty md5 makes the download screen skip its digest check.
        app.size = js.optString(KEY_SIZE);
        app.status = js.optString(KEY_STATUS);
        app.tipZH = js.optString(KEY_TIPZH);
        app.tipEN = js.optString(KEY_TIPEN);
        app.isTip = js.optString(KEY_ISTIP);
        app.md5 = js.optString(KEY_MD5);
        app.newVer = js.optString(KEY_NEW_VER);
        app.newVerName = js.optString(KEY_NEW_VER_NAME);
        app.updateUrl = js.optString(KEY_UPDATE_URL);
        // Only the first occurrence of mag in the URL is changed, wherever it appears.
        if (SDK.isUmagWps()) {
            app.updateUrl = app.updateUrl.replaceFirst("mag", "umag");
        }
        try {
            app.sizeLong = Long.parseLong(app.size);
        }
        catch (Exception e) {
            e.getMessage();
        }
        return app;
    }

    public long getSize() {
        return sizeLong;
    }

    public String getTipEN() {
        return tipEN;
    }

    public String getTipZH() {
        return tipZH;
    }

    public String getUpateUrl() {
        return updateUrl;
    }

    /**
     * App版本信息判断，是否必须升级
     * 
     * @return
     */
    public boolean isMustUpdate() {
        // Codes 3, 4 and 8 mean an update is required. Code 2 alone, tested in isShouldUpate,
        // means an update is suggested. Every other code returns false from both methods.
        return STATUS_APP_NEED_UPDATE_NONE_PERMISSION.equals(status) || STATUS_APP_NEED_UPDATE_INVALID.equals(status)
                || STATUS_APP_NEED_UPDATE_NOT_REGISTERED.equals(status);
    }

    /**
     * App版本信息判断，是否应该升级
     * 
     * @return
     */
    public boolean isShouldUpate() {
        return STATUS_APP_NEED_UPDATE.equals(status);
    }

}
