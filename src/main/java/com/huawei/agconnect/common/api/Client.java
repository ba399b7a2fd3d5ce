package com.huawei.agconnect.common.api;

import android.content.Context;

import com.huawei.agconnect.credential.obs.k;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import java.util.List;

/**
 * 客户端公共类提供了构建系统常用客户端的方法。
 */
public class Client {
    /**
     * 获取一个常用的系统客户端，并使用传入的拦截器列表自定义该客户端的一些行为。
     *
     * @param ctx   表示上下文。
     * @param interceptors Interceptor对象列表。
     * @return 客户端。
     */
    public static OkHttpClient build(Context ctx, List<Interceptor>
        interceptors) {
        // Same as build(ctx, interceptors, false).
        return new k(ctx, interceptors, false).a();
    }

    /**
     * 获取一个常用的系统客户端，并使用传入的拦截器列表自定义该客户端的一些行为。
     *
     * @param ctx         表示上下文。
     * @param interceptors      Interceptor对象列表。
     * @return 客户端。
     */
    public static OkHttpClient build(Context ctx, List<Interceptor>
        interceptors, boolean expireTimeSupplier) {
        // A new k is constructed on every call, and the flag is passed through unchanged.
        return new k(ctx, interceptors, expireTimeSupplier).a();
    }
}
