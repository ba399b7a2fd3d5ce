package com.huawei.hms.network.embedded;

import com.huawei.hms.framework.common.ExecutorsUtils;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for an internal singleton of HMS NetworkKit 5 (obfuscated name e1_2; the maker's SDK,
 * not served). Field a is the pool that runs asynchronous submits
 * (com.huawei.hms.network.httpclient.Submit#enqueue), so shutting it down stops new requests until
 * a new pool is set.
 */
public class e1_2 {
    private static final e1_2 INSTANCE = new e1_2();

    public volatile ExecutorService a = ExecutorsUtils.newCachedThreadPool("NetworkKit_Request");

    public static e1_2 getInstance() {
        return INSTANCE;
    }
}
