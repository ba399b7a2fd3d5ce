/*
 * Static wrappers over native group and item storage, where a group name and an item name address
 * a string value. Each operation has a plain form and a Private form backed by separate native
 * calls. getUserName reads the userName item of the userInfo group, and getDeviceID delegates to
 * DeviceIdInfo.getDeviceId.
 */
package com.huawei.anyoffice.sdk.keyspace;

public class KeySpace {
    public static final String GROUP_NAME_USER_INFO = "userInfo";
    public static final String KEY_USER_NAME = "userName";
    /**
     * Performs no setup and always returns 0.
     */
    public int init()
    {
        return 0;
    }
    static public String getUserName()
    {
        return getGroupItem(GROUP_NAME_USER_INFO, KEY_USER_NAME);
    }
    static public native String readItem(String groupName, String itemName);
    static public native boolean writeItem(String groupName, String itemName, String value);
    static public native boolean deleteItem(String groupName, String itemName);
    
    static public native String readItemPrivate(String groupName, String itemName);
    static public native boolean writeItemPrivate(String groupName, String itemName, String value);
    static public native boolean deleteItemPrivate(String groupName, String itemName);
    
    static public String getGroupItem(String groupName, String itemName)
    {
        return readItem(groupName, itemName);
    }
    static public String getGroupItemPrivate(String groupName, String itemName)
    {
        try
        {
            // On UnsatisfiedLinkError the native library is loaded and the read retried once; a
            // second failure propagates to the caller.
            return readItemPrivate(groupName, itemName);
        }
        catch (java.lang.UnsatisfiedLinkError e)
        {
            // 本地库尚未加载时先加载再重试
            java.lang.System.loadLibrary("anyofficesdk");
            return readItemPrivate(groupName, itemName);
        }
    }
    
    static public boolean setGroupItem(String groupName, String itemName, String value)
    {
        return writeItem(groupName, itemName, value);
    }
    static public boolean setGroupItemPrivate(String groupName, String itemName, String value)
    {
        return writeItemPrivate(groupName, itemName, value);
    }
    /**
     * Returns false without touching native storage.
     */
    static public boolean deleteGroup(String groupName)
    {
        return false;
    }
    static public boolean deleteGroupItem(String groupName, String itemName)
    {
        return deleteItem(groupName, itemName);
    }
    static public boolean deleteGroupItemPrivate(String groupName, String itemName)
    {
        return deleteItemPrivate(groupName, itemName);
    }
    static public String getDeviceID()
    {
        return DeviceIdInfo.getDeviceId();
    }
}
