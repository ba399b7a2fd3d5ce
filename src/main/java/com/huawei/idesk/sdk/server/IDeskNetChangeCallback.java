package com.huawei.idesk.sdk.server;

/**
 * Told when the device's network changes.
 */
public interface IDeskNetChangeCallback {
}
