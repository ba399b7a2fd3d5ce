package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Calls one operation of the policy web service over SOAP.
 */
public class WebserviceHelper {
    public static final String TAG = "WebserviceHelper";

    public static final String NAMESPACE = "http://service.policyplatform/";

    /**
     * Sends the parameters (already XML) as the body of the operation and returns the text of
     * the response's &lt;return&gt; element, unescaped, or null on any failure.
     */
    public static String operation(String url, String method, String params) {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\""
                + NAMESPACE + "\"><soapenv:Header/><soapenv:Body><ns:" + method + ">" + params
                + "</ns:" + method + "></soapenv:Body></soapenv:Envelope>";
        try {
            String response = new SendRequester(url, NAMESPACE + method)
                    .sendRequest(envelope.getBytes(Charset.forName("UTF-8")));
            if (response == null) {
                return null;
            }
            int start = response.indexOf("<return>");
            int end = response.indexOf("</return>");
            if (start < 0 || end < start) {
                Log.e(TAG, method + ": no result in response");
                return null;
            }
            return response.substring(start + "<return>".length(), end)
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        } catch (IOException e) {
            Log.e(TAG, method + " failed: " + e.getMessage());
            return null;
        }
    }
}
