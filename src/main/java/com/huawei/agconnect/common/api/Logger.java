package com.huawei.agconnect.common.api;

import com.huawei.agconnect.credential.obs.h_2;

public class Logger {

    /**
     * Every method forwards to this one h_2. The mapping is d to b, i to c, w to d, v to a(tag,
     * msg), and e to a(tag, msg, throwable).
     */
    public static final h_2 SINGLETON = new h_2();

    /**
     * 输出调试日志。
     *
     * @param tag: 标记。
     * @param msg:  日志信息。
     */
    public static void d(String tag, String msg) {
        SINGLETON.b(tag, msg);
    }

    /**
     * 输出错误日志。
     *
     * @param tag: 标记。
     * @param msg:  是错误信息。
     */
    public static void e(String tag, String msg) {
        // Same as e(tag, msg, null).
        SINGLETON.a(tag, msg, null); }

    /**
     * 输出错误日志。
     *
     * @param tag: 标记。
     * @param msg:  是错误信息。
     * @param throwable: throwable。
     */
    public static void e(String tag, String msg, Throwable throwable) {
        SINGLETON.a(tag, msg, throwable);
    }

    /**
     * 输出信息日志。
     *
     * @param tag: 标记。
     * @param msg:  日志信息。
     */
    public static void i(String tag, String msg) {
        SINGLETON.c(tag, msg);
    }

    /**
     * 输出详细日志。
     *
     * @param tag: 标记。
     * @param msg:  日志信息。
     */
    public static void v(String tag, String msg) {
        SINGLETON.a(tag, msg);
    }

    /**
     * 输出警告日志。
     *
     * @param tag: 标记。
     * @param msg:  日志信息。
     */
    public static void w(String tag, String msg) {
        SINGLETON.d(tag, msg);
    }
}
