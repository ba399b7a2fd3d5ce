package com.huawei.mobile.idesk.appstore;

/**
 * Follows the download of an app package.
 */
public interface DownloadTaskListener {
    void onPreStart(DownloadTask task);

    void onProgressChanged(long progress);

    void onDownloadFinished(DownloadTask task);

    void onDownlodFailed(DownloadTask task);
}
