package com.huawei.cbg.phoenix.retrofit2;

/**
 * A request that can be started, cancelled and asked about.
 *
 * @param <T> type of the result
 */
public interface Request<T> {
    void cancel();

    boolean isCancelled();

    boolean isFinished();

    T loadFromCache();

    T startSync() throws Throwable;

    void start(Callback<T> callback);
}
