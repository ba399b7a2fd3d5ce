package com.huawei.hms.network;

import android.content.Context;

/**
 * Stand-in for NetworkKit of HMS NetworkKit 5 (the maker's SDK, not served). The stand-in's
 * requests go through OkHttp, which needs no setup, so init always reports success.
 */
public final class NetworkKit {
    private NetworkKit() {
    }

    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * Told the outcome of init.
     */
    public abstract static class Callback {
        public abstract void onResult(boolean result);
    }
}
