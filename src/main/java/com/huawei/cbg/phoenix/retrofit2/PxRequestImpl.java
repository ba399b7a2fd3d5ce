/*
 * Adapts a Submit to the Request interface: cancel and the status queries forward to it. start
 * enqueues the Submit with a ResultCallback2 that reports error and result together through one
 * Callback. resultType is read when start runs, so setResultType must be called before start to
 * have any effect.
 */
package com.huawei.cbg.phoenix.retrofit2;

import androidx.annotation.Keep;

import com.huawei.hms.network.embeded.ResultCallback2;
import com.huawei.hms.network.httpclient.Submit;

import java.lang.reflect.Type;

/**
 * 接口请求实体
 */
@Keep
public class PxRequestImpl<T> implements Request<T> {
    protected Type resultType;

    private Submit call;


    public PxRequestImpl(Submit call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCancelled() {
        return call.isCanceled();
    }

    @Override
    public boolean isFinished() {
        // Returns isExecuted.
        return call.isExecuted();
    }

    @Override
    public T loadFromCache() {
        return null;
    }

    /**
     * 设置对象类型
     *
     * @param resultType 对象类型
     */
    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    @Override
    public T startSync() throws Throwable {
        return null;
    }

    @Override
    public void start(Callback<T> callback) {
        // With a null callback, the Submit is never enqueued.
        if (callback == null) {
            return;
        }

        ResultCallback2 resultCallback2 = new ResultCallback2<>((result, error) -> {
            // The cast to T is unchecked, so a value of another type fails only where the caller
            // uses it.
            callback.onResult(error, (T) result);
        }, resultType, "");
        call.enqueue(resultCallback2);
    }
}
