/*
 * Holds the descriptive data of one installable application (name, package and icon locations,
 * identifier, description, version, size text and a self-install flag) as public fields with
 * paired accessors. Each setter stores its argument as given with no checks, so fields stay null,
 * or false for the flag, until set; callers may also read and write the public fields directly.
 */
package com.huawei.anyoffice.sdk.app;

public class AppInfo
{
    public String appName;
    
    public String packageURL;
    
    public String iconURL;
    
    public String identifier;
    
    public String description;
    
    public String appVersion;
    
    /**
     * Size is kept as free text, not a number, and is read and written only through setAppSize and
     * getAppSize.
     */
    public String appSize;
    
    public boolean selfInstall;
    
    /**
     * The name accessors read and write appName; there is no separate name field.
     */
    public String getName()
    {
        return this.appName;
    }
    
    public void setName(String appName)
    {
        this.appName = appName;
    }
    
    public String getIconURL()
    {
        return this.iconURL;
    }
    
    public void setIconURL(String iconURL)
    {
        this.iconURL = iconURL;
    }
    
    public String getIdentifier()
    {
        return this.identifier;
    }
    
    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }
    
    public String getPackageURL()
    {
        return this.packageURL;
    }
    
    public void setPackageURL(String packageURL)
    {
        this.packageURL = packageURL;
    }
    
    public String getDescription()
    {
        return this.description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public String getAppVersion()
    {
        return this.appVersion;
    }
    
    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }
    
    public int getPacketSize()
    {
        return 0;
    }
    
    public void setPacketSize(int packetSize)
    {
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppSize() {
        return appSize;
    }
    
    /**
     * 设置是否能自安装
     */
    public void setCanDoSelfInstall(boolean selfInstall) {
        // Stored in selfInstall, the same field getCanDoSelfInstall returns; it is false until
        // this is called.
        this.selfInstall = selfInstall;
    }
    
    /**
     * 获取是否能自安装
     */
    public boolean getCanDoSelfInstall() {
        return this.selfInstall;
    }
}
