/*
 * Deletes files and directory trees. delete hands a path to deleteFile or deleteDirectory, and
 * deleteDirectory passes each child to checkFile. checkFile canonicalizes the child's path,
 * requires CommonUtils.validatePath to accept it, then deletes a file or recurses back into
 * deleteDirectory for a subdirectory.
 */
package com.huawei.partner360library.util;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.io.IOException;

/**
 * 文件及目录删除工具方法
 *
 */
public class ZipFileUtil {
    private static final String TAG = "ZipFileUtil";

    /**
     * Returns true for an entry that is neither file nor directory, and also when getCanonicalPath
     * throws IOException, which is only logged; a rejected path throws IllegalArgumentException
     * out through every enclosing call.
     */
    private static boolean checkFile(Context context, File file) {
        if (file.isFile()) {
            try {
                String path = file.getCanonicalPath();
                if (CommonUtils.validatePath(context, path)) {
                    return deleteFile(path);
                } else {
                    throw new IllegalArgumentException("Path checkFile1 vulnerability!");
                }
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
            }
        } else if (file.isDirectory()) {
            try {
                String path = file.getCanonicalPath();
                if (CommonUtils.validatePath(context, path)) {
                    return deleteDirectory(context, path);
                } else {
                    throw new IllegalArgumentException("Path checkFile2 vulnerability!");
                }
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
            }
        }
        return true;
    }

    /**
     * Only entries inside a directory go through validatePath; the top-level path itself does not.
     * A missing path returns false.
     */
    public static boolean delete(Context context, String filePath) {
        File file = new File(filePath);
        // 判断目录或文件是否存在
        if (!file.exists()) {
            // 不存在返回 false
            return false;
        } else {
            // 判断是否为文件
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(filePath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(context, filePath);
            }
        }
    }

    public static boolean deleteDirectory(Context context, String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that fails and leaves the remaining children in place; the
        // directory itself is deleted last because File.delete cannot remove a non-empty
        // directory.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            flag = checkFile(context, files[i]);
            // 如果删除失败，跳出循环
            if (!flag) {
                break;
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false for a missing path or a directory, and never deletes a directory.
        return file.exists() && file.isFile() && file.delete();
    }
}
