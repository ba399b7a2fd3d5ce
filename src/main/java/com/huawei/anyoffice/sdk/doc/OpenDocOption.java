/*
 * Carries the parameters for opening one document: context and file path, the calling package,
 * screenshot and watermark settings, values for the WPS open path, extensions that cannot be
 * previewed, a sandbox path, an open mode and an extras Bundle. SecReader either builds one itself
 * or receives one from the caller, then hands it to SecReaderImpl. The setters only store values
 * and do no validation. Defaults forbid screenshots, preset the WPS destination package and
 * module, and give an empty extension array.
 */
package com.huawei.anyoffice.sdk.doc;

import android.content.Context;
import android.os.Bundle;

public class OpenDocOption
{
    /**
     * SecReader.openDocWithSDK(context, ...) stores the application context here rather than the
     * context it was given.
     */
    public Context context = null;
    
    public String filePath = null;
    
    public String packageName;
    
    /**
     * Defaults to true, so screenshots stay forbidden unless a caller sets false.
     */
    public boolean isScreenshotForbid = true;
    
    public String wpsOpenDestPkg = "com.kingsoft.moffice_pro_hw";
    
    /**
     * Stays "0" for options built by callers; SecReader.openDocWithSDK(context, ...) overwrites it
     * with "1".
     */
    public String wpsOpenModule = "0";
    
    /**
     * 文件不支持预览的扩展名
     */
    public String[] nonsupportFileExtensions;
    
    /**
     * An int colour that remains 0 until setWaterMaskColor is called.
     */
    public int waterMaskColor;
    
    public String waterMaskText;
    
    public String openFileType;
    
    public String sandboxpath;
    
    public String openMode;
    
    /**
     * Null until setExtras is called.
     */
    public Bundle extras;
    
    public OpenDocOption()
    {
        // An empty array rather than null; SecReader.openDocWithSDK(option) treats empty as unset
        // and substitutes its shared static list.
        this.nonsupportFileExtensions = new String[0];
    }
    
    public void setOpenFileType(String aOpenFileType)
    {
        this.openFileType = aOpenFileType;
    }
    
    public String getOpenFileType()
    {
        return this.openFileType;
    }
    
    public void setWaterMaskColor(int aWaterMaskColor)
    {
        this.waterMaskColor = aWaterMaskColor;
    }
    
    public int getWaterMaskColor()
    {
        return this.waterMaskColor;
    }
    
    public void setWaterMaskText(String aWaterMaskText)
    {
        this.waterMaskText = aWaterMaskText;
    }
    
    public String getWaterMaskText()
    {
        return this.waterMaskText;
    }
    
    public Context getContext()
    {
        return this.context;
    }
    
    public void setContext(Context context)
    {
        this.context = context;
    }
    
    public String getFilePath()
    {
        return this.filePath;
    }
    
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }
    
    public String getPackageName()
    {
        return this.packageName;
    }
    
    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }
    
    public boolean getIsScreenshotForbid()
    {
        return this.isScreenshotForbid;
    }
    
    public void setIsScreenshotForbid(boolean isScreenshotForbid)
    {
        this.isScreenshotForbid = isScreenshotForbid;
    }
    
    public void setWpsOpenDestPkg(String wpsDestPkg)
    {
        this.wpsOpenDestPkg = wpsDestPkg;
    }
    
    public String getWpsOpenDestPkg()
    {
        return this.wpsOpenDestPkg;
    }
    
    public void setOpenMode(String openMode)
    {
        this.openMode = openMode;
    }
    
    public String getOpenMode()
    {
        return this.openMode;
    }
    
    public void setWpsOpenModule(String wpsOpenModule)
    {
        this.wpsOpenModule = wpsOpenModule;
    }
    
    public String getWpsOpenModule()
    {
        return this.wpsOpenModule;
    }
    
    public void setSandboxpath(String sandboxPath)
    {
        this.sandboxpath = sandboxPath;
    }
    
    public String getSandboxpath()
    {
        return this.sandboxpath;
    }

    /**
     * 设置传递的业务扩展数据
     * @param extras 想要传递的业务扩展数据
     */
    public void setExtras(Bundle extras)
    {
        // Keeps the same Bundle instance, so later changes the caller makes to it are visible
        // through this option.
        this.extras = extras;
    }

    /**
     * 获取外部设置的业务扩展数据
     * @return the extras
     */
    public Bundle getExtras()
    {
        return extras;
    }
}
