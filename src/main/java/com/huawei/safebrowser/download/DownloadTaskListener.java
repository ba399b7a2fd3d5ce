/*
 * Callbacks across a download's life: before it starts, as progress changes, and when it finishes
 * or fails.
 */
package com.huawei.safebrowser.download;

/**
 * Follows a download task.
 */
public interface DownloadTaskListener {
    void onPreStart(DownloadTask downloadTask);

    void onProgressChanged(long length);

    void onDownloadFinished(DownloadTask downloadTask);

    void onDownlodFailed(DownloadTask downloadTask);
}
