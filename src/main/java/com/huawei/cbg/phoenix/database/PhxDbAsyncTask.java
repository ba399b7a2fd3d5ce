package com.huawei.cbg.phoenix.database;

/**
 * 自定义线程池
 *
 */
public interface PhxDbAsyncTask<T> {
    /**
     * 子线程执行方法
     *
     * @return 异步返回值
     */
    T call();

    /**
     * 执行结束后回调 call返回的T
     *
     * @param t 返回值
     */
    void onSuccess(T t);
}
