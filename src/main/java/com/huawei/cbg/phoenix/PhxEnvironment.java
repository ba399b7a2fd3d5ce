package com.huawei.cbg.phoenix;

/**
 * The mode phoenix runs in: debug mode is switched by {@code PhX.openDebugMode}.
 */
public class PhxEnvironment {
    private volatile boolean debug;

    public boolean isDebug() {
        return debug;
    }

    void setDebug(boolean debug) {
        this.debug = debug;
    }
}
