package com.huawei.safebrowser.utils;

import java.io.File;

/**
 * File helpers of the browser.
 */
public class FileUtil {
    /**
     * Deletes a file, or a folder with everything in it.
     *
     * @param file file or folder; null or missing does nothing
     * @return true if it is gone
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
