/*
 * Sends a text body as an HTTP POST to the log upload address from the app's string resources, on
 * a new thread per call, and reports the outcome to a callback. getInstance lazily builds one
 * shared requester, and sendHttpRequest looks up the address through getUrl on every call. The
 * caller's headers go onto the connection before the body is written. The status and the whole
 * response text go to onFinish, and an exception on the way goes to onError. Streams and the
 * connection are released in the finally block whichever path is taken.
 */
package com.huawei.anyoffice.sdk.log.netUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.R;
import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Posts log records to the log collection service (MQS), one request per call on its own thread.
 */
public class SendLogRequester {
    /**
     * The kinds of log the native layer keeps; the name is the type it is stored under.
     */
    public enum EnumLogType {
        /**
         * SDKMdm passes the literal "SCREEN_TAG" to wrtieModuleLog, so renaming this constant does
         * not change that call.
         */
        MODULE_LOG, SCREEN_TAG
    }

    public static final String TAG = "SendLogRequester";

    public static String app_key = "YOUR_APP_KEY";

    public static SendLogRequester instance = null;

    /**
     * Synchronized so that two threads calling first at the same moment cannot each create a
     * requester.
     */
    public static synchronized SendLogRequester getInstance() {
        if (instance == null) {
            instance = new SendLogRequester();
        }
        return instance;
    }

    /**
     * The log service's address is a setting (office_log_upload_url).
     */
    public String getUrl() {
        return SDKContext.getInstance().getContext().getString(R.string.office_log_upload_url);
    }

    /**
     * Asynchronous: the listener is called on the request thread with the body and status, or
     * with the error.
     */
    public void sendHttpRequest(final String content, final Map<String, Object> headers,
                                final HttpCallbackListener listener) {
        // The caller returns at once, and the listener runs on this new thread, never on the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                OutputStream out = null;
                BufferedReader in = null;
                try {
                    // A null headers map fails on the next line with a NullPointerException, which
                    // the catch below reports through onError.
                    connection = (HttpURLConnection) new URL(getUrl()).openConnection();
                    // Headers must be set before getOutputStream connects. String.valueOf turns a
                    // null value into the text "null".
                    for (Map.Entry<String, Object> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                    }
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Both limits are 60,000 ms: one for opening the connection, one for each wait
                    // on response data.
                    connection.setConnectTimeout(60 * 1000);
                    connection.setReadTimeout(60 * 1000);
                    out = connection.getOutputStream();
                    out.write(content.getBytes(Charset.forName("UTF-8")));
                    out.flush();
                    int statusCode = connection.getResponseCode();
                    // For 4xx and 5xx responses getInputStream throws, so their body comes from
                    // getErrorStream. That stream is null when the server sent no body, so a 500
                    // with no body ends as onFinish("", 500).
                    InputStream body = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    StringBuilder response = new StringBuilder();
                    if (body != null) {
                        in = new BufferedReader(new InputStreamReader(body, Charset.forName("UTF-8")));
                        String line;
                        // readLine strips line breaks and the lines are joined with nothing
                        // between them, so "a\nb" reaches the listener as "ab".
                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }
                    }
                    listener.onFinish(response.toString(), statusCode);
                } catch (Exception e) {
                    Log.e(TAG, "sendHttpRequest failed: " + e.getMessage());
                    listener.onError(e);
                } finally {
                    Pubutils.closeFileStreamNotThrow(out);
                    Pubutils.closeFileStreamNotThrow(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
