/*
 * Runs JPush setup and alias calls only when the stored push switch is on, and the switch defaults
 * to on when unset. Each alias request carries a sequence number that JPush returns with its
 * result. A static counter starting at 10000 supplies that number, either reused as is or advanced
 * first.
 */
package com.huawei.partner360phone.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.util.PhxShareUtil;

/**
 * JPush的设置
 */
public class JPushUtil {
    /**
     * setAlias and getAlias share this counter, so both draw numbers from one sequence.
     */
    private static int sequence = 10000;

    private static int getSequence() {
        return sequence;
    }

    /**
     * The counter is incremented before it is returned, so the first call gives 10001, never the
     * initial 10000.
     */
    private static int getNextSequence() {
        sequence++;
        return sequence;
    }

    private static boolean pushAvailable() {
        // The switch is read on every call, so a change applies to the next init or alias request.
        return PhxShareUtil.INSTANCE.getShareValue("KEY_PUSH_SWITCH", Boolean.TRUE);
    }

    public static void init(Context context) {
        if (pushAvailable()) {
            // Debug logging is turned off before the SDK is initialized.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);
        }
    }

    public static void setAlias(String alias, boolean isAllSequence) {
        if (pushAvailable()) {
            // true takes a fresh sequence number, while false reuses the current one, for example
            // 10000 before any increment.
            if (isAllSequence) {
                JPushInterface.setAlias(Partner360LibraryApplication.getAppContext(), getNextSequence(), alias);
            } else {
                JPushInterface.setAlias(Partner360LibraryApplication.getAppContext(), getSequence(), alias);
            }

        }
    }

    public static void getAlias(boolean isAllSequence) {
        if (pushAvailable()) {
            if (isAllSequence) {
                JPushInterface.getAlias(Partner360LibraryApplication.getAppContext(), getNextSequence());
            } else {
                JPushInterface.getAlias(Partner360LibraryApplication.getAppContext(), getSequence());
            }
        }
    }
}
