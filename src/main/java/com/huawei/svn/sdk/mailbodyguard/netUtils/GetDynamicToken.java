/*
 * Fetches a dynamic token by POSTing a JSON body with the app id and the Base64-encoded credential
 * to an endpoint picked from the SDK's production flag. The constructor writes the static
 * url_gettoken and credential fields, so an instance must exist before sendHttpRequest reads them;
 * getInstance creates that shared instance once. sendHttpRequest gathers the whole response body
 * into one string and passes it with the HTTP status to the listener's onFinish. Any exception
 * goes to onError and is then rethrown as an IOException, and the streams are closed without
 * raising in finally.
 */
package com.huawei.svn.sdk.mailbodyguard.netUtils;

import android.util.Base64;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.netUtils.HttpCallbackListener;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetDynamicToken {

    public static String url_gettoken;
    public static String credential;
    public static GetDynamicToken instance = null;
    public static String appId = "YOUR_APP_ID";
    public static String GET_URL_PRODUCTION = "https://token.example/ApiCommonQuery/appToken/getRestAppDynamicToken";
    public static String GET_URL_BATE = "https://token-beta.example/ApiCommonQuery/appToken/getRestAppDynamicToken";
    public String CREDENTIAL_PRO = "YOUR_PRODUCTION_CREDENTIAL";
    public String CREDENTIAL_BATE = "YOUR_BETA_CREDENTIAL";

    public GetDynamicToken() {
        // One flag picks both the URL and the credential, so the two always belong to the same
        // environment.
        boolean isProduction = SDKContext.getInstance().getOption().isProdection();
        url_gettoken = isProduction ? GET_URL_PRODUCTION : GET_URL_BATE;
        credential = isProduction ? CREDENTIAL_PRO : CREDENTIAL_BATE;
    }

    /**
     * Closing errors are swallowed so that cleanup in finally cannot replace the exception that is
     * already being handled; null is accepted because a stream may never have been opened.
     */
    private void closeFileStreamNotThrow(Closeable ora) {
        try {
            if (ora != null) {
                ora.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * The class lock ensures that concurrent first calls build one instance, so the environment is
     * fixed by the flag as it stands at that first call.
     */
    public static synchronized GetDynamicToken getInstance() {
        if (instance == null) {
            instance = new GetDynamicToken();
        }
        return instance;
    }

    public void sendHttpRequest(final HttpCallbackListener listener) throws IOException {
        OutputStream out = null;
        InputStreamReader insr = null;
        BufferedReader in = null;
        try {
            HttpURLConnection connection = null;
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            URL url = new URL(url_gettoken);
            URLConnection conn = url.openConnection();
            connection = (HttpURLConnection) conn;
            for (String headerName : headers.keySet()) {
                connection.setRequestProperty(headerName, headers.get(headerName));
            }
            headers.clear();

            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Both limits are 60 * 1000 = 60000 ms, so a stalled server can hold the calling
            // thread for about a minute per phase.
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);

            out = connection.getOutputStream();

            JSONObject params = new JSONObject();
            params.put("appId", appId);
            // 对credential参数进行Base64编码
            params.put("credential", Base64.encodeToString(credential.getBytes("UTF-8"), Base64.NO_WRAP));

            out.write(params.toString().getBytes(Charset.forName("UTF-8")));
            // getResponseCode sends the written body and waits for the status line; the status is
            // captured before the body is read so it can be reported together with the body.
            int responseCode = connection.getResponseCode();

            out.close();

            // For an error status, HttpURLConnection's getInputStream throws, so such replies
            // reach onError through the catch instead of onFinish.
            insr = new InputStreamReader(connection.getInputStream());
            in = new BufferedReader(insr);
            String line;
            StringBuffer response = new StringBuffer();
            // readLine drops line terminators, so a multi-line body is joined without newlines.
            while ((line = in.readLine()) != null) {
                response.append(line);
            }
            String result = response.toString();
            listener.onFinish(result, responseCode);
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
            // The listener has already seen the exception, so the caller receives the failure
            // twice: once through onError and once as this IOException.
            throw new IOException("try to send the SOAP request, but met exception, " + e.getMessage());
        } finally {
            closeFileStreamNotThrow(out);
            closeFileStreamNotThrow(insr);
            closeFileStreamNotThrow(in);
        }

    }

}
