package com.huawei.safebrowser.api;

import android.content.Intent;

/**
 * Receives the browser screen's activity results.
 */
public interface IactivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
