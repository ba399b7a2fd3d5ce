/*
 * Carries the parameters for opening a document through the SDK: file and sandbox paths, Context,
 * screenshot and watermark settings, extra Bundle data, the opening package, and the editor's
 * target package and module. Values are only stored and returned by plain getters and setters,
 * with no checks.
 */
package com.huawei.byod.sdk.fsm;

import android.content.Context;
import android.os.Bundle;

/**
 * 调用Sdk打开文档时，需要传递的参数类。
 * <pre>
 * </pre>
 */
public class IDeskOpenDocOption {
    public String filePath = null;
    
    public String sandboxPath;
    
    public Context context = null;
    
    /**
     * Screenshots are forbidden unless the caller sets this to false.
     */
    public boolean isScreenshotForbid = true;
    
    //WPS打开的文件类型不允许被WPS编辑的类型
    public String[] nonsupportFileExtensions = new String[0];
    
    /**
     * Left at 0 unless set.
     */
    public int waterMaskColor;
    
    /**
     * Null by default; setExtras stores the given Bundle itself.
     */
    public Bundle extras = null;
    
    public String packageName;
    
    //Wps 编辑文件信任应用配置定义
    public String wpsOpenDestPkg="com.kingsoft.moffice_pro_hw";
    /**
     * Defaults to "0"; setWpsOpenModule stores any string without checking that it is numeric.
     */
    public String wpsOpenModule ="0";
    
    //设置filePath
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    //获取filePath
    public String getFilePath() {
        return filePath;
    }

    //设置sandboxPath
    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    //获取sandboxPath
    public String getSandboxPath() {
        return sandboxPath;
    }

    //设置context
    public void setContext(Context context) {
        this.context = context;
    }

    //获取Context
    public Context getContext() {
        return context;
    }

    public void setScreenshotForbid(boolean isScreenshotForbid) {
        this.isScreenshotForbid = isScreenshotForbid;
    }

    public boolean isScreenshotForbid() {
        return isScreenshotForbid;
    }

    public void setNonsupportFileExtensions(String[] nonsupportFileExtensions) {
        // Stores the caller's array itself rather than a copy; passing null replaces the default
        // empty array with null.
        this.nonsupportFileExtensions = nonsupportFileExtensions;
    }

    public String[] getNonsupportFileExtensions() {
        return nonsupportFileExtensions;
    }

    public void setWaterMaskColor(int waterMaskColor) {
        this.waterMaskColor = waterMaskColor;
    }

    public int getWaterMaskColor() {
        return waterMaskColor;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
    
    /**
     * 获取打开应用packagename
     */
    public String getPackageName() {
        return packageName;
    }
    /*
     * 设置打开应用packagename
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    //设置WpsOpenDestPkg
    public void setWpsOpenDestPkg(String wpsOpenDestPkg) {
        this.wpsOpenDestPkg = wpsOpenDestPkg;
    }

    public String getWpsOpenDestPkg() {
        return wpsOpenDestPkg;
    }

    /**
     * 值为数字字符串，默认为"0"
     */
    public String getWpsOpenModule() {
        return wpsOpenModule;
    }

    public void setWpsOpenModule(String wpsOpenModule) {
        this.wpsOpenModule = wpsOpenModule;
    }
}
