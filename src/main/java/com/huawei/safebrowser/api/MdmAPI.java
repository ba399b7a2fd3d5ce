/*
 * Declares file, stream and screen hooks that the browser calls instead of doing this work itself,
 * so the host decides how files in its sandbox are created, read, written and opened.
 */
package com.huawei.safebrowser.api;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Device management hooks: device id, files in the sandbox, screenshots.
 */
public interface MdmAPI {
    String getDeviceID();

    FileInputStream getFileInputStream(File file) throws FileNotFoundException;

    File newFile(String dirPath);

    OutputStream newOutputStream(String path, boolean append) throws FileNotFoundException;

    void disableScreenShot(Activity activity);

    boolean openFile(Context context, String filePath);
}
