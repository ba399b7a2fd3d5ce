/*
 * Holds shared constants for the document demo: request status codes, folder paths under external
 * storage, menu item ids and authentication values. The two file paths are computed by getSDPath
 * once, when the class loads. If storage is not mounted at that moment, the paths lack the storage
 * root and are never recomputed afterwards.
 */
package com.huawei.anyoffice.sdk.doc.wps;

import android.os.Environment;

import java.io.File;

/**
 * WPS所需常量
 *
 */
public class Constants
{
    /**
     * 失败
     */
    public static final int STATUS_REQUEST_FALSE = 1;
    
    /**
     * 成功
     */
    public static final int STATUS_REQUEST_SUCCESS = STATUS_REQUEST_FALSE - 1;
    
    /**
     * 根目录
     */
    public static final String FOLDER_ROOT = "SvnSdkDemo";
    
    /**
     * 未加密文件路径
     */
    public static final String FILE_PATH_ORIGINAL = getSDPath() + "/" + FOLDER_ROOT + "/Original";
    
    /**
     * 加密文件路径
     */
    public static final String FILE_PATH_ENCRYPT = getSDPath() + "/" + FOLDER_ROOT + "/Encrypt";
    
    public static final String FILE_BROWSE_RESULT = "FileBrowseResult";
    
    /**
     * 对比速度菜单项
     */
    public static final int MENU_SPEED_COMPARE = 1;
    
    /**
     * 加密文件菜单项
     */
    public static final int MENU_ENCRYPT_FILE = 2;
    
    /**
     * 加密数据菜单项
     */
    public static final int MENU_ENCRYPT_DATA = 3;
    
    /**
     * 随机文件读写
     */
    public static final int MENU_RANDOM_ACCESS_FILE = 4;
    
    /**
     * 加密sqlite数据库
     */
    public static final int MENU_ENCRYPT_SQLITE = 5;
    
    /**
     * 加密剪切板
     */
    public static final int MENU_ENCRYPT_CLIPBOARD = 6;
    
    /**
     * mdm检查
     */
    public static final int MENU_MDM_CHECK = 7;
    
    /**
     * 日志上传
     */
    public static final int MENU_LOG_UPLOAD = 8;
    
    /**
     * 清除加密目录菜单项
     */
    public static final int MENU_CLEAR_DIR = 9;
    
    // 身份认证用户名
    public static final String AUTHENTICATE_USERNAME = "1";
    
    // 身份认证密码
    public static final String AUTHENTICATE_PASSWORD = "PASSWORD_PLACEHOLDER";
    
    // 身份认证地址
    public static final String AUTHENTICATE_IP = "192.168.11.40";
    
    /**
     * 获取SDCard路径 没有获取到SDCard则路径为空
     * 
     * @return SDCard路径
     */
    public static String getSDPath()
    {
        File sdDir = null;
        // Only the MEDIA_MOUNTED state counts as present, so a read-only or removed card makes the
        // method return an empty string.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // 判断sd卡是否存在
        if (sdCardExist)
        {
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        return "";
    }
}
