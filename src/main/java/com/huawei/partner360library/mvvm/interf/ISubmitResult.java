package com.huawei.partner360library.mvvm.interf;

import androidx.annotation.MainThread;

/**
 * submit result
 **/
public interface ISubmitResult<T> {

    /**
     * onSuccess
     *
     * @param data data
     */
    @MainThread
    void onSuccess(T data);

    /**
     * onFailed
     *
     * @param exception Exception
     */
    @MainThread
    void onFailed(Exception exception);
}
