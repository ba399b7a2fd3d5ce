package com.huawei.cbg.phoenix.callback;

/**
 * Callback that also reports progress of a transfer.
 *
 * @param <T> type of the result
 */
public interface ProgressCallback<T> extends Callback<T> {
    void onProgress(long current, long total);
}
