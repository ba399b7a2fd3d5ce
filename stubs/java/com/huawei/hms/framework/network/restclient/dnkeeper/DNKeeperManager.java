package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

/**
 * Plain stand-in for DNKeeperManager of the HMS NetworkKit API (the maker's DNS-keeping service,
 * not served). Names are resolved by OkHttp's own DNS, so there is nothing to set up.
 */
public final class DNKeeperManager {
    private static final DNKeeperManager INSTANCE = new DNKeeperManager();

    private DNKeeperManager() {
    }

    public static DNKeeperManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Nothing to set up.
    }
}
