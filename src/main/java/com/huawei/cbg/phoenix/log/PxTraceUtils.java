package com.huawei.cbg.phoenix.log;

import java.util.UUID;

/**
 * Trace ids for requests.
 */
public final class PxTraceUtils {
    private PxTraceUtils() {
    }

    /**
     * A new trace id (32 hex characters).
     */
    public static String getTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
