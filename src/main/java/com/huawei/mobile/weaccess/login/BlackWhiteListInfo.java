/*
 * Parses and serializes a client policy made of a version, a blacklist and a whitelist. parse also
 * flattens the blacklist into one separator-joined string that always begins with the built-in
 * default hosts. That string is not written by toJSONObject and is rebuilt on every parse.
 */
package com.huawei.mobile.weaccess.login;

import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackWhiteListInfo {
    public static final String TAG = "BlackWhiteListInfo";
    public static final String KEY_VERSION = "version";
    public static final String KEY_BLACKLIST = "blacklist";
    public static final String KEY_WHITELIST = "whitelist";
    public static final String KEY_BLACKLIST_SEPARATOR = "|";
    public static final String DEFAULT_PROXY_BLACKLIST = "portal.corp.example|portal-beta.corp.example|*.chat.corp.example" +
            "|*.cloud.corp.example|dache.amap.com";
    /**
     * Stays -1 when the policy has no version or the instance was not built by parse.
     */
    public int version = -1;

    public JSONArray blackList;

    public String proxyBlackList;

    public JSONArray whiteList;

    /**
     * Appends each entry after the defaults, e.g. an array of a.example and b.example with
     * separator | yields DEFAULT_PROXY_BLACKLIST + "|a.example|b.example"; a null array yields
     * only the defaults.
     */
    public static String jsonArrToStringSep(JSONArray blacklist, String separator) {
        StringBuffer proxyBlackListBuffer = new StringBuffer(DEFAULT_PROXY_BLACKLIST);
        if (blacklist != null) {
            for (int i = 0; i < blacklist.length(); i++) {
                proxyBlackListBuffer.append(separator).append(blacklist.opt(i));
            }
        }
        return proxyBlackListBuffer.toString();
    }

    public static BlackWhiteListInfo parse(JSONObject object) {
        if (object == null) {
            WeaccessLog.error(TAG, "BlackWhiteListInfo parse error,object is " + object);
            return null;
        }

        BlackWhiteListInfo info = new BlackWhiteListInfo();
        info.version = object.optInt(KEY_VERSION, -1);
        info.blackList = object.optJSONArray(KEY_BLACKLIST);
        info.whiteList = object.optJSONArray(KEY_WHITELIST);
        info.proxyBlackList = jsonArrToStringSep(info.blackList, KEY_BLACKLIST_SEPARATOR);
        return info;
    }

    public JSONArray getBlackList() {
        return blackList;
    }

    /**
     * Only an instance not built by parse can be empty here, since parse always includes the
     * defaults.
     */
    public String getProxyBlackList() {
        if (TextUtils.isEmpty(proxyBlackList)) {
            return DEFAULT_PROXY_BLACKLIST;
        }
        return proxyBlackList;
    }

    public int getVersion() {
        return version;
    }

    public JSONArray getWhiteList() {
        return whiteList;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();

        try {
            object.put(KEY_VERSION, version);
            // org.json removes a key when put is given null, so a missing list stays missing and
            // parse reads it back as null.
            object.put(KEY_BLACKLIST, this.blackList);
            object.put(KEY_WHITELIST, this.whiteList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
