package com.huawei.cbg.phoenix.face.network;

/**
 * Result of a request: the result, or the error it failed with.
 *
 * @param <T> type of the result
 */
public interface IPxRestClientCb<T> {
    void onResult(T result, Throwable t);
}
