/*
 * Holds process-wide static references to the services the browser calls, each starting as a
 * Default implementation, plus the option that says whether to clear the WebView cache. init swaps
 * in whichever services a host's InitOption supplies, and the static getters hand the current ones
 * to the rest of the browser. Getters called before init return the defaults. openUrl copies a
 * BrowserOption into Intent extras under the INTENT_EXTRA_* keys and starts BrowserActivity.
 * isUseSVN reads the proxy type from whatever ProxyAPI is installed at call time.
 */
package com.huawei.safebrowser.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.safebrowser.Version;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.impl.DefaultBrowserAPI;
import com.huawei.safebrowser.api.impl.DefaultFileShareAPI;
import com.huawei.safebrowser.api.impl.DefaultFontAPI;
import com.huawei.safebrowser.api.impl.DefaultH5LoginFreeAPI;
import com.huawei.safebrowser.api.impl.DefaultHwaAPI;
import com.huawei.safebrowser.api.impl.DefaultLocalResourceAPI;
import com.huawei.safebrowser.api.impl.DefaultMdmAPI;
import com.huawei.safebrowser.api.impl.DefaultProxyAPI;
import com.huawei.safebrowser.api.impl.DefaultQRCodeAPI;
import com.huawei.safebrowser.api.impl.DefaultSettingAPI;
import com.huawei.safebrowser.api.impl.DefaultToastAPI;
import com.huawei.safebrowser.api.impl.DefaultUserAPI;
import com.huawei.safebrowser.api.impl.DefaultWebAppAPI;
import com.huawei.safebrowser.api.impl.DefaultWebpageShareAPI;
import com.huawei.safebrowser.h5.bridge.DefaultH5BridgeAPI;
import com.huawei.safebrowser.h5.bridge.H5BridgeAPI;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.JsUtils;
import com.huawei.safebrowser.view.menu.MenuItemDataManager;

/**
 * BrowserSDK
 *
 */

public class BrowserSDK {

    /**
     * 屏幕方向无设置
     */
    public static final int ORIENTATION_NONE = -100;

    /**
     * 协议http
     */
    public static final String SCHEMA_HTTP = "http";

    /**
     * 协议ftp
     */
    public static final String SCHEMA_FTP = "ftp";

    /**
     * 代理类型：WeAccess
     */
    public static final String PROXY_WEACCESS = "WeAccess";

    /**
     * 代理类型：svn
     */
    public static final String PROXY_SVN = "SVN";

    /**
     * openUrl接口传递的url参数名
     */
    public static final String INTENT_EXTRA_URL = "url";

    /**
     * openUrl接口传递的标题参数名
     */
    public static final String INTENT_EXTRA_TITTLE = "title";

    /**
     * openUrl接口传递的屏幕方向属性参数名
     */
    public static final String INTENT_EXTRA_SCREEN_ORIENTATION = "screenOrientation";

    /**
     * openUrl接口传递的请求头参数名
     */
    public static final String INTENT_EXTRA_HEADERS = "headers";

    /**
     * openUrl接口传递的H5与native之间通信类的参数名
     */
    public static final String INTENT_EXTRA_BRIDGE_CLASS = "bridgeClass";

    /**
     * openUrl接口传递的是否为webApp的参数名
     */
    public static final String INTENT_EXTRA_ISWEBAPP = "iswebapp";

    /**
     * openUrl接口传递的webapp的id
     */
    public static final String INTENT_EXTRA_WEBAPPID = "webappid";

    /**
     * openUrl接口传递的中文名称
     */
    public static final String INTENT_EXTRA_WEBAPP_NAME_ZH = "webappnamezh";

    /**
     * openUrl接口传递的英文名称
     */
    public static final String INTENT_EXTRA_WEBAPP_NAME_EN = "webappnameen";

    /**
     * openUrl接口传递的是否显示三个点
     */
    public static final String INTENT_EXTRA_SHOW_MORE = "show_more";

    /**
     * openUrl接口传递的是否显示关闭
     */
    public static final String INTENT_EXTRA_SHOW_CLOSE = "show_close";

    /**
     * Log tag shared by every message this class writes.
     */
    public static final String TAG = "BrowserSDK";

    /**
     * The fields are public and mutable, so a host can also assign one directly; doing that for
     * api skips the JS library load that init starts.
     */
    public static BrowserAPI api = new DefaultBrowserAPI();

    public static MdmAPI mdmApi = new DefaultMdmAPI();

    public static UserAPI userAPI = new DefaultUserAPI();

    public static HwaAPI hwaAPI = new DefaultHwaAPI();

    public static ProxyAPI proxyAPI = new DefaultProxyAPI();

    public static QRCodeAPI qrCodeAPI = new DefaultQRCodeAPI();

    public static H5BridgeAPI h5BridgeAPI = new DefaultH5BridgeAPI();

