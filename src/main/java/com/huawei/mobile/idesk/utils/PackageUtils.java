/*
 * Wraps PackageManager lookups and install and uninstall intents around the app context held by
 * SDK. installPackage(String) builds a File and delegates to installPackage(File), which walks
 * directories recursively, keeps files ending in ".apk" in any case, sets their mode with chmod
 * and passes a FileProvider content URI to callInstall. callInstall starts the activity only when
 * isAvailableIntent finds a handler. Lookups return null, 0 or "" instead of throwing when a
 * package is not found, and isPackageIntalled builds on getApplicationInfoByName.
 */
package com.huawei.mobile.idesk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.mobile.idesk.SDK;

import java.io.File;
import java.io.IOException;

public class PackageUtils {
    public static final String LOG_TAG = "PackageUtils";
    public static final String WPS_PACKAGE_NAME = "com.kingsoft.moffice_pro_hw";

    /**
     * 启动安装包的Intent（有可处理的Activity时）
     *
     * @param context   应用上下文对象
     * @param pkgIntent 安装包的Intent
     */
    public static void callInstall(Context context, Intent pkgIntent) {

        try {

            // Resolving first means a missing installer skips the launch instead of raising
            // ActivityNotFoundException; any other exception from startActivity is logged and
            // swallowed.
            if (isAvailableIntent(pkgIntent)) {
                context.startActivity(pkgIntent);
            }
        } catch (Exception e) {
            IdeskSDKLog.e("[method installApk]", "Exception:" + e);

        }
    }

    /**
     * <获取当前APK对象的applicationInfo信息>
     *
     * @param packageName packageName
     * @return ApplicationInfo
     */
    public static ApplicationInfo getApplicationInfoByName(String packageName) {
        ApplicationInfo appInfo = null;
        if (packageName == null || "".equals(packageName)) {
            return null;
        }
        try {
            appInfo = SDK.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <获取当前APK对象的packageInfo信息>
     *
     * @param context     context
     * @param packageName packageName
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfoByName(Context context, String packageName) {
        PackageInfo packInfo = null;
        if (packageName == null || "".equals(packageName)) {
            return null;
        }
        try {
            // GET_GIDS also fills in the group IDs of the package.
            packInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            return packInfo;
        } catch (PackageManager.NameNotFoundException e) {
            IdeskSDKLog.e(LOG_TAG, e);
            return null;
        }
    }

    public static int getVersionCode() {
        Context context = SDK.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Reads the app's own versionCode; 0 is returned when the lookup fails.
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            IdeskSDKLog.e(LOG_TAG, "[method:getVersionCode] get version code fail." + e.getMessage());
        }
        return 0;
    }

    public static String getVersionName() {
        Context context = SDK.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            IdeskSDKLog.e(LOG_TAG, "[method:getVersionName] get version name fail." + e.getMessage());
        }

        // An empty string is the result when the lookup fails.
        return "";
    }

    @SuppressLint("DefaultLocale")
    public static void installPackage(Context context, File file) {
        if (file.isFile()) {
            IdeskSDKLog.d("installApk", "file-------" + file.getName());

            String fileName = file.getName();
            // A name under four characters cannot end in ".apk", and this also keeps the substring
            // below from getting a negative start.
            if (fileName.length() < 4) { // 文件名过短，不可能是apk文件
                return;
            }
            // The last four characters are compared after lower-casing, so "App.APK" yields ".APK"
            // and matches.
            String endstr = fileName.substring(fileName.length() - 4, fileName.length());
            if (!(endstr.toLowerCase().equals(".apk"))) { // 不是apk文件就返回
                return;
            }

            String cmd = null;
            try {
                // The mode is set through a shell command on the canonical path; failures are only
                // logged and installation still proceeds.
                cmd = "chmod 755 " + file.getCanonicalPath();
            } catch (IOException e) {
                IdeskSDKLog.e(e.getMessage());
            }
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (Exception e) {
                IdeskSDKLog.e(LOG_TAG, e);
            }

            IdeskSDKLog.d("installApk", "file-------True---" + file.getName());
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the activity start from a context that is not an Activity.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a provider declared as <package>.mdm_provider with a path
            // covering this file, otherwise getUriForFile throws IllegalArgumentException.
            Uri data = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".mdm_provider", file);
            // The read grant lets the installer open the content URI it receives.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
            callInstall(context, installIntent);
            return;

        } else if (file.isDirectory()) {
            IdeskSDKLog.d("installApk", "directory");
            // listFiles returns null on an I/O error; every entry, including subdirectories, is
            // recursed into, so each .apk found launches its own install intent.
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                IdeskSDKLog.d("installApk", "file-------" + i + "------" + files[i].getPath());
                installPackage(context, files[i]);
            }
        }
    }

    public static boolean isAvailableIntent(Intent it) {
        // Checks the intent against the app's own PackageManager, independent of the context
        // passed to callInstall.
        if (it.resolveActivity(SDK.getApplicationContext().getPackageManager()) == null) {
            return false;
        }
        return true;
    }

    public static boolean isPackageIntalled(String packageName) {
        // False whenever the lookup returns null, which covers both null or empty names and
        // unknown packages.
        boolean result = true;
        ApplicationInfo info = getApplicationInfoByName(packageName);
        if (info == null) {
            result = false;
        }
        return result;
    }

    public static void uninstallPackage(Context context, Uri packageUri) {
        // No handler check is made here, unlike callInstall, so startActivity errors reach the
        // caller.
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installPackage(Context context, String name) {
        // The path is not checked; a missing path is neither file nor directory, so nothing
        // happens.
        File file = new File(name);
        installPackage(context, file);
    }
}
