package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Plain stand-in for JCollectionAuth of JCore, the JPush base SDK (not served): the user's consent
 * to the SDK's data collection. The stand-in collects nothing, so consent changes nothing.
 */
public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        // Nothing is collected.
    }
}
