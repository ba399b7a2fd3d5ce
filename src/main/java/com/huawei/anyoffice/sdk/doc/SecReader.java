/*
 * Static and instance entry points for opening documents and for styling the document viewer. Open
 * calls build or complete an OpenDocOption and delegate to the SecReaderImpl instance from
 * asInterface(). Recommended-app, MIME-type and user-name calls pass straight through to that
 * instance. Title bar colours and the back drawable are forwarded to SDKDocViewer and
 * SDKDocTitleBar. A static array of unsupported extensions is shared by all calls:
 * setNonsupportFileExtensions replaces it, and both openDocWithSDK overloads put its reference
 * into an option, the option overload only when the option has none.
 */
package com.huawei.anyoffice.sdk.doc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.anyoffice.sdk.doc.impl.SecReaderImpl;
import com.huawei.anyoffice.sdk.doc.ui.SDKDocViewer;
import com.huawei.anyoffice.sdk.doc.widget.SDKDocTitleBar;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;
import com.huawei.anyoffice.sdk.exception.NoWPSAppFoundException;
import com.huawei.anyoffice.sdk.log.Log;

import java.util.Arrays;
import java.util.List;

public class SecReader
{
    /**
     * Holds one entry for the list form of setRecommendedApp; strings default to empty, and
     * mimeType defaults to the same value as SDK_MIMETYPE_DOCUMENT.
     */
    public static class RecommendedAppInfo
    {
        public String appName = "";
        
        public String packageName = "";
        
        public String mimeType = "application/anyoffice-document";
        
        public String miniVersionName = "";
    }
    
    public static final String SDK_MIMETYPE_DOCUMENT = "application/anyoffice-document";
    
    public static final String SDK_MIMETYPE_IMAGE = "application/anyoffice-image";
    
    public static final String SDK_MIMETYPE_MULTIMEDIA = "application/anyoffice-multimedia";
    
    public static final String SDK_MIMETYPE_COMPRESSED = "application/anyoffice-compressed";
    
    public static final String SDK_MIMETYPE_COMPRESSED_ZIP = "application/zip";
    
    public static final String SDK_MIMETYPE_COMPRESSED_RAR = "application/rar";
    
    public static final String SDK_INTENTTYPE_OPENDOC = "anyofficeSecReaderOpenDoc";
    
    public static final String TAG = "SecReader";
    
    public static final String USER_NAME = "username";
    
    /**
     * 文件不支持预览的扩展名
     */
    public static String[] nonsupportFileExtensions = new String[0];
    
    public static void setNonsupportFileExtensions(String[] aNonsupportFileExtensions)
    {
        // A null argument is replaced by an empty array, so options filled from this field get an
        // array rather than null; the log prints the contents, for example [doc, xls].
        SecReader.nonsupportFileExtensions = aNonsupportFileExtensions;
        if (SecReader.nonsupportFileExtensions == null)
        {
            SecReader.nonsupportFileExtensions = new String[0];
        }
        Log.i(TAG, "SecReader -> setNonsupportFileExtensions " + Arrays.deepToString(SecReader.nonsupportFileExtensions));
    }
    
    public static boolean openDocWithWPS(Context context, String filePath, String openMode, String packageName)
        throws NoWPSAppFoundException
    {
        boolean result = false;
        try
        {
            // A throwaway instance is used because openDocWithSDK is an instance method. The
            // arguments are reordered, since that method takes packageName before openMode.
            SecReader secReader = new SecReader();
            result = secReader.openDocWithSDK(context, filePath, packageName, openMode);
        }
        catch (NoRecommendedAppException e)
        {
            // A missing recommended app is only logged here, and the method then returns false
            // instead of propagating the exception.
            Log.i(TAG, "SecReader -> openDocWithSDK " + e.getMessage());
        }
        
        return result;
    }
    
    /**
     * 设置文档浏览界面标题条背景颜色，不设置则使用默认颜色
     * 使用方法：
     * SecReader.setNavigationBarBackgroundColor(0xff808080);
     * 
     * @param color 背景颜色，使用16进制数值，例如0xFF112233
     */
    public static void setNavigationBarBackgroundColor(int color)
    {
        // The ARGB value is passed on unchanged; for example, 0xff808080 means opaque grey.
        SDKDocViewer.setTitleBackgroundColor(color);
    }
    
    /**
     * 设置文档浏览界面标题条字体颜色，不设置则使用默认颜色
     * 使用方法：
     * SecReader.setNavigationBarTitleColor(0xffffffff);
     * 
     * @param color 字体颜色，使用16进制数值，例如0xFF112233
     */
    public static void setNavigationBarTitleColor(int color)
    {
        SDKDocViewer.setTitleTextColor(color);
    }
    
    /**
     * 设置文档浏览界面标题条返回按钮的资源名
     * 
     * @param name 资源图片名
     */
    public static void setBackDrawbleName(String name)
    {
        SDKDocTitleBar.setBackDrawbleName(name);
    }
    
