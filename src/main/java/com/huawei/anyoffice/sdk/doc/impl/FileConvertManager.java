/*
 * Turns a file read through the FileSecurity sandbox into a WebResourceResponse for a WebView.
 * createWebResourceResource reads the whole file into memory; image files are decoded down to
 * about screen size and re-encoded as JPEG, while other files are passed on as raw bytes.
 * createNewWebResourseResponse then picks the MIME type from the file path and, for text, detects
 * the character encoding from the original bytes. A single proxy instance in sProxy is handed out
 * through asInterface.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;

import com.huawei.anyoffice.sdk.doc.api.FileConvertAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.EncodingDetect;
import com.huawei.anyoffice.sdk.doc.util.FileConvertUtil;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class FileConvertManager {
    
    /**
     * Shared proxy returned by asInterface and used by FileOperManager.
     */
    public static FileConvertManagerProxy sProxy = new FileConvertManagerProxy();
    
    /**
     * <内部类>
     */
    public static class FileConvertManagerProxy implements FileConvertAPI,
        SInterface<FileConvertManagerProxy>{
        
        @Override
        public WebResourceResponse createWebResourceResource(String mFilePath, Context mContext) {
            // Returns null when the file is empty or missing, cannot be opened, cannot be read,
            // or, for images, cannot be decoded.
            Log.i("SecReader", "FileConvertManager -> createWebResourceResource start"
                + " filePath:" + mFilePath);
            FileSecurity FileSecurity = new FileSecurity();
            int fileLen = FileSecurity.fsGetFileLength(mFilePath);
            if (fileLen <= 0) {
                Log.i("SecReader", "FileConvertManager -> createWebResourceResource fileLen <= 0");
                return null;
            }
            boolean open = FileSecurity.fsOpenFile(mFilePath, "r");
            if (!open) {
                Log.i("SecReader", "FileConvertManager -> createWebResourceResource"
                    + " can not open file");
                return null;
            }
            ByteArrayInputStream byteArrayInputStream = null;
            // 沙箱读取的文件内容
            byte[] fileBuffer = new byte[fileLen];
            boolean read = FileSecurity.fsReadFile(fileBuffer);
            if (!read) {
                Log.i("SecReader", "FileConvertManager -> createWebResourceResource "
                    + "can not read file");
                // The file is closed on both the read-failure path and the success path below.
                FileSecurity.fsCloseFile();
                return null;
            }
            FileSecurity.fsCloseFile();
            // 生成输入流
            if (FileConvertUtil.isImageType(mFilePath)) {
                Bitmap decodeByteArray = getImageThumbnail(mContext, fileBuffer, fileLen);
                if (decodeByteArray == null) {
                    Log.i("SecReader", "FileConvertManager -> createWebResourceResource "
                        + "can compress file");
                    return null;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byteArrayInputStream = new ByteArrayInputStream(baos.toByteArray());
            } else {
                byteArrayInputStream = new ByteArrayInputStream(fileBuffer);
            }
            Log.i("SecReader", "FileConvertManager -> createWebResourceResource "
                + "fileBuffer.length:" + fileBuffer.length);
            // The original bytes go along so that encoding detection for text files sees the file
            // content rather than the stream.
            WebResourceResponse resp = createNewWebResourseResponse(mFilePath, byteArrayInputStream,
                fileBuffer);
            
            return resp;
        }
        
        @Override
        public boolean isFileExist(String FilePath) {
            return FileConvertUtil.isExist(FilePath);
        }
        
        @Override
        public FileConvertManagerProxy asInterface() {
            return this;
        }
        
        /**
         * Decodes the image with a sample size chosen from its size relative to the display;
         * mContext must be an Activity, since it is cast to get the WindowManager.
         */
        public static Bitmap getImageThumbnail(Context mContext, byte[] fileBuffer, int fileLen) {
            WindowManager wm = ((Activity) mContext).getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeByteArray(fileBuffer, 0, fileBuffer.length, options);
            options.inJustDecodeBounds = false;
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // Integer ratios to the screen: a 4000x3000 image on a 1080x1920 screen gives
            // scaleWidth 3 and scaleHeight 1, so scale is 3.
            int scaleWidth = imageWidth / width;
            int scaleHeight = imageHeight / height;
            int scale = scaleHeight > scaleWidth ? scaleHeight : scaleWidth;
            // Size in whole MiB, truncated, so any file under 1 MiB gives 0 and is never
            // downsampled.
            int mszie = fileLen / 1024 / 1024;
            Log.i("SecReader", "file size is mszie:" + mszie);
            // Downsampling only happens when MiB times scale reaches 10: a 5 MiB file with scale 3
            // gives 15 and keeps scale 3, while a 2 MiB file gives 6 and falls back to 1.
            if (10 <= mszie * scale) {
                if (scaleHeight >= scaleWidth && scaleHeight > 1) {
                    scale = scaleHeight;
                } else if (scaleWidth > scaleHeight && scaleWidth > 1) {
                    scale = scaleWidth;
                } else {
                    scale = 1;
                }
            } else {
                scale = 1;
            }
            Log.i("SecReader", "file scale is:" + scale);
            // BitmapFactory rounds the sample size down to a power of two, so a scale of 3 decodes
            // at half size.
            options.inSampleSize = scale;
            return BitmapFactory.decodeByteArray(fileBuffer, 0, fileBuffer.length, options);
        }
        
    }
    
    /**
     * <描述了创建WebResourceResource方法>
     */
    public static WebResourceResponse createNewWebResourseResponse(String mFilePath,
        ByteArrayInputStream byteArrayInputStream, byte[] fileBuffer) {
        // 构造文件请求返回
        WebResourceResponse resp = null;
        // The isImageType check comes first, so any path it accepts is labelled image/jpeg,
        // matching the JPEG recompression done earlier.
        if (FileConvertUtil.isImageType(mFilePath)) {
            resp = new WebResourceResponse("image/jpeg", "utf-8", byteArrayInputStream);
        } else if (FileConvertUtil.isPngType(mFilePath)) {
            resp = new WebResourceResponse("image/png", "utf-8", byteArrayInputStream);
        } else if (FileConvertUtil.isGifType(mFilePath)) {
            resp = new WebResourceResponse("image/gif", "utf-8", byteArrayInputStream);
        } else if (FileConvertUtil.isBmpType(mFilePath)) {
            resp = new WebResourceResponse("image/bmp", "utf-8", byteArrayInputStream);
        } else if (FileConvertUtil.isTifType(mFilePath)) {
            resp = new WebResourceResponse("image/tif", "utf-8", byteArrayInputStream);
        } else {
            // Only text responses use the detected encoding; image responses keep "utf-8", which
            // the image MIME types ignore.
            String fileCode = EncodingDetect.getEncode(fileBuffer);
            Log.i("SecReader", "FileConvertManager -> createWebResourceResource "
                + "fileCode:" + fileCode);
            // ASCII detections are served as GBK.
            if (fileCode.equalsIgnoreCase("ASCII")) {
                fileCode = "GBK";
            }
            String mimeType = "text/plain";
            // HTML files get text/html; every other non-image file is served as text/plain.
            if (FileConvertUtil.isHtmlType(mFilePath)) {
                mimeType = "text/html";
            }
            resp = new WebResourceResponse(mimeType, fileCode, byteArrayInputStream);
        }
        return resp;
    }
    
    public static FileConvertManagerProxy asInterface() {
        return sProxy;
    }
}
