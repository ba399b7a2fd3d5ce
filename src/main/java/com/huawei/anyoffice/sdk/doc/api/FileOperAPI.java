/*
 * Declares file operations for the document SDK: type and existence checks, size classification,
 * opening a file, building a WebResourceResponse, and suffix and image-type tests. Only method
 * signatures are given, with no behaviour.
 */
package com.huawei.anyoffice.sdk.doc.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;

/**
 * 文件相关操作接口
 */
public interface FileOperAPI
{
    /**
     * Three size outcomes; getAllowSize returns one, and isOverSize and isEmptySize take one as
     * input.
     */
    public enum SizeLimit
    {
        OVER_SIZE, EMPTY_SIZE, ALLAW_SIZE
    }
    
    /**
     * The only method here declared to throw FileOpenFailedException.
     */
    public String getFileType(String path)
        throws FileOpenFailedException;
    
    public boolean isFileExist(String path);
    
    public boolean isOverSize(SizeLimit sizeLimit);
    
    public boolean isEmptySize(SizeLimit sizeLimit);
    
    public SizeLimit getAllowSize(String appContext, String filePath, long size);
    
    public void openFile(Context context, String appContext, String filePath, String viewMode);
    
    public WebResourceResponse createWebResourceResource(String appContext, Context context);
    
    public boolean canOpenWithSDK(String sutffix);
    
    public boolean isSimpleImgType(String fileType);
    
    public int getFileLength(String filePath);
    
    public String getFileName(String filePath);
}