    public static LocalResourceAPI localResourceAPI = new DefaultLocalResourceAPI();

    public static SettingAPI settingAPI = new DefaultSettingAPI();

    /**
     * Unlike the service fields this has no default, so getChangedCallback returns null until init
     * receives a callback.
     */
    public static AppLanguageChangedCallback changedCallback = null;

    public static FontAPI fontAPI = new DefaultFontAPI();

    public static ToastAPI toastAPI = new DefaultToastAPI();

    public static WebPageShareAPI shareAPI = new DefaultWebpageShareAPI();

    public static FileShareAPI fileShareAPI = new DefaultFileShareAPI();

    public static WebAppAPI webAppAPI = new DefaultWebAppAPI();

    public static H5LoginFreeAPI h5LoginFreeAPI = new DefaultH5LoginFreeAPI();

    /**
     * Starts true and, unlike the service fields, is overwritten on every init call, even when the
     * InitOption did not set it.
     */
    public static boolean clearWebviewCache = true;

    public static MdmAPI MDMApi() {
        return mdmApi;
    }

    public static BrowserAPI api() {
        return api;
    }

    /**
     * getter method for userAPI
     *
     * @return UserAPI
     */
    public static UserAPI userApi() {
        return userAPI;
    }

    /**
     * getter method for proxyAPI
     *
     * @return ProxyAPI
     */
    public static ProxyAPI proxyAPI() {
        return proxyAPI;
    }

    /**
     * getter method for qrCodeAPI
     *
     * @return QRCodeAPI
     */
    public static QRCodeAPI qrCodeAPI() {
        return qrCodeAPI;
    }

    /**
     * BrowserSDK.init
     * SDK初始化调用
     *
     * @param initOtion InitOption
     */
    public static void init(InitOption initOtion) {
        // A null option is only logged; every static field keeps its current value.
        if (initOtion == null) {
            Log.e(TAG, "initOtion is null");
            return;
        }
        // Log.init runs before the first Log.w, so the "begin init" line and everything after it
        // already go through the host's log class.
        if (initOtion.getLogClass() != null) {
            Log.init(initOtion.getLogClass());
        }
        Log.w(TAG, "begin init " + Version.getVersionInfo());
        if (initOtion.getBrowserAPI() != null) {
            // JS library loading starts only when the host supplies a BrowserAPI whose application
            // context is non-null; with the default BrowserAPI nothing is loaded here.
            api = initOtion.getBrowserAPI();
            if (api.getApplicationContext() != null) {
                JsUtils.startLoadJsLib(api.getApplicationContext());
            }
        }
        // Each service is replaced only when the option carries a non-null one, so a second init
        // that omits a service keeps the one installed earlier rather than going back to the
        // default.
        if (initOtion.getMdmApi() != null) {
            mdmApi = initOtion.getMdmApi();
        }
        if (initOtion.getUserAPI() != null) {
            userAPI = initOtion.getUserAPI();
        }
        if (initOtion.getHwaAPI() != null) {
            hwaAPI = initOtion.getHwaAPI();
        }
        if (initOtion.getProxyAPI() != null) {
            proxyAPI = initOtion.getProxyAPI();
        }
        if (initOtion.getQrCodeAPI() != null) {
            qrCodeAPI = initOtion.getQrCodeAPI();
        }
        if (initOtion.getH5BridgeAPI() != null) {
            h5BridgeAPI = initOtion.getH5BridgeAPI();
        }
        if (initOtion.getLocalResourceAPI() != null) {
            localResourceAPI = initOtion.getLocalResourceAPI();
        }
        if (initOtion.getChangedCallback() != null) {
            changedCallback = initOtion.getChangedCallback();
        }
        if (initOtion.getSettingAPI() != null) {
            settingAPI = initOtion.getSettingAPI();
        }
        if (initOtion.getFontAPI() != null) {
            fontAPI = initOtion.getFontAPI();
        }
        if (initOtion.getToastAPI() != null) {
            toastAPI = initOtion.getToastAPI();
        }
        if (initOtion.getShareAPI() != null) {
            shareAPI = initOtion.getShareAPI();
        }
        if (initOtion.getFileShareAPI() != null) {
            fileShareAPI = initOtion.getFileShareAPI();
        }
        if (initOtion.getWebAppAPI() != null) {
            webAppAPI = initOtion.getWebAppAPI();
        }
        if (initOtion.getH5LoginFreeAPI() != null) {
            h5LoginFreeAPI = initOtion.getH5LoginFreeAPI();
        }
        // Written without a null check because it is a primitive; a Builder that never calls
        // autoClearWebviewCache yields true.
        clearWebviewCache = initOtion.isAutoClearWebViewCache();
        Log.w(TAG, "init Browser success! ");
    }

