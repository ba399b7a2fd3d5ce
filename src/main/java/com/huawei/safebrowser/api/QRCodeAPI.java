/*
 * Declares three QR-code steps: acting on a parsed result, decoding a bitmap and turning decoded
 * text into a URL.
 */
package com.huawei.safebrowser.api;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Reads QR codes found in pages.
 */
public interface QRCodeAPI {
    boolean parseQRCodeResult(Context context, String url, String type);

    String pareseQRCodeToUrl(Bitmap bitmap);

    String parseQRCodeToUrl(String result);
}
