/*
 * Java front end for native RAR routines: it lists entries as CompressObject, reports whether
 * listing needs a password, and extracts or sizes a single entry. Each public wrapper builds a new
 * RarUtil and calls the matching native method on it, so the shared instance from getInstance
 * holds no state.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.util.ArrayList;

public class RarUtil implements CompressProcessor {
    public static RarUtil instance;

    public static RarUtil getInstance() {
        if (instance == null) {
            synchronized (RarUtil.class) {
                instance = new RarUtil();
            }
        }
        return instance;
    }

    public byte[] extrace(String cachePath, String fileName, String filePassword) {
        // Passes 0 as reserved, which the four-argument form drops before it calls native code.
        return extrace(cachePath, fileName, filePassword, 0);
    }

    @Override
    public ArrayList<CompressObject> getFileList(String cachePath, String filePassword,
            int reserved) {
        // Only the listing call forwards reserved to the native side.
        return new RarUtil().nativeGetFileList(cachePath, filePassword, reserved);
    }

    public int getSize(String cachePath, String fileName, String filePassword) {
        return getSize(cachePath, fileName, filePassword, 0);
    }

    public boolean isFileListNeedPassword(String cachePath) {
        return new RarUtil().nativeIsFileListNeedPassword(cachePath);
    }

    native public byte[] nativeExtract(String cachePath, String fileName, String filePassword);

    /**
     * @param cachePath 缓存文件路径
     * @param filePassword 输入的文件密码
     */

    native public ArrayList<CompressObject> nativeGetFileList(String cachePath, String filePassword,
            int reserved);

    native public int nativeGetSize(String cachePath, String fileName, String filePassword);

    native public boolean nativeIsFileListNeedPassword(String cachePath);

    @Override
    public byte[] extrace(String cachePath, String fileName, String filePassword, int reseved) {
        // reseved is ignored; the native extract takes only the path, entry name and password.
        return new RarUtil().nativeExtract(cachePath, fileName, filePassword);
    }

    @Override
    public int getSize(String cachePath, String fileName, String filePassword, int reserced) {
        return new RarUtil().nativeGetSize(cachePath, fileName, filePassword);
    }
}
