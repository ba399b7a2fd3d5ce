/*
 * Declares what opening documents takes: opening one in the SDK or with a set app, choosing the
 * recommended app per MIME type, and finding a file's MIME type and the user name an Intent
 * carries.
 */
package com.huawei.anyoffice.sdk.doc.api;

import android.content.Intent;

import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;

import java.util.List;

/**
 * Opening documents: what SecReader hands on to SecReaderImpl.
 */
public interface FileOpenAPI {
    boolean openDocWithSDK(OpenDocOption option) throws NoRecommendedAppException;

    int openFile(OpenDocOption option);

    boolean setRecommendedApp(String packageName, String mimeType);

    boolean setRecommendedApp(String packageName, String appName, String mimeType);

    boolean setRecommendedApp(String packageName, String appName, String miniVersionName, String mimeType);

    /**
     * Sets several recommended apps in one call.
     */
    boolean setRecommendedApp(List<SecReader.RecommendedAppInfo> list);

    String getMIMEType(String fileName);

    String getUserName(Intent intent);
}
