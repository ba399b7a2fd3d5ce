/*
 * Logs an info line under the given tag when Binder reports a calling uid different from this
 * process's own uid, meaning the current Binder call came from another uid.
 */
package com.huawei.wp.commonui.util;

import android.os.Binder;
import android.os.Process;

import com.huawei.cbg.phoenix.PhX;

/**
 * 动态化安全工具类
 */
public class PhxSafeUtils {
    public PhxSafeUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 识别外部调用
     *
     * @param className 日志标签
     */
    public static void checkCallerInfo(String className) {
        if (Binder.getCallingUid() != Process.myUid()) {
            PhX.log().i(className, "外部程序调用");
        }
    }
}
