package com.huawei.safebrowser.api;

/**
 * Sharing of downloaded files by the host app.
 */
public interface FileShareAPI {
}
