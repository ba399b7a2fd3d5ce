package com.huawei.cbg.phoenix.cache;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;

/**
 * The application context that PhX was initialised with.
 */
public final class PxApplicationCache {
    private PxApplicationCache() {
    }

    public static Context getApplicationContext() {
        return PhX.getApplicationContext();
    }
}
