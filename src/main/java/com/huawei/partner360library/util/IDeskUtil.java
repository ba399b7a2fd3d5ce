/*
 * Initialises the iDesk SDK, signs in to WeAccess and opens URLs in the secure browser. init
 * checks the context and the static login flag, then on a ThreadPoolUtil worker sets up logging
 * and the SDK; weAccessLogin runs only if SDK.init returns true. weAccessLogin builds login
 * parameters and registers a callback that supplies a cookie when the SDK asks. It stores the
 * login result in hasWeAccessLogin, which init and weAccessLogin both check to skip repeat work.
 * The listener from setWeAccessLoginListener is read when the callbacks run, so setting it later
 * still takes effect.
 */
package com.huawei.partner360library.util;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.mobile.idesk.LoginParams;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;
import com.huawei.partner360library.listener.WeAccessLoginListener;
import com.huawei.safebrowser.api.BrowserOption;
import com.huawei.safebrowser.api.BrowserSDK;

import java.io.File;

/**
 * @description iDesk工具类
 */

public class IDeskUtil {

    public static final String TAG = "IDeskUtil";

    /**
     * Subfolder under the app's external files directory where the SDK writes its logs.
     */
    public static final String LOG_DIR_NAME = "iDeskMDM";


    /**
     * Shared by all callers and written only from the login callback, so it stays false until that
     * callback reports a true result.
     */
    public static boolean hasWeAccessLogin = false;
    public static WeAccessLoginListener loginListener;

    public static void init(Context context, String appSec, String cookie) {
        if (null == context) {
            PhX.log().e(TAG, "init iDeskSDk,context is null");
            return;
        }
        if (hasWeAccessLogin) {
            PhX.log().d(TAG, "iDeskSDK has init or weaccess login successful, don`t need init again");
            return;
        }
        // SDK initialisation and login run off the calling thread, so init returns before either
        // finishes; the outcome arrives through the listener.
        ThreadPoolUtil.execute(() -> {
            SDKInitParams initParams = new SDKInitParams();
            initParams.setContext(context);
            initParams.setProEnvironment(false);
            initParams.setWeaccessEnable(true);

            // The log path is the external files directory, then LOG_DIR_NAME, then a trailing
            // separator; logging is set up before SDK.init runs.
            SDK.initLog(context.getExternalFilesDir("") + File.separator + LOG_DIR_NAME + File.separator, true);
            boolean initReport = SDK.init(initParams);
            if (initReport) {
                PhX.log().d(TAG, "init iDesk result: true");
                weAccessLogin(context, appSec, cookie);
            } else {
                PhX.log().e(TAG, "init iDesk result: false");
            }
        });
    }

    /**
     * 外跳安全浏览器
     *
     * @param webUrl 需要访问的url
     */
    public static void openSafeWebPage(Context context, String webUrl) {
        if (null == context) {
            PhX.log().e(TAG, "check context,do not null!");
            return;
        }
        if (null == webUrl || webUrl.isEmpty()) {
            PhX.log().e(TAG, "check webUrl,null or empty");
            return;
        }

        // A missing login is only logged as a warning; the page is opened regardless.
        if (!hasWeAccessLogin) {
            PhX.log().w(TAG, "iDeskSDK is not login weaccess");
        }

        BrowserOption option = new BrowserOption();
        option.setUrl(webUrl);
        option.setContext(context);
        BrowserSDK.openUrl(option);
    }

    public static void setWeAccessLoginListener(WeAccessLoginListener loginListener) {
        IDeskUtil.loginListener = loginListener;
    }

    public static void weAccessLogin(Context context, String appSec, String cookie) {
        if (null == context) {
            PhX.log().e(TAG, "weAccessLogin,context is null");
            return;
        }
        if (hasWeAccessLogin) {
            PhX.log().d(TAG, "iDeskSDK has weaccess login successful, don`t need login again");
            return;
        }
        if (cookie == null || cookie.isEmpty()) {
            // A null or empty cookie is replaced by the cookie stored for the fixed corporate
            // domain.
            cookie = CookieUtils.getCookie("corp.example");
        }
        LoginParams loginParams = new LoginParams();
        loginParams.setAppKey(context.getPackageName());
        loginParams.setW3Cookies(cookie);
        loginParams.setAppSec(appSec);

        // The lambda below can only capture an effectively final variable, and cookie may be
        // reassigned above, so it captures this copy instead.
        String finalCookie = cookie;
        // When the SDK requests a refresh and a listener is set, the listener supplies a new
        // cookie; in every other case the cookie used for login is returned again.
        loginParams.setSsoCallback(needRefresh -> {
            String cookieStr = "";
            PhX.log().d(TAG, "needRefresh:" + needRefresh);
            if (needRefresh) {
                if (null != loginListener) {
                    //刷新cookie
                    cookieStr = loginListener.refreshCookie();
                }else {
                    cookieStr = finalCookie;
                }
            }else {
                cookieStr = finalCookie;
            }
            return cookieStr;
        });

        SDK.login(loginParams, (result, isSuccess) -> {
            // The flag takes result, not isSuccess; a false result clears it, so a later init or
            // weAccessLogin call tries again.
            hasWeAccessLogin = result;
            if (result) {
                PhX.log().d(TAG, "result:true," + "login weaccess isSuccess:" + isSuccess);
            } else {
                PhX.log().e(TAG, "result:false," + "login weaccess isSuccess:" + isSuccess);
            }
            if (null != loginListener) {
                loginListener.onLoginResult(result);
            }
        });
    }
}
