package com.huawei.anyoffice.sdk.doc.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

/**
 * Turns a sandbox file into what the document viewer's WebView shows.
 */
public interface FileConvertAPI {
    WebResourceResponse createWebResourceResource(String filePath, Context context);

    boolean isFileExist(String filePath);
}
