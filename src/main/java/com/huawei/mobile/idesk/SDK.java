package com.huawei.mobile.idesk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.byod.util.ClientConfig;
import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.mobile.idesk.browser.BrowserBaseApi;
import com.huawei.mobile.idesk.browser.MdmFileApi;
import com.huawei.mobile.idesk.browser.WeAccessProxyAPI;
import com.huawei.mobile.idesk.mediaplay.PlayActivity;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.sdk.InitOption;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.MimeTypeUtil;
import com.huawei.safebrowser.utils.Utils;

/**
 * The iDesk SDK: init sets up the secure browser (and WeAccess, the gateway its pages go through,
 * when enabled), login signs in at the gateway with the host's W3 cookies, and local files open
 * in the SDK's player or document viewer.
 */
public class SDK {
    public static final String TAG = "SDK";

    public static Context applicationContext;

    public static LoginParams.SsoCallback ssoCallback;

    public static boolean productionEvir;

    public static boolean weaccessEnable;

    /**
     * Whether the gateway is the unified one ("umag") instead of "mag"; set by the host.
     */
    public static boolean umagWps = false;

    public static String logPath;

    /**
     * The result of login: result tells whether the SDK is signed in, isSuccess whether the
     * WeAccess gateway accepted the sign-in.
     */
    public interface LoginCallback {
        void onLoginResult(boolean result, boolean isSuccess);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static LoginParams.SsoCallback getSsoCallback() {
        return ssoCallback;
    }

    public static boolean isProductionEvir() {
        return productionEvir;
    }

    public static boolean isWeaccessEnable() {
        return weaccessEnable;
    }

    public static boolean isUmagWps() {
        return umagWps;
    }

    /**
     * @param path folder of the SDK's log files
     * @param isDebug true to log debug messages too
     */
    public static void initLog(String path, boolean isDebug) {
        logPath = path;
        ClientConfig.FILELOGPATH = path;
        ClientConfig.isUseDefaultLogParam = false;
        IdeskSDKLog.setLogLevel(isDebug ? IdeskSDKLog.Log_Level_debug : IdeskSDKLog.Log_Level_info);
    }

    /**
     * Sets up the secure browser with the SDK's browser, file and proxy services, and WeAccess
     * when the parameters enable it.
     *
     * @return false when the parameters have no context or WeAccess cannot start
     */
    public static boolean init(SDKInitParams params) {
        if (params == null || params.getContext() == null) {
            IdeskSDKLog.e(TAG, "init fail, context is null");
            return false;
        }
        applicationContext = params.getContext().getApplicationContext();
        productionEvir = params.isProEnvironment();
        weaccessEnable = params.isWeaccessEnable();
        if (!TextUtils.isEmpty(params.getWorkPath())) {
            ClientConfig.FOLDPACKAGE = params.getWorkPath();
        }

        com.huawei.safebrowser.api.InitOption.Builder builder = new com.huawei.safebrowser.api.InitOption.Builder()
                .buildBrowserAPI(new BrowserBaseApi())
                .buildMdmAPI(new MdmFileApi());
        if (weaccessEnable) {
            builder.buildProxyAPI(new WeAccessProxyAPI());
        }
        BrowserSDK.init(builder.build());

        if (!weaccessEnable) {
            return true;
        }
        String gateway = applicationContext.getString(productionEvir
                ? R.string.idesk_weaccess_gateway : R.string.idesk_weaccess_gateway_test);
        try {
            Weaccess.init(new InitOption.Builder()
                    .buildContext(applicationContext)
                    .buildGateway(gateway)
                    .buildLogPath(logPath)
                    .buildWeaccessPath(applicationContext.getFilesDir().getAbsolutePath() + "/weaccess")
                    .build());
            return true;
        } catch (Exception e) {
            IdeskSDKLog.e(TAG, "init weaccess fail: " + e.getMessage());
            return false;
        }
    }

    /**
     * Signs in on a worker thread and tells the callback there. Without WeAccess the SDK is
     * signed in at once.
     */
    public static void login(final LoginParams params, final LoginCallback callback) {
        ssoCallback = params.getSsoCallback();
        if (!weaccessEnable) {
            callback.onLoginResult(true, false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    Weaccess.login(new LoginOption.Builder()
                            .buildAppKey(params.getAppKey())
                            .buildAppSec(params.getAppSec())
                            .buildSSOCookie(params.getW3Cookies())
                            .build());
                    success = true;
                } catch (Exception e) {
                    WeaccessLog.error(TAG, "weaccess login fail: " + e.getMessage());
                }
                callback.onLoginResult(success, success);
            }
        }, "iDeskLogin").start();
    }

    /**
     * Opens a file of the app: videos and audio in the SDK's player, other files in the document
     * viewer.
     *
     * @param extras extras for the viewer, may be null
     */
    public static void openLocalFile(Context context, String filePath, Bundle extras) {
        int category = MimeTypeUtil.getFileCategory(Utils.getMimeTypeByUrl(filePath), filePath);
        if (category == MimeTypeUtil.VIDEO_FILE_CATEGORY || category == MimeTypeUtil.AUDIO_FILE_CATEGORY) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("path", filePath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        IDeskOpenDocOption option = new IDeskOpenDocOption();
        option.setContext(context);
        option.setFilePath(filePath);
        option.setPackageName(context.getPackageName());
        option.setExtras(extras);
        try {
            IDeskService.iDeskFileViewUtil().openDocWithSDK(option);
        } catch (Exception e) {
            IdeskSDKLog.e(TAG, "openLocalFile fail: " + e.getMessage());
        }
    }
}
