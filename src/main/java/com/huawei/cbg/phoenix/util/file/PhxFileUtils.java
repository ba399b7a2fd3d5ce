package com.huawei.cbg.phoenix.util.file;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public final class PhxFileUtils {
    private PhxFileUtils() {
    }

    /**
     * The file of that name in the directory (made when missing), by its canonical path.
     */
    public static File newFile(String dir, String fileName) throws IOException {
        File parent = new File(dir).getCanonicalFile();
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IOException("can not create " + parent.getName());
        }
        return new File(parent, fileName).getCanonicalFile();
    }

    /**
     * Deletes a file or a directory with its content; true when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
