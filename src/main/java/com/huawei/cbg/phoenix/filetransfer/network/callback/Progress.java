package com.huawei.cbg.phoenix.filetransfer.network.callback;

/**
 * Progress of a transfer.
 */
public interface Progress {
    void onProgress(long current, long total);
}
