package com.huawei.cbg.phoenix.retrofit2;

/**
 * Result of a request: the error it failed with, or its result.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {
    void onResult(Throwable error, T result);
}
