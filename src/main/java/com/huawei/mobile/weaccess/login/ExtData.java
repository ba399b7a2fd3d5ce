/*
 * Value object for the ext section of the login data, read by parse and written back by
 * toJSONObject under the same keys.
 */
package com.huawei.mobile.weaccess.login;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtData {
    public static final String TAG = "ExtData";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PROTOCOL = "protocol";
    public static final String KEY_VPN = "vpn";
    public String email;
    public String protocol;
    public boolean vpn;

    public static ExtData parse(JSONObject object) {
        if (object == null) {
            WeaccessLog.error(TAG, "ExtData parse error! object is " + object);
            return null;
        }

        ExtData data = new ExtData();
        // Missing keys give empty strings, and a missing vpn flag gives false.
        data.email = object.optString(KEY_EMAIL);
        data.protocol = object.optString(KEY_PROTOCOL);
        data.vpn = object.optBoolean(KEY_VPN, false);
        return data;
    }

    public String getEmail() {
        return email;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isVpn() {
        return vpn;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();

        try {
            // These literal keys equal KEY_EMAIL, KEY_PROTOCOL and KEY_VPN, so the output parses
            // back into the same values.
            object.put("email", this.email);
            object.put("protocol", this.protocol);
            object.put("vpn", this.vpn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