    /**
     * 设置文档浏览界面标题条各分割线的颜色，不设置则使用默认颜色
     * 
     * @param color 分割线颜色，使用16进制数值，例如0xFF112233
     */
    public static void setSeparatorColor(int color)
    {
        SDKDocTitleBar.setDividerColor(color);
    }
    
    public boolean isIntentAvailable(Context context, Intent intent)
    {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities declaring CATEGORY_DEFAULT. The method
        // returns true as soon as at least one activity is found.
        List<ResolveInfo> list =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0)
        {
            return true;
        }
        return false;
    }
    
    public boolean openDocWithSDK(Context context, String filePath, String packageName, String openMode)
        throws NoRecommendedAppException
    {
        Log.i(TAG, "SecReader -> openDocWithSDK start");
        Log.i(TAG, "SecReader -> openDocWithSDK input filePath:" + filePath + ", packageName:" + packageName);
        
        // A fresh option is built on each call, so settings made on earlier options do not carry
        // over.
        OpenDocOption option = new OpenDocOption();
        
        option.setContext(context.getApplicationContext());
        // Checks the application context; if it is null, the method returns false without opening
        // anything.
        if (option.getContext() == null)
        {
            Log.i(TAG, "context is null");
            return false;
        }
        option.setFilePath(filePath);
        option.setPackageName(packageName);
        // A null package name is only logged, and the open still goes ahead with null.
        if (packageName == null)
        {
            Log.i(TAG, "packageName is null");
        }
        option.setOpenMode(openMode);
        
        // This path overrides the option's default module "0" with "1".
        option.setWpsOpenModule("1");
        // Shares the static array reference, even when it is empty, instead of copying it.
        option.nonsupportFileExtensions = nonsupportFileExtensions;
        
        // The boolean result, and any NoRecommendedAppException, come directly from SecReaderImpl.
        return SecReaderImpl.asInterface().openDocWithSDK(option);
    }
    
    public int openFile(OpenDocOption openDocOption)
    {
        // Returns the implementation's int result unchanged; nothing is checked here.
        return SecReaderImpl.asInterface().openFile(openDocOption);
    }
    
    public boolean setRecommendedApp(String packageName, String appName)
    {
        // This two-argument form delegates without logging, unlike the three- and four-argument
        // forms.
        return SecReaderImpl.asInterface().setRecommendedApp(packageName, appName);
    }
    
    public boolean setRecommendedApp(String packageName, String appName, String miniVersionName)
    {
        Log.i(TAG, "SecReader -> setRecommendedApp packageName:" + packageName + ", appName:" + appName);
        return SecReaderImpl.asInterface().setRecommendedApp(packageName, appName, miniVersionName);
    }
    
    /**
     * 设置用以打开文件的推荐应用信息
     * @param packageName 推荐应用的包名
     * @param appName 推荐应用的显示名
     * @param miniVersionName 推荐应用的版本信息
     * @param mimeType 推荐应用对应的mimetype
     */
    public boolean setRecommendedApp(String packageName, String appName, String miniVersionName, String mimeType)
    {
        Log.i(TAG, "SecReader -> setRecommendedApp packageName:" + packageName + ", appName:" + appName
            + ", miniVersionName:" + miniVersionName);
        return SecReaderImpl.asInterface().setRecommendedApp(packageName, appName, miniVersionName, mimeType);
    }
    
    /**
     * 设置用以打开文件的推荐应用信息
     * @param recommendedAppsList 推荐应用的各类信息列表
     */
    public boolean setRecommendedApp(final List<RecommendedAppInfo> recommendedAppsList)
    {
        // The list is handed over as is; each RecommendedAppInfo carries its own MIME type and
        // version.
        return SecReaderImpl.asInterface().setRecommendedApp(recommendedAppsList);
    }
    
    /**
     * Static, unlike the other delegators, so it can be called without a SecReader instance.
     */
    public static String getMIMEType(String filePath)
    {
        return SecReaderImpl.asInterface().getMIMEType(filePath);
    }
    
    public String getUserName(Intent intent)
    {
        return SecReaderImpl.asInterface().getUserName(intent);
    }
    
    public boolean openDocWithSDK(OpenDocOption option)
        throws NoRecommendedAppException
    {
        // A null option is logged as an error and reported as false rather than passed on.
        if (option == null)
        {
            Log.e(TAG, "SecReader opendoc param option is null");
            return false;
        }
        
        // The global list is used only when the option's own list is null or empty. For example,
        // an option holding {"zip"} keeps it, while one from new OpenDocOption() (empty) receives
        // SecReader.nonsupportFileExtensions.
        if (option.nonsupportFileExtensions == null || option.nonsupportFileExtensions.length == 0)
        {
            option.nonsupportFileExtensions = SecReader.nonsupportFileExtensions;
        }
        return SecReaderImpl.asInterface().openDocWithSDK(option);
    }
}
