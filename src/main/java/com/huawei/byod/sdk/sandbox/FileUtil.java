/*
 * Provides the static file helpers the sandbox backup relies on: recursive directory copy with an
 * optional filter, single-file copy, recursive deletion of files, and whole-file text reads and
 * writes. The copy and write helpers delete and recreate each target file, so existing content is
 * replaced, not appended to. Text is converted with the platform's default charset in both
 * directions.
 */
package com.huawei.byod.sdk.sandbox;

import android.text.TextUtils;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static final String TAG = "SandboxManager";

    /**
     * 文件拷贝
     *
     * @param sourcePath       源文件路径
     * @param destinationPath 目标文件路径
     * @throws IOException 异常
     */
    public static void copyFile(String sourcePath, String destinationPath) throws IOException {

        File srcFile = null;
        File desFile = null;
        FileInputStream in = null;
        FileOutputStream out = null;

        if ((null == sourcePath) || (null == destinationPath)) {
            throw new IOException("File path is null");
        }

        try {
            // recreate destination file
            srcFile = new File(sourcePath);
            desFile = new File(destinationPath);
            // Deleting and recreating means that if the copy fails later, the target is left empty
            // or partial, never with its old contents.
            if (desFile.exists()) {
                desFile.delete();
            }
            desFile.createNewFile();

            in = new FileInputStream(srcFile);
            out = new FileOutputStream(desFile);

            // Copies in 1024-byte chunks. read returns the count actually filled, so only that
            // many bytes are written each time.
            byte[] buffer = new byte[1024];

            int i;
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 拷贝文件夹以及文件夹下的文件
     *
     * @param sourceDir         源文件夹路径
     * @param destinationDir   目标文件夹路径
     * @param fileFilter filter
     * @throws IOException 异常
     */
    public static void copyDir(String sourceDir, String destinationDir, FileFilter fileFilter) throws IOException {
        Log.d(TAG, "Copy dir: " + sourceDir + " --> " + destinationDir);

        if ((null == sourceDir) || (null == destinationDir)) {
            throw new IOException("Dir path is null");
        }

        // Check destination dir
        File destFile = new File(destinationDir);
        // mkdirs also creates missing parents, so a deep destination such as work/backup/user can
        // be created in one call.
        if (!destFile.exists()) {
            destFile.mkdirs();
        }

        File sourceFile = new File(sourceDir);

        File[] fileList = null;
        if (fileFilter != null) {
            fileList = sourceFile.listFiles(fileFilter);
        } else {
            fileList = sourceFile.listFiles();
        }

        // listFiles returns null when the source does not exist or is not a directory, so a
        // missing sandbox makes the copy a logged no-op rather than an error.
        if (fileList == null) {
            Log.e(TAG, "there is no files need to be copied.");
            return;
        }

        for (File tmp : fileList) {//遍历指定路径下的文件列表
            String srcFilePath = tmp.getAbsolutePath();
            // Keeps only the last path segment, e.g. /a/b/user becomes user, which is then
            // appended to the destination directory.
            String fileName = srcFilePath.substring(srcFilePath.lastIndexOf(File.separator) + 1, srcFilePath.length());
            String dstFilePath = new StringBuilder(destinationDir)
                    .append(File.separator).append(fileName).toString();
            if (tmp.isDirectory()) {
                // The same filter is applied at every depth of the recursion.
                copyDir(srcFilePath, dstFilePath, fileFilter);
            } else {
                copyFile(srcFilePath, dstFilePath);
            }
        }
    }


    public static void deleteDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }
        // Recurses into each subdirectory and deletes each file it finds. A null listing, such as
        // for an unreadable directory, ends the call quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteDir(files[i].getAbsolutePath());
            } else {
                Log.d(TAG, "Delete file:" + files[i].getAbsolutePath());
                files[i].delete();
            }
        }
        Log.d(TAG, "Delete dir:" + dirPath + " finish.");
    }

    public static String getFileContent(String path) throws IOException {
        if (null == path) {
            throw new IOException("File path is null");
        }
        String readStr = "";
        StringBuilder strBuidler = new StringBuilder();
        File file = new File(path);
        // Opened before the try, so a missing file throws FileNotFoundException straight to the
        // caller with nothing to close.
        FileInputStream inputStream = new FileInputStream(file);
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            byte[] readBuffer = new byte[1024];
            int i;
            while ((i = inputStream.read(readBuffer)) != -1) {
                byteOut.write(readBuffer, 0, i);
            }
            // Decodes all bytes at once with the platform default charset; an empty file yields an
            // empty string.
            readStr = byteOut.toString();
            strBuidler.append(readStr);
        } finally {
            inputStream.close();
        }

        return strBuidler.toString();
    }

    public static void saveFile(String destinationPath, String content) throws IOException {
        if ((null == destinationPath) || (null == content)) {
            throw new IOException("File path or content is null");
        }
        File desFile = new File(destinationPath);
        File parent = desFile.getParentFile();
        // Parents are created first so that saving a .ver file works even when its directory does
        // not exist yet.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (desFile.exists()) {
            desFile.delete();
        }
        desFile.createNewFile();
        FileOutputStream fileOut = new FileOutputStream(desFile);
        try {
            byte[] buffer = content.getBytes();
            fileOut.write(buffer);
            fileOut.flush();
        } finally {
            fileOut.close();
        }
    }
}
