/*
 * Requests the mail policy for the signed-in user by POSTing the user name, the client type
 * "Android" and the app version as JSON, with a caller-supplied token as the Authorization header.
 * The constructor sets the static url_getmailpolicy from the SDK production flag, and getInstance
 * creates a single shared instance on first use. sendHttpRequest follows the same steps as the
 * token request. It sets the headers, writes the UTF-8 body, reads the status, collects the body
 * and reports both to onFinish. Failures go to onError and are rethrown as an IOException.
 */
package com.huawei.svn.sdk.mailbodyguard.netUtils;

import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.netUtils.HttpCallbackListener;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.MailBodyGuardUtils;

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

public class GetMailPolicyRequester {
    public static GetMailPolicyRequester instance = null;
    public static String url_getmailpolicy;
    public static String getmailpolicy_url_production = "https://policy.example/soc_sop_rest_service/soa/MailGuardSecPolicyServlet";
    public static String getmailpolicy_url_bate = "https://policy-beta.example/soc_sop_rest_service/soa/MailGuardSecPolicyServlet";

    public GetMailPolicyRequester() {
        // The URL is fixed when the instance is built, so the environment cannot change later
        // through getInstance.
        final boolean isProduction = SDKContext.getInstance().getOption().isProdection();
        url_getmailpolicy = isProduction ? getmailpolicy_url_production : getmailpolicy_url_bate;
    }

    /**
     * Swallows close errors and tolerates null so that cleanup in finally cannot mask the original
     * failure.
     */
    private void closeFileStreamNotThrow(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
    }

    public static synchronized GetMailPolicyRequester getInstance() {
        if (instance == null) {
            instance = new GetMailPolicyRequester();
        }
        return instance;
    }

    /**
     * The token is sent unchanged as the Authorization value, with no scheme prefix added here;
     * context is used only to look up the version name.
     */
    public void sendHttpRequest(final String token, final Context context, final HttpCallbackListener listener) throws IOException {
        OutputStream out = null;
        InputStreamReader insr = null;
        BufferedReader in = null;
        try {
            HttpURLConnection connection = null;
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            // A null token would put a null value into the map, and setRequestProperty would then
            // be asked to set a null header value.
            headers.put("Authorization", token);
            URL url = new URL(url_getmailpolicy);
            URLConnection conn = url.openConnection();
            connection = (HttpURLConnection) conn;
            for (String headerName : headers.keySet()) {
                connection.setRequestProperty(headerName, headers.get(headerName));
            }
            headers.clear();

            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);

            out = connection.getOutputStream();

            JSONObject params = new JSONObject();
            // The account comes from SDKContext rather than from a parameter, so the policy is
            // always requested for the user currently known to the SDK.
            params.put("w3Account", SDKContext.getUserName());
            params.put("client_type", "Android");
            params.put("version", MailBodyGuardUtils.getVersionName(context));
            // The version is looked up a second time only for this log line.
            Log.i("MailBodyguardLog", "welink version is:  " + MailBodyGuardUtils.getVersionName(context));
            out.write(params.toString().getBytes(Charset.forName("UTF-8")));
            // The request is actually sent here, and the status is kept so it can be reported
            // alongside the body.
            int responseCode = connection.getResponseCode();

            out.close();

            // For an error status getInputStream throws, so the listener gets onError instead of
            // onFinish with the error body.
            insr = new InputStreamReader(connection.getInputStream());
            in = new BufferedReader(insr);
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = in.readLine()) != null) {
                response.append(line);
            }
            String result = response.toString();
            // onFinish runs on the calling thread before this method returns, so any parsing that
            // the listener does is part of this call.
            listener.onFinish(result, responseCode);
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
            // Rethrown after onError, so callers must expect both the callback and the exception.
            throw new IOException("try to send the SOAP request, but met exception, " + e.getMessage());
        } finally {
            closeFileStreamNotThrow(out);
            closeFileStreamNotThrow(insr);
            closeFileStreamNotThrow(in);
        }

    }
}
