package com.huawei.byod.util;

import com.huawei.idesk.sdk.server.IDeskNetChangeCallback;

/**
 * State shared across the iDesk SDK: the host's listener of network changes.
 */
public class OverallTools {
    public static IDeskNetChangeCallback netChangCallback = null;
}
