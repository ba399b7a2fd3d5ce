package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Stand-in for Callback of HMS NetworkKit 5 (the maker's SDK, not served): told the outcome of
 * Submit#enqueue, on the request thread.
 */
public abstract class Callback<T> {
    public abstract void onResponse(Submit<T> submit, Response<T> response) throws IOException;

    public abstract void onFailure(Submit<T> submit, Throwable throwable);
}
