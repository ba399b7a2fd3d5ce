package com.huawei.cbg.phoenix.callback;

/**
 * Result of an asynchronous call: either {@link #onSuccess} or {@link #onFailure}.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
