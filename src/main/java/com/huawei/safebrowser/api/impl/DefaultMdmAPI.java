/*
 * Supplies an MdmAPI whose file and stream methods go straight to java.io, giving plain File,
 * FileInputStream and FileOutputStream objects. The device ID is null, screenshots are left alone
 * and openFile reports false.
 */
package com.huawei.safebrowser.api.impl;

import android.app.Activity;
import android.content.Context;

import com.huawei.safebrowser.api.MdmAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DefaultMdmAPI implements MdmAPI {

    @Override
    public String getDeviceID() {
        return null;
    }

    @Override
    public FileInputStream getFileInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public File newFile(String dirPath) {
        return new File(dirPath);
    }

    /**
     * enable is passed as the FileOutputStream append flag: true adds to an existing file, false
     * truncates it; a path that cannot be opened raises FileNotFoundException.
     */
    @Override
    public OutputStream newOutputStream(String path, boolean enable) throws FileNotFoundException {
        return new FileOutputStream(path, enable);
    }

    @Override
    public void disableScreenShot(Activity activity) {

    }

    @Override
    public boolean openFile(Context context, String filePath) {
        return false;
    }


}
