/*
 * Each SendLogRequester.EnumLogType is read from SDKContext and skipped when empty. The rest is
 * posted as a JSON array with fixed headers plus the type's name as MsgTag, and that type's
 * callback deletes the log only after a 200 response.
 */
package com.huawei.anyoffice.sdk.log.netUtils;

import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Uploads the logs the native layer has kept, one request per log type; a type is deleted there
 * once the service has taken it.
 */
public class LogHttpHelper {
    public static final String TAG = "LogHttpHelper";

    public static final String MSG_TOPIC = "T_anyoffice_log";

    public static void uploadAllLog() {
        for (final SendLogRequester.EnumLogType type : SendLogRequester.EnumLogType.values()) {
            String content = SDKContext.getLogContentByType(type.name());
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            // A new map is built for each request, since MsgTag differs by type.
            HashMap<String, Object> headers = new HashMap<String, Object>();
            headers.put("MsgTopic", MSG_TOPIC);
            headers.put("X-HW-ID", "YOUR_APP_ID");
            headers.put("X-HW-APPKEY", SendLogRequester.app_key);
            headers.put("Content-Type", "application/json");
            headers.put("MsgTag", type.name());
            // Records joined by commas become a JSON array: "{a},{b}," is sent as "[{a},{b}]".
            SendLogRequester.getInstance().sendHttpRequest("[" + trimComma(content) + "]", headers,
                    new HttpCallbackListener() {
                        @Override
                        public void onFinish(String response, int statusCode) {
                            Log.i(TAG, "upload " + type.name() + " finished: " + statusCode);
                            // Any other status, like an onError, leaves the log in place for a
                            // later upload.
                            if (statusCode == HttpURLConnection.HTTP_OK) {
                                SDKContext.deleteLogByNative(type.name());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "upload " + type.name() + " failed: " + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Records are stored each followed by a comma (see Tracker.modulelogConvertjson).
     */
    private static String trimComma(String content) {
        String trimmed = content.trim();
        // Whitespace is trimmed first, so "{a},\n" also loses its comma; only one trailing comma
        // is removed.
        return trimmed.endsWith(",") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }
}
