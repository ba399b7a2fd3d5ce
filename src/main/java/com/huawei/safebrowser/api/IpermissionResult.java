package com.huawei.safebrowser.api;

/**
 * Receives the browser screen's permission results.
 */
public interface IpermissionResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
