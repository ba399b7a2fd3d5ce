/*
 * Wraps the file steps a download needs (rename, existence check, output stream, open and delete)
 * so each goes through the BrowserSDK.MDMApi() file methods rather than plain java.io calls.
 */
package com.huawei.safebrowser.download;

import android.content.Context;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class DownloadFileOperation {

    public boolean reNameFile(String oldName, String newName) {
        File old = BrowserSDK.MDMApi().newFile(oldName);
        File newFile = BrowserSDK.MDMApi().newFile(newName);
        return old.renameTo(newFile);
    }

    public boolean isFileExists(String path) {
        File file = BrowserSDK.MDMApi().newFile(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public OutputStream getOutputStream(String path) throws FileNotFoundException {
        return BrowserSDK.MDMApi().newOutputStream(path, false);
    }

    public boolean openFile(Context context, String path) {
        return BrowserSDK.MDMApi().openFile(context, path);
    }

    /**
     * A path that does not exist counts as deleted and returns true. It returns false only when
     * deleting an existing file fails.
     */
    public boolean deleteFile(String path) {
        File file = BrowserSDK.MDMApi().newFile(path);
        if (file.exists()) {
            boolean deleted = file.delete();
            Log.i("DownloadFileOperation", "Delete file " + path);
            return deleted;
        } else {
            return true;
        }
    }
}
