package com.huawei.anyoffice.sdk.log.netUtils;

/**
 * Result of an HTTP request: the response body with its status code, or the error.
 */
public interface HttpCallbackListener {
    void onFinish(String response, int statusCode);

    void onError(Exception e);
}
