package com.huawei.safebrowser.api;

/**
 * Local resources the host app serves to the browser's pages.
 */
public interface LocalResourceAPI {
}
