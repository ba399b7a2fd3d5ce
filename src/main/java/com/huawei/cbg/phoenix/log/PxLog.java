package com.huawei.cbg.phoenix.log;

/**
 * Log facts shared by phoenix's modules.
 */
public final class PxLog {
    private PxLog() {
    }

    /**
     * The operation id of the current thread.
     */
    public static String getOid() {
        return PxOidManager.getInstance().get();
    }
}
