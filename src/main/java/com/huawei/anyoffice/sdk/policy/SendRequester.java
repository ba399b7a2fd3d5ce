/*
 * Posts a raw SOAP envelope to one URL with a given SOAPAction header and returns the response
 * body as a single string. Callers construct it with the URL and action, may put extra String
 * headers in httpHeaders, and then call sendRequest. Those extra headers apply to the next request
 * only, because they are cleared once copied onto the connection.
 */
package com.huawei.anyoffice.sdk.policy;

import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SendRequester {

    public String soapURL = null;
    public String soapAction = null;

    /**
     * Raw map: sendHttpRequest casts both keys and values to String.
     */
    public HashMap httpHeaders = new HashMap();

    /**
     * @param url
     *            SOAP WebServer URL
     * @param action
     *            SOAP Action
     */
    public SendRequester(String url, String action) {
        soapURL = url;
        soapAction = action;
    }

    /**
     * send a SOAP request
     * 
     * @param content
     *            SOAP reqeust xml file content
     * 
     * @return String SOAP response xml file content
     * @throws IOException
     */
    public String sendRequest(byte[] content) throws IOException {
        return sendHttpRequest(content);
    }

    /**
     * Any IOException is rethrown as a new IOException carrying only the original message. All
     * streams are closed in finally, whatever the outcome.
     */
    public String sendHttpRequest(byte[] request) throws IOException {
        InputStreamReader isr = null;
        BufferedReader br = null;
        OutputStream os = null;
        String soapResponse = null;
        try {
            URL url = new URL(soapURL);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            // The body is written unchanged, so its byte length is the exact Content-Length.
            httpConn.setRequestProperty("Content-Length", String.valueOf(request.length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestProperty("SOAPAction", soapAction);

            Set headersKey = httpHeaders.keySet();
            for (Iterator i = headersKey.iterator(); i.hasNext();) {
                String key = (String) i.next();
                httpConn.setRequestProperty(key, (String) httpHeaders.get(key));
            }
            httpHeaders.clear();

            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            // Connecting and reading each wait up to 60000 ms.
            httpConn.setConnectTimeout(60000);
            httpConn.setReadTimeout(60000);

            os = httpConn.getOutputStream();
            os.write(request);
            os.close();

            // The response is decoded with the platform default charset, not a charset the server
            // declares.
            isr = new InputStreamReader(httpConn.getInputStream());
            br = new BufferedReader(isr);
            StringBuffer response = new StringBuffer();
            String inTemp;
            // readLine drops line breaks, so "<a>\n<b/>" comes back as "<a><b/>".
            while ((inTemp = br.readLine()) != null) {
                response.append(inTemp);
            }
            isr.close();
            soapResponse = response.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("try to send the SOAP request, but met exception, " + e.getMessage());
        } finally {
            Pubutils.closeFileStreamNotThrow(os);
            Pubutils.closeFileStreamNotThrow(isr);
            Pubutils.closeFileStreamNotThrow(br);
        }
        return soapResponse;
    }
}
