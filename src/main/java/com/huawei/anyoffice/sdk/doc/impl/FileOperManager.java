/*
 * Presents file-handling operations through one shared proxy object, mostly by delegating to
 * FileOpenUtil and to the FileConvertManager proxy. openFile registers the UIController singleton
 * as this manager's UICallback, builds a view Intent that carries a content URI for the file, and
 * posts the activity start to the main thread. The posted task then goes through
 * performActivityStart to the registered callback.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.doc.api.FileConvertAPI;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;

import java.io.File;

/**
 * <实现类实现了对应的接口>
 * 
 */
public class FileOperManager {
    
    /**
     * The proxy is an inner class, so it is created from a FileOperManager instance and reaches
     * that instance's callback and converter fields.
     */
    public static FileOperManagerProxy sInterface = (new FileOperManager()).new FileOperManagerProxy();
    
    /**
     * Set by openFile before it posts the start task; when null, performActivityStart does
     * nothing.
     */
    public UICallback mUICallback;
    
    public FileConvertAPI fileConvertManagerProxy = FileConvertManager.asInterface();
    
    /**
     * <内部类>
     */
    public class FileOperManagerProxy implements FileOperAPI,
        SInterface<FileOperManagerProxy>{
        
        @Override
        public boolean isSimpleImgType(String filePath) {
            return FileOpenUtil.isSimpleImgType(filePath);
        }
        
        @Override
        public int getFileLength(String filePath) {
            return FileOpenUtil.getFileLength(filePath);
        }
        
        @Override
        public SizeLimit getAllowSize(String filePath, String fileType, long filelen) {
            return FileOpenUtil.getAllowSize(filePath, fileType, filelen);
        }
        
        @Override
        public boolean canOpenWithSDK(String objPath) {
            return FileOpenUtil.canOpenWithSDK(objPath);
        }
        
        @Override
        public boolean isFileExist(String filePath) {
            return fileConvertManagerProxy.isFileExist(filePath);
        }
        
        @Override
        public boolean isOverSize(SizeLimit mSizeLimit) {
            return FileOpenUtil.isOverSize(mSizeLimit);
        }
        
        @Override
        public boolean isEmptySize(SizeLimit mSizeLimit) {
            return FileOpenUtil.isEmptySize(mSizeLimit);
        }
        
        @Override
        public String getFileType(String FileName) throws FileOpenFailedException{
            return FileOpenUtil.getFileType(FileName);
        }
        
        @Override
        public String getFileName(String filePath) {
            return FileOpenUtil.getFileName(filePath);
        }
        
        @Override
        public WebResourceResponse createWebResourceResource(String path, Context context) {
            return fileConvertManagerProxy.createWebResourceResource(path, context);
        }
        
        @Override
        public FileOperManagerProxy asInterface() {
            return this;
        }
        
        @Override
        public void openFile(Context context, String urlPath, String filetype, final String packageName) {
            // 这里先处理出具体展示的android端页面
            UIController instance = UIController.getInstance();
            instance.init(context);
            FileOperManager.this.setUICallback(instance);
            
            final Intent intent = new Intent();
            // Needed so that a non-Activity context can start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The androidx FileProvider resolves the file against the provider
            // "<packageName>.mdm_provider" and throws IllegalArgumentException when the file is
            // outside its configured roots.
            Uri contentUri = FileProvider.getUriForFile(context, packageName + ".mdm_provider", new File(urlPath));
            if (contentUri != null) {
                // Lets the started activity read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(contentUri, filetype);
            // 需要在UI线程中执行跳转动作
            Handler mHandler = new Handler(Looper.getMainLooper());
            // Posting to the main looper means openFile returns before the activity starts, and it
            // works from any thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    performActivityStart(intent, packageName);
                }
            });
        }
    }
    
    public static FileOperManagerProxy asInterface() {
        return sInterface;
    }
    
    /**
     * <描述了代理类 开启Activity>
     */
    private void performActivityStart(Intent intent, String packageName) {
        if (mUICallback != null) {
            mUICallback.onActivityStart(intent, packageName);
        }
    }
    
    /**
     * @return 返回 mUICallback
     */
    public UICallback getUICallback() {
        return mUICallback;
    }
    
    /**
     * @param 对mUICallback进行赋值
     */
    public void setUICallback(UICallback mUICallback) {
        this.mUICallback = mUICallback;
    }
    
    /**
     * <描述了回调接口>
     */
    public interface UICallback {
        public void onActivityStart(Intent intent, String packageName);
        
        public void onActivityFinish();
    }
    
}
