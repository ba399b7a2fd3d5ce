package com.huawei.agconnect.common.api;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.credential.obs.i_2;
import com.huawei.agconnect.https.Adapter;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.TimeUnit;

/**
 * Every overload delegates to i_2.a() and returns a Task typed by the rsp class instead of
 * blocking.
 */
public class Backend {
    /**
     * 向服务端发起请求。
     *
     * @param req  表示请求对象。
     * @param md   表示请求的方法类型，包括{@link MethodType#GET}、{@link MethodType#POST}、{@link MethodType#PUT}。
     * @param rsp  表示接收请求结果的实体对象。
     * @param <Req>  作用于请求对象。
     * @param <Rsp>  作用于结果对象。
     * @return 异步结果。
     */
    public static <Req, Rsp> Task<Rsp> call(Req req, int md, Class<Rsp> rsp) {
        // The options come from the default AGConnectInstance on every call. Use the overload that
        // takes options to target another instance.
        AGConnectOptions options = AGConnectInstance.getInstance().getOptions();
        return i_2.a().a(req, md, rsp, options);
    }

    /**
     * 向服务端发起请求。
     *
     * @param req   表示请求对象。
     * @param md   表示请求的方法类型，包括{@link MethodType#GET}、{@link MethodType#POST}、{@link MethodType#PUT}。
     * @param rsp    表示接收请求结果的实体对象。
     * @param options 表示{@link AGConnectOptions}对象。
     * @param <Req>  作用于请求对象。
     * @param <Rsp>   作用于结果对象。
     * @return 异步结果。
     */
    public static <Req, Rsp> Task<Rsp> call(Req req, int md, Class<Rsp> rsp, AGConnectOptions options) {
        return i_2.a().a(req, md, rsp, options);
    }

    /**
     * 向服务端发起请求。
     *
     * @param req  表示请求对象。
     * @param md   表示请求的方法类型，包括{@link MethodType#GET}、{@link MethodType#POST}、{@link MethodType#PUT}。
     * @param rsp   表示接收请求结果的实体对象。
     * @param factory 表示构建器对象。
     * @param timeout 表示实际通信超时。
     * @param unit    表示实际通信超时单位。
     * @param <Req>  作用于请求对象。
     * @param <Rsp>   作用于结果对象。
     * @return 异步结果。
     */
    public static <Req, Rsp> Task<Rsp> call(Req req, int md, Class<Rsp> rsp,
        Adapter.Factory factory, long timeout, TimeUnit unit) {
        // As above, the options are read from the default instance at call time.
        AGConnectOptions options = AGConnectInstance.getInstance().getOptions();
        return i_2.a().a(req, md, rsp, factory, timeout, unit,
            options);
    }

    /**
     * 向服务端发起请求。
     *
     * @param req   表示请求对象。
     * @param md    表示请求的方法类型，包括{@link MethodType#GET}、{@link MethodType#POST}、{@link MethodType#PUT}。
     * @param rsp    表示接收请求结果的实体对象。
     * @param factory  表示构建器对象。
     * @param timeout 表示实际通信超时。
     * @param unit    表示实际通信超时单位。
     * @param options  表示{@link AGConnectOptions}对象。
     * @param <Req>   作用于请求对象。
     * @param <Rsp>    作用于结果对象。
     * @return 异步结果。
     */
    public static <Req, Rsp> Task<Rsp> call(Req req, int md, Class<Rsp> rsp,
        Adapter.Factory factory, long timeout, TimeUnit unit,
        AGConnectOptions options) {
        return i_2.a().a(req, md, rsp, factory, timeout, unit, options);
    }

    /**
     * These are the accepted values for the md argument of call. They are passed to i_2.a() as a
     * plain int.
     */
    public interface MethodType {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
    }
}
