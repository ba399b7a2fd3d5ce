package com.huawei.hms.framework.network.restclient;

/**
 * Stand-in for Response of the older HMS NetworkKit API (the maker's SDK, not served), the
 * counterpart of Retrofit's retrofit2.Response: the body is the converted answer of a 2xx reply;
 * any other reply leaves it null and gives the raw bytes as the error body.
 */
public class Response<T> {
    private final com.huawei.hms.network.httpclient.Response<T> response;

    Response(com.huawei.hms.network.httpclient.Response<T> response) {
        this.response = response;
    }

    public T getBody() {
        return response.getBody();
    }

    public int getCode() {
        return response.getCode();
    }

    public String getMessage() {
        return response.getMessage();
    }

    public byte[] getErrorBody() {
        return response.getErrorBody();
    }

    public Headers getHeaders() {
        return new Headers(response.getHeaders());
    }

    /**
     * The NetworkKit 5 response this one stands on.
     */
    public com.huawei.hms.network.httpclient.Response<T> getRawResponse() {
        return response;
    }
}
