package com.huawei.agconnect.credential.obs;

import android.util.Log;

/**
 * Stand-in for the logger of AGConnect core (obfuscated name h_2; the maker's SDK, not served):
 * writes to Android's log. a is verbose (error when given a throwable), b debug, c info, d warn.
 */
public class h_2 {
    public void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void a(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.w(tag, msg);
    }
}
