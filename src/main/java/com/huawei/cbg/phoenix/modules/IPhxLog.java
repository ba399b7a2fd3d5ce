/*
 * Defines a logging contract with five levels (d, e, i, v, w). Each level takes a tag and a
 * message, and each has a second form that also carries a Throwable.
 */
package com.huawei.cbg.phoenix.modules;

/**
 * Log module: {@code PhX.log()} hands back the registered one.
 */
public interface IPhxLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    /**
     * These Throwable overloads match the two-argument ones level for level.
     */
    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void v(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);
}
