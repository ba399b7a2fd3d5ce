/*
 * Turns an HTTP reply with a text body into the result-or-error callback used by the network
 * layer. onResponse treats a missing or empty body as an error. It hands the raw text through when
 * the expected type is String, and otherwise parses it with the configured or default parser.
 * onFailure and parse errors go through dispatchError, which wraps anything that is not already a
 * PxWebServiceException.
 */
package com.huawei.hms.network.embeded;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;
import com.huawei.cbg.phoenix.https.parse.PxResponseParse;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.lang.reflect.Type;

public class ResultCallback2<T> extends Callback<T> {
    public static final String TAG = "phx:core:PxResultCallback";

    public final Type responseType;
    public final String requestUrl;
    public IPxResponseParse responseParser;
    public IPxRestClientCb callback;

    public ResultCallback2(IPxRestClientCb cb, Type responseType, String path) {
        this.responseType = responseType;
        this.requestUrl = path;
        this.callback = cb;
    }

    @Override
    public void onFailure(Submit<T> submit, Throwable throwable) {

        dispatchError(callback, -1, throwable);
    }

    @Override
    public void onResponse(Submit<T> submit, Response<T> response) throws IOException {

        // When the response itself is null, the callback is not invoked and only the log line
        // records it; an empty body still reaches the callback with the response's HTTP code.
        if (response == null || response.getBody() == null || TextUtils.isEmpty(response.getBody().toString())) {
            if (callback != null && response != null) {
                int code = response.getCode();
                callback.onResult(null, new PxWebServiceException(code, "response body is null, no data", ""));
            }
            PhX.log().e(TAG, "response body is null, no data" + requestUrl);
            return;
        }

        String bodyNotNull = response.getBody().toString();
        // String.class prints as "class java.lang.String", which this substring test matches, so
        // string results skip parsing.
        if (responseType.toString().contains("java.lang.String")) {
            if (callback != null) {
                callback.onResult(bodyNotNull, null);
            }
            return;
        }

        try {
            // The default parser is created on first need and kept for later responses.
            if (responseParser == null) {
                responseParser = new PxResponseParse();
            }
            Object result = responseParser.parse(bodyNotNull, responseType);
            if (callback != null) {
                callback.onResult(result, null);
            }
        } catch (Throwable throwable) {
            // Any parse failure, runtime errors included, is reported with code 10002 unless it is
            // already a PxWebServiceException.
            dispatchError(callback, 10002, throwable);
        }
    }

    public void setResponseParser(IPxResponseParse responseParser) {
        this.responseParser = responseParser;
    }

    /**
     * Reports the error to the callback, wrapping it in a PxWebServiceException when needed.
     *
     * @param callback  callback receiving the error
     * @param errorCode code used when the error is wrapped
     * @param t         error
     */
    public final void dispatchError(IPxRestClientCb callback, int errorCode, Throwable t) {
        if (t instanceof PxWebServiceException) {
            callback.onResult(null, t);
        } else {
            callback.onResult(null, new PxWebServiceException(errorCode, t == null ? "null" : t.getMessage()));

        }
    }

    /**
     * createError
     * @param code    error code
     * @param message error message
     * @param appMsg  message for the app
     * @return the error
     */
    public static Throwable createError(int code, String message, String appMsg) {
        return new PxWebServiceException(code, message, appMsg);
    }

}
