/*
 * Exposes native archive routines through the CompressProcessor interface and adds a helper that
 * zips a folder with ZipCompressor. Each interface method creates a new ZipUtil and forwards its
 * arguments to the matching native method; the shorter overloads pass a null dest.
 */
package com.huawei.anyoffice.sdk.doc.util;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * zip相关功能解压缩
 */
public class ZipUtil implements CompressProcessor {
   /**
    * Lazily creates the shared instance under the class lock.
    */
   public static  ZipUtil  getInstance(){
        if(null == instance){
            synchronized (ZipUtil.class){
               instance = new ZipUtil();
           }
        }
        return instance;
    }
    public static ZipUtil  instance;
    public native byte[] nativeExtract(String method, String source, String dest, int index);

    public native int nativeGetSize(String method, String source, String dest, int index);

    public native ArrayList<CompressObject> nativeGetFileList(String method, int index);

    public byte[] extrace(String method, String source, int index) {
        return extrace(method, source, null, index);
    }

    @Override
    public byte[] extrace(String method, String source, String dest, int index) {
        // A fresh instance is used for each call rather than the shared one.
        ZipUtil zip = new ZipUtil();
        return zip.nativeExtract(method, source, dest, index);
    }


    public int getSize(String method, String source, int index) {
        return getSize(method, source, null, index);
    }


    @Override
    public int getSize(String method, String source, String dest, int index) {
        ZipUtil zip = new ZipUtil();
        return zip.nativeGetSize(method, source, dest, index);
    }

    /**
     * 获取文件列表
     */
    @Override
    public ArrayList<CompressObject> getFileList(String method, String source, int index) {
        ZipUtil zip = new ZipUtil();
        // source is not forwarded; the native call receives only method and index.
        return zip.nativeGetFileList(method, index);
    }

    /**
     * 将文件夹压缩成zip
     */
    public static boolean compressFolderToZip(String zipfile, String zipname, String entryPath) {
        String zipTo;
        // "/logs/" gives "/logs/x.zip" and "/logs" gets a "/" added; an empty entryPath gives -1
        // == -1, so zipTo is just zipname.
        if(entryPath.lastIndexOf("/") == entryPath.length()-1){
            //目录以“/”结尾
            zipTo = entryPath + zipname;
        }else{
            //拼接zip文件路径
            zipTo = entryPath + "/" + zipname;
        }
        ZipCompressor zc = new ZipCompressor(zipTo);
        //开始压缩
        try {
            // zipfile is the source file or folder, not the archive; a missing source or a write
            // failure ends in false.
            zc.compress(zipfile);
        } catch (IOException e) {
            Log.e("ZipUtil","compressLogToZip compress zip error!");
            return false;
        }
        return true;
    }
}
