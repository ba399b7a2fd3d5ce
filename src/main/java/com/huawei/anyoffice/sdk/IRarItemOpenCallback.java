package com.huawei.anyoffice.sdk;

import android.content.Context;

/**
 * Set by the host app to open a file taken out of an archive in RarViewer in place of the SDK's
 * own reader. openMode is for example "ReadOnly".
 */
public interface IRarItemOpenCallback {
    void openDoc(Context context, String filePath, String openMode);
}
