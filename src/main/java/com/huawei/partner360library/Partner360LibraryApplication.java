/*
 * Application subclass that holds process-wide static settings and session data and sets up the
 * PhX framework at startup. The settings include context, base URL, broadcast permission,
 * environment flags, user info and fold phone models. Every static field stays at its default
 * (null, or false for the flags) until its setter runs, except userInfoBean, which starts as an
 * empty bean. onCreate does not set the context, so getAppContext returns null until setAppContext
 * is called. onCreate gives each non-main process its own WebView data directory, then initialises
 * PhX and registers the file transfer, log and network modules.
 */
package com.huawei.partner360library;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filetransfer.PhxFileTransferImpl;
import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;
import com.huawei.cbg.phoenix.modules.IPhxLog;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.partner360library.bean.FoldPhoneDetailInfo;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.DefaultLog;
import com.huawei.partner360library.util.Partner360NetWork;

import java.util.List;

/**
 * Partner360LibraryApplication Application类
 *
 */
public class Partner360LibraryApplication extends Application {
    private static Context mContext;

    private static String mBaseUrl;

    private static String mNetworkBroadcastPermission;

    /**
     * isPro and isFiveGSail are false until their setters are called.
     */
    private static boolean isPro;

    private static boolean isFiveGSail;
    /**
     * 记录用户user信息
     */
    private static UserInfoBean userInfoBean = new UserInfoBean();
    /**
     * 记录用户user信息
     */
    private static UserInfo userInfo = null;
    /**
     * 记录用户机型
     */
    private static List<FoldPhoneDetailInfo> mFoldPhoneModelList;

    /**
     * 获取context
     */
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 获取baseUrl
     */
    public static String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * 获取机型列表
     */
    public static List<FoldPhoneDetailInfo> getFoldPhoneModelList() {
        return mFoldPhoneModelList;
    }

    /**
     * getNetworkBroadcastPermission
     */
    public static String getNetworkBroadcastPermission() {
        return mNetworkBroadcastPermission;
    }

    public static UserInfo getUserInfo() {
        // Null until setUserInfo is called, so callers must handle a null result.
        return userInfo;
    }

    /**
     * 获取用户信息bean对象
     */
    public static UserInfoBean getUserInfoBean() {
        // Returns the bean created when the class loaded unless setUserInfoBean replaced it, so it
        // is non-null until a setter passes null.
        return userInfoBean;
    }

    public static boolean isIsFiveGSail() {
        return isFiveGSail;
    }

    public static boolean isIsPro() {
        return isPro;
    }

    public static void setAppContext(Context context) {
        mContext = context;
    }

    /**
     * 设置baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * setFoldPhoneModelList
     */
    public static void setFoldPhoneModelList(List<FoldPhoneDetailInfo> foldPhoneModelList) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // getFoldPhoneModelList.
        mFoldPhoneModelList = foldPhoneModelList;
    }

    public static void setIsFiveGSail(boolean isFiveGSail) {
        Partner360LibraryApplication.isFiveGSail = isFiveGSail;
    }

    public static void setIsPro(boolean isPro) {
        Partner360LibraryApplication.isPro = isPro;
    }

    public static void setNetworkBroadcastPermission(String networkBroadcastPermission) {
        mNetworkBroadcastPermission = networkBroadcastPermission;
    }

    public static void setUserInfo(UserInfo userInfo) {
        Partner360LibraryApplication.userInfo = userInfo;
    }

    /**
     * 用户信息：UserInfoBean
     */
    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        Partner360LibraryApplication.userInfoBean = userInfoBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //高版本新增webview多进程写同一个webview报错问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, one WebView data directory cannot be used by several processes. So
            // each process whose name differs from the package name (the main process) gets its
            // own suffix. A null process name leaves the default directory.
            String curProcessName = CommonUtils.getCurProcessName(this);
            if (curProcessName != null && !getPackageName().equals(curProcessName)) {
                WebView.setDataDirectorySuffix(curProcessName);
            }
        }
        // PhX must be initialised before the modules below are registered. Debug mode is switched
        // off right after init.
        PhX.init(this, "YOUR_APP_ID");
        // 关闭Debug调试模式
        PhX.openDebugMode(false);
        //下面进行模块的注册
        PhX.registerModule(IPhxFileTransfer.class, new PhxFileTransferImpl(this));
        PhX.registerModule(IPhxLog.class, new DefaultLog(this));
        PhX.registerModule(IPhxNetwork.class, new Partner360NetWork(this));
    }
}
