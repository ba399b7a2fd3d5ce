/*
 * Holds the logged-in user's data as a lazily created process-wide instance: token, uid, client
 * policy, gateway settings and extra data. parse fills it either from a login response or from the
 * copy that saveToFile writes as one JSON string into the login_info preferences, and init reloads
 * that copy. The main-gateway flag is set differently on the two paths: restored as stored from
 * the local copy, but computed from the previous and the new auto-route values on a fresh
 * response.
 */
package com.huawei.mobile.weaccess.login;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUserInfo {

    public static final String TAG = "LoginUserInfo";

    public static final String CACHE_FILE = "login_info";

    public static final String CONTENT = "content";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UID = "uid";
    public static final String KEY_CLIENT_POLICY = "client_policy";
    public static final String KEY_LOGIN_GATEWAY = "login_gateway";
    public static final String KEY_OPT_GATEWAYS = "opt_gateways";
    public static final String KEY_AUTO_ROUTE = "auto_route";
    public static final String KEY_PRIVATE = "private";
    public static final String KEY_EXT = "ext";
    public static final String KEY_MAIN_GATEWAY = "main_gateway";

    /**
     * volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance.
     */
    public static volatile LoginUserInfo instance;

    public String token;
    public String uid;
    public BlackWhiteListInfo blackWhiteListInfo;
    /**
     * Starts true, so the first response parsed in a process without a prior init never sets
     * mainGateway.
     */
    public boolean autoRoute = true;
    public String loginGateway;
    public JSONArray optGatewayList;
    public boolean privateValue = false;
    /**
     * Restored from the saved copy, or set by parse when auto routing turns from off to on.
     */
    public boolean mainGateway = false;
    public ExtData extData;

    public static LoginUserInfo getInstance() {
        if (instance == null) {
            synchronized (LoginUserInfo.class) {
                if (instance == null) {
                    instance = new LoginUserInfo();
                }
            }
        }

        return instance;
    }

    public BlackWhiteListInfo getBlackWhiteListInfo() {
        return blackWhiteListInfo;
    }

    public ExtData getExtData() {
        return extData;
    }

    public String getLoginGateway() {
        return loginGateway;
    }

    public JSONArray getOptGatewayList() {
        return optGatewayList;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /**
     * init login user data from the locally saved copy.
     *
     * @param context context
     */
    public void init(Context context) {
        // Reads the string saveToFile stored; a missing or empty entry leaves all current fields
        // unchanged.
        String content = SharedPreferencesUtil.getInstance(context, CACHE_FILE).getString(CONTENT, null);
        if (TextUtils.isEmpty(content)) {
            WeaccessLog.error(TAG, "init error! no local data!");
            return;
        }

        try {
            JSONObject object = new JSONObject(content);
            // fromLocal true makes main_gateway come from the saved copy instead of being derived.
            this.parse(object, true);
            WeaccessLog.info(TAG, "init local login user data success!");
        } catch (JSONException e) {
            e.printStackTrace();
            WeaccessLog.error(TAG, "init error! " + e.getMessage());
        }
    }

    public boolean isAutoRoute() {
        return this.autoRoute;
    }

    public boolean isPrivate() {
        return privateValue;
    }

    public boolean isUseMainGateway() {
        return mainGateway;
    }

    /**
     * parse login user info from login response or locally saved
     *
     * @param object    login user info
     * @param fromLocal from locally saved
     */
    public boolean parse(JSONObject object, boolean fromLocal) {
        if (object == null) {
            WeaccessLog.error(TAG, "LoginUserInfo parse error! object is " + object);
            return false;
        }

        // optString gives an empty string for a missing key, so token and uid are never null after
        // parse.
        this.token = object.optString(KEY_TOKEN);
        this.uid = object.optString(KEY_UID);

        // A missing client policy keeps any policy parsed earlier instead of clearing it; ext
        // below behaves the same way.
        if (object.optJSONObject(KEY_CLIENT_POLICY) != null) {
            this.blackWhiteListInfo = BlackWhiteListInfo.parse(object.optJSONObject(KEY_CLIENT_POLICY));
        }

        this.loginGateway = object.optString(KEY_LOGIN_GATEWAY);

        if (fromLocal) {
            this.mainGateway = object.optBoolean(LoginUserInfo.KEY_MAIN_GATEWAY);

        } else {
            // Compares the stored autoRoute with the response, so it must run before autoRoute is
            // overwritten below: stored false with response true gives mainGateway true, and every
            // other pair, including a missing flag, gives false.
            if (this.autoRoute == false && object.optBoolean(LoginUserInfo.KEY_AUTO_ROUTE)) {
                this.mainGateway = true;
                WeaccessLog.info(TAG, "Next login must use main gateway.");
            } else {
                this.mainGateway = false;
            }
        }
        // A missing auto_route key reads as false.
        this.autoRoute = object.optBoolean(KEY_AUTO_ROUTE);
        this.optGatewayList = object.optJSONArray(KEY_OPT_GATEWAYS);
        this.privateValue = object.optBoolean(KEY_PRIVATE);
        if (object.optJSONObject(KEY_EXT) != null) {
            this.extData = ExtData.parse(object.optJSONObject(KEY_EXT));
        }

        WeaccessLog.info(TAG, "Local login user data parse success!");
        return true;
    }

    /**
     * Saves the login user data locally.
     *
     * @param context context
     */
    public void saveToFile(Context context) {
        JSONObject object = this.toJSONObject();
        if (object == null) {
            WeaccessLog.error(TAG, "saveToFile error: no data to save.");
            return;
        }

        String content = object.toString();
        if (context == null || TextUtils.isEmpty(content)) {
            WeaccessLog.error(TAG, "saveToFile error: context or content is null.");
            return;
        }

        // Success is logged only when commitString returns true; a false result is not logged.
        boolean success = SharedPreferencesUtil.getInstance(context, CACHE_FILE).commitString(CONTENT, content);
        if (success) {
            WeaccessLog.info(TAG, "saveToFile success");
        }
    }

    /**
     * Writes the keys parse reads plus main_gateway, so init can restore the flag; null token,
     * gateway or list values drop their keys, which parse then reads as an empty string or null.
     */
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();

        try {
            object.put(KEY_TOKEN, this.token);
            object.put(KEY_UID, this.uid);
            if (this.blackWhiteListInfo != null) {
                object.put(KEY_CLIENT_POLICY, this.blackWhiteListInfo.toJSONObject());
            }

            object.put(KEY_LOGIN_GATEWAY, this.loginGateway);
            object.put(KEY_OPT_GATEWAYS, this.optGatewayList);
            object.put(KEY_AUTO_ROUTE, this.autoRoute);
            object.put(KEY_PRIVATE, this.privateValue);
            if (extData != null) {
                object.put(KEY_EXT, extData.toJSONObject());
            }

            object.put(KEY_MAIN_GATEWAY, this.mainGateway);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
