/*
 * Supplies a QRCodeAPI that recognises nothing: decoding a bitmap or a scan result to a url yields
 * null, and parseQRCodeResult reports false for any input.
 */
package com.huawei.safebrowser.api.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.safebrowser.api.QRCodeAPI;

public class DefaultQRCodeAPI implements QRCodeAPI {

    @Override
    public boolean parseQRCodeResult(Context context, String url, String type) {
        return false;
    }

    @Override
    public String pareseQRCodeToUrl(Bitmap bitmap) {
        return null;
    }

    @Override
    public String parseQRCodeToUrl(String result) {
        return null;
    }

}
