/*
 * Parses the store's check response into a status, a message and an app record. parse returns null
 * for empty input and throws for text that is not a JSON object.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import org.json.JSONObject;

public class CheckResponse {
    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_RESULT = "result";
    public String status;
    public String msg;
    public StoreApp app;

    public static CheckResponse parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jo = new JSONObject(json);
        CheckResponse response = new CheckResponse();
        response.status = jo.optString(KEY_STATUS);
        response.msg = jo.optString(KEY_MSG);
        // The result value is read as a string and parsed separately. If it is missing or
        // malformed, app stays null and isCheckSuccess returns false.
        try {
            response.app = StoreApp.parse(jo.optString(KEY_RESULT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public StoreApp getApp() {
        return app;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 检查成功，并不是代表可以升级
     * 
     * @return
     */
    public boolean isCheckSuccess() {
        if ("1".equals(status) && app != null) {
            return true;
        }
        else {
            return false;
        }
    }
}
