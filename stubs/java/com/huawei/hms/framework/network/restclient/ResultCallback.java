package com.huawei.hms.framework.network.restclient;

/**
 * Stand-in for ResultCallback of the older HMS NetworkKit API (the maker's SDK, not served), the
 * counterpart of Retrofit's retrofit2.Callback.
 */
public interface ResultCallback<T> {
    void onResponse(Response<T> response);

    void onFailure(Throwable throwable);
}
