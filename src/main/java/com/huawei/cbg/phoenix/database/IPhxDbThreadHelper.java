package com.huawei.cbg.phoenix.database;

import com.huawei.cbg.phoenix.callback.Callback;

import java.util.concurrent.Executor;

/**
 * 自定义线程池操作
 *
 */
public interface IPhxDbThreadHelper {

    /**
     * 关闭数据库
     */
    void closeDatabase();

    /**
     * 关闭数据库
     *
     * @param closeCallback 线程池关闭回调
     */
    void closeDatabase(Callback<Void> closeCallback);

    /**
     * 获取业务自定义线程池
     *
     * @return Executor
     */
    Executor getExecutor();

    /**
     * 提交任务
     *
     * @param task 异步任务参数
     * @param <T>  返回参数
     */
    <T> void post(PhxDbAsyncTask<T> task);

}
