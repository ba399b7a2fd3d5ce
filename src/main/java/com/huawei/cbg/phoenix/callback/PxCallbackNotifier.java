package com.huawei.cbg.phoenix.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the result of a call on to the given callback on the main thread.
 *
 * @param <T> type of the result
 */
public class PxCallbackNotifier<T> implements Callback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callback<T> callback;

    public PxCallbackNotifier(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final T result) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(result));
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        if (callback != null) {
            MAIN.post(() -> callback.onFailure(errorCode, errorMessage));
        }
    }
}
