package com.huawei.safebrowser.activity;

/**
 * Told when the history is cleared.
 */
public interface ClearHistoryListener {
    void historyClear();
}
