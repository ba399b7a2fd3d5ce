package com.huawei.cbg.phoenix.log;

import java.util.UUID;

/**
 * The operation id (oid) that ties together the log records and requests of one operation,
 * kept per thread.
 */
public final class PxOidManager {
    private static final PxOidManager INSTANCE = new PxOidManager();

    private final ThreadLocal<String> current = new ThreadLocal<>();

    private PxOidManager() {
    }

    public static PxOidManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new oid (32 hex characters).
     */
    public String generateOid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Makes the oid the current one of this thread.
     */
    public void put(String oid) {
        current.set(oid);
    }

    /**
     * The current oid of this thread, a new one when none was put.
     */
    public String get() {
        String oid = current.get();
        if (oid == null) {
            oid = generateOid();
            current.set(oid);
        }
        return oid;
    }
}