    /**
     * h5BridgeAPI
     * 获取H5BridgeAPI
     *
     * @return 返回H5BridgeAPI
     */
    public static H5BridgeAPI h5BridgeAPI() {
        return h5BridgeAPI;
    }

    /**
     * localResourceAPI
     * 获取localResourceAPI
     *
     * @return 返回LocalResourceAPI
     */
    public static LocalResourceAPI localResourceAPI() {
        return localResourceAPI;
    }

    /**
     * getter method for changedCallback
     *
     * @return changedCallback
     */
    public static AppLanguageChangedCallback getChangedCallback() {
        return changedCallback;
    }

    /**
     * getter method for settingAPI
     *
     * @return settingAPI
     */
    public static SettingAPI getSettingAPI() {
        return settingAPI;
    }

    /**
     * getter method for FontAPI
     *
     * @return FontAPI
     */
    public static FontAPI getFontAPI() {
        return fontAPI;
    }

    /**
     * getter method for toastAPI
     *
     * @return toastAPI
     */
    public static ToastAPI getToastAPI() {
        return toastAPI;
    }

    /**
     * openUrl接口调用
     *
     * @param option BrowserOption
     */
    public static void openUrl(BrowserOption option) {
        // A null option is logged and ignored; nothing is started.
        if (option == null) {
            Log.e(TAG, "open url fail,param is null");
            return;
        }

        Context context = option.getContext();
        String url = option.getUrl();
        String title = option.getTitle();
        // Only the context is checked; a null url or title is still put into the Intent as a null
        // extra.
        if (context == null) {
            Log.e(TAG, "open url fail,context is null");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_URL, url);
        intent.putExtra(INTENT_EXTRA_TITTLE, title);
        // When the caller never set an orientation this carries ORIENTATION_NONE (-100), not a
        // platform orientation value.
        intent.putExtra(INTENT_EXTRA_SCREEN_ORIENTATION, option.getScreenOrientation());
        // HashMap is Serializable, so the headers map travels as a Serializable extra; null
        // headers are stored as a null extra.
        intent.putExtra(INTENT_EXTRA_HEADERS, option.getHeaders());
        intent.putExtra(INTENT_EXTRA_BRIDGE_CLASS, option.getBridgeClass());
        intent.putExtra(INTENT_EXTRA_ISWEBAPP, option.isWebapp());
        intent.putExtra(INTENT_EXTRA_WEBAPPID, option.getWebappId());
        intent.putExtra(INTENT_EXTRA_WEBAPP_NAME_ZH, option.getWebappNameZH());
        intent.putExtra(INTENT_EXTRA_WEBAPP_NAME_EN, option.getWebappNameEN());
        intent.putExtra(INTENT_EXTRA_SHOW_MORE, option.isShowMoreButton());
        intent.putExtra(INTENT_EXTRA_SHOW_CLOSE, option.isShowCloseButton());
        intent.setClass(context, BrowserActivity.class);
        // Needed because the caller's context may not be an Activity; Android refuses to start an
        // activity from a non-Activity context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * getter method for shareAPI
     *
     * @return shareAPI
     */
    public static WebPageShareAPI getShareAPI() {
        return shareAPI;
    }

    /**
     * getter方法获取文件分享api
     *
     * @return fileShareAPI
     */
    public static FileShareAPI getFileShareAPI() {
        return fileShareAPI;
    }

    /**
     * 判断是否配置了svn代理
     *
     * @return 返回是否配置
     */
    public static boolean isUseSVN() {
        // Matching ignores case, so a proxy type of "svn" or "Svn" returns true; a null proxy type
        // returns false because equalsIgnoreCase(null) is false.
        if (PROXY_SVN.equalsIgnoreCase(proxyAPI.getProxyType())) {
            return true;
        }
        return false;
    }

    /**
     * getter method for hwaAPI
     * @return hwaAPI
     */
    public static HwaAPI getHwaAPI() {
        return hwaAPI;
    }

    /**
     * SDK中获取menu数据
     *
     * @return MenuItemDataManager
     */
    public static MenuItemDataManager getMenuItemDataManager() {
        // Not stored in this class; each call asks MenuItemDataManager for its shared instance.
        return MenuItemDataManager.getInstance();
    }

    /**
     * getter method for webAppAPI
     *
     * @return webAppAPI
     */
    public static WebAppAPI getWebAppAPI() {
        return webAppAPI;
    }

    /**
     * getter method for clearWebviewCache
     *
     * @return clearWebviewCache
     */
    public static boolean isAutoClearWebViewCache() {
        // Returns the value from the last init call, or true if init has not run.
        return clearWebviewCache;
    }

    /**
     * getter method for h5LoginFreeAPI
     *
     * @return h5LoginFreeAPI
     */
    public static H5LoginFreeAPI getH5LoginFreeAPI() {
        return h5LoginFreeAPI;
    }
}
