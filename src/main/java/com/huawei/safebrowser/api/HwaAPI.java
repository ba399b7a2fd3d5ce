package com.huawei.safebrowser.api;

import com.huawei.safebrowser.hwa.Stat;

/**
 * Receives the browser's usage statistics.
 */
public interface HwaAPI {
    void sendHwaData(Stat stat);
}
