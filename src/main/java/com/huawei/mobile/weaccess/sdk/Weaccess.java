/*
 * Static entry point of an SDK that starts a local proxy, loads TLS material and host filter
 * lists, logs a user in against a gateway, and routes system and WebView traffic through the local
 * proxy. init must run first: under INIT_LOCK it fills applicationContext, the gateway fields,
 * sslContext and trustManager, and it sets isInited, which the proxy abort, stop and restart
 * methods check. login runs under LOGIN_LOCK and takes the internal-IT path or the cloud path;
 * both end in loginV3, which posts a JSON body over OkHttp, stores the returned session and
 * policy, and calls itself again on a 491 redirect. Policy white and black lists are fed into
 * WeaccessFilter. setProxyKitKat points JVM system properties and WebView proxy receivers at the
 * local proxy's host and port. All state sits in public static fields shared by every caller in
 * the process.
 */
package com.huawei.mobile.weaccess.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.mobile.weaccess.certificate.WeaccessCertificateUtils;
import com.huawei.mobile.weaccess.http.SslSocketClient;
import com.huawei.mobile.weaccess.http.WeAccessHostNameVerifier;
import com.huawei.mobile.weaccess.littleproxy.LittleProxyProvider;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.BaseException;
import com.huawei.mobile.weaccess.login.BlackWhiteListInfo;
import com.huawei.mobile.weaccess.login.ExtData;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.login.LoginUserInfo;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.token.TokenManager;
import com.huawei.mobile.weaccess.token.WeaccessTokenManager;
import com.huawei.mobile.weaccess.utils.DeviceUtil;
import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;
import com.huawei.mobile.weaccess.utils.Utils;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.littleshoot.proxy.HttpProxyServer;
import i.c.a.r.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance members: every field and method is static, so one set of gateway, TLS and login
 * state serves the whole process.
 */
public class Weaccess {

    /**
     * 保存配置信息文件名称
     */
    public static final String CONFIG_FILE = "weaccess";

    /**
     * 第一次使用Weaccess字段名称
     */
    public static final String KEY_FIRST_USE = "first_use";

    /**
     * weaccess TAG
     */
    public static final String TAG = "Weaccess";

    /**
     * 域名
     */
    public static final String GATEWAY = "gateway.corp.example";

    /**
     * 测试网关
     */
    public static final String GATEWAY_TEST = "203.0.113.64";

    /**
     * http request protocol
     */
    public static final String HTTPS_SCHEMA = "https";


    /**
     * Held for the whole of init and by the sslContext and trustManager getters, so a reader that
     * arrives during init blocks until init has finished writing them.
     */
    public static final Object INIT_LOCK = new Object();

    /**
     * Serializes calls to login; calling tryLogin, loginV3 or the fallback helpers directly does
     * not take this lock.
     */
    public static final Object LOGIN_LOCK = new Object();

    /**
     * 是否已经初始化
     */
    public static boolean isInited = false;

    /**
     * 当前网关
     */
    public static String currentGateWay;

    /**
     * 目前网关IP
     */
    public static String currentGateWayIP;

    /**
     * 当前网关InetAddress，用于路由表控制策略
     */
    public static InetAddress currentGateWayInetAddress;

    /**
     * 固定网关IP
     */
    public static String fixGatewayIP;

    /**
     * 主域名
     */
    public static String mainGateWay;

    /**
     * 旧网关
     */
    public static String oldGateWay;

    /**
     * 是否为内部IT环境
     */
    public static boolean isHuaweiIT = false;

    /**
     * 是否是测试环境
     */
    public static boolean isUseInTestEnvironment = false;


    /**
     * 是否为V3版本的weaccess登录
     */
    public static boolean isV3Login = false;

    /**
     * 是否授权网关登录
     */
    public static boolean isAuthGateway = false;

    /**
     * 是否使用了自动路由
     */
    public static boolean autoRoute;

    /**
     * 上次登录参数
     */
    public static LoginOption lastLoginOption;

    /**
     * 用户信息
     */
    public static UserInfo userInfo;

    /**
     * 登录结果回调接口
     */
    public static WeaccessLoginResultCallback weaccessLoginResultCallback;

    /**
     * Taken from the provider object that init builds, under INIT_LOCK.
     */
    public static X509TrustManager trustManager;

    /**
     * ssl context
     */
    public static SSLContext sslContext;

    public static Context applicationContext;

    /**
     * While true, setProxyKitKat applies the WebView proxy twice, the second time after a 200 ms
     * delay; it is cleared only inside that delayed run.
     */
    public static boolean isFirstSetBrowserProxy = true;


    public static HostnameVerifier hostnameVerifier;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getCurrentGateWay() {
        return currentGateWay;
    }

    public static String getCurrentGateWayIP() {
        return currentGateWayIP;
    }

    public static InetAddress getCurrentGateWayInetAddress() {
        return currentGateWayInetAddress;
    }

    public static LoginOption getLastLoginOption() {
        return lastLoginOption;
    }

    public static String getMainGateWay() {
        return mainGateWay;
    }

    /**
     * Uses the same lock as init, so it cannot return a value from a half-finished init.
     */
    public static SSLContext getSslContext()
    {
        synchronized (INIT_LOCK)
        {
            return sslContext;
        }
    }

    public static X509TrustManager getTrustManager()
    {
        synchronized (INIT_LOCK)
        {
            return trustManager;
        }
    }

    public static UserInfo getUserInfo()
    {
        return userInfo;
    }

    /**
     * 判断是否使用V3登录接口
     * @return Weaccess是否使用V3登录
     */
    public static boolean isUseV3Login()
    {
        return isV3Login;
    }

    /**
     * 判断是否授权网关登录
     * @return true-是授权网关登录
     */
    public static boolean isAuthGateway()
    {
        return isAuthGateway;
    }

    /**
     * 是否为内部IT环境
     *
     * @return true 是内部IT环境
     */
    public static boolean isHuaweiIT() {
        return isHuaweiIT;
    }

    public static boolean isTestEnvironment() {
        return isUseInTestEnvironment;
    }

    public static String getWeAccessToken() {
        return WeaccessTokenManager.getToken();
    }

    public static String getWeAccessServer() {
        return LoginUserInfo.getInstance().getLoginGateway();
    }

    /**
     * Returns null when no extension data has been loaded into LoginUserInfo.
     */
    public static String getWeAccessProtocol() {
        ExtData extData = LoginUserInfo.getInstance().getExtData();
        if (extData != null) {
            return extData.getProtocol();
        }
        return null;
    }

    /**
     * Falls back to false when no extension data is present.
     */
    public static boolean getWeAccessMailVpn() {
        ExtData extData = LoginUserInfo.getInstance().getExtData();
        if (extData != null) {
            return extData.isVpn();
        }

        return false;
    }

    public static String getMailAddress() {
        ExtData extData = LoginUserInfo.getInstance().getExtData();
        if (extData != null) {
            return extData.getEmail();
        }

        return null;
    }

    /**
     * Returns true when the flag has never been written to the preferences file, so a fresh
     * install counts as first use.
     */
    public static boolean isFirstUseWeaccess(Context context) {
        return SharedPreferencesUtil.getInstance(context, CONFIG_FILE)
                .getBoolean(KEY_FIRST_USE, true);
    }

    public static void setFirstUseWeaccess(Context context, boolean isFirst) {
        SharedPreferencesUtil.getInstance(context, CONFIG_FILE)
                .commitBoolean(KEY_FIRST_USE, isFirst);
    }

    /**
     * Requires a non-null initOption. Only the first successful call takes effect; later calls
     * still run the log and certificate setup below and then return without error.
     */
    public static void init(InitOption initOption) throws Exception {

        synchronized (INIT_LOCK) {

            //initialize log file save path
            WeaccessLog.init(initOption.getLogPath());

            // Runs before the isInited check, so every init call sets up log and certificate
            // handling again, even one that returns early.
            WeaccessCertificateUtils.init(initOption.getApplicationContext(), initOption.getWeaccessPath());

            WeaccessLog.warn(TAG, "begin init " + WeAccessVersion.getVersionInfo());

            if (isInited) {
                WeaccessLog.error(TAG, "SDK init again!");
                return;
            }

            // An empty gateway is fatal only in internal-IT mode; in cloud mode the gateway comes
            // from the locally saved login data instead.
            if (TextUtils.isEmpty(initOption.getGateway()) && initOption.isHuaweiIT())
            {
                WeaccessLog.error(TAG, "Init fail, gateway param error");
                throw new BaseException("Gateway param error");
            }

            mainGateWay = initOption.getGateway();
            oldGateWay = initOption.getOldGateway();

            // In internal-IT mode the configured gateway is current at once; otherwise the gateway
            // saved by a previous login is taken further down.
            if (initOption.isHuaweiIT()) {
                setCurrentGateWay(initOption.getGateway());
            }

            isHuaweiIT = initOption.isHuaweiIT();

            if (isHuaweiIT()) {
                // Passes a semicolon-separated list of wildcard host patterns with flag false; a
                // second list with flag true is chosen below, depending on whether the gateway is
                // a test gateway.
                WeaccessFilter.getInstance().setExceptionAddressList(false, "10.*;172.*;*.corp.example; *poll-site; poll-site*; *.assets.example");

                // Any of three fixed gateway values marks the test environment and selects the
                // shorter test list; any other gateway selects the full list.
                if (GATEWAY_TEST.equals(initOption.getGateway()) || "203.0.113.71".equals(initOption.getGateway()) ||
                        "gateway-test.corp.example".equals(initOption.getGateway())) {
                    isUseInTestEnvironment = true;
                    WeaccessFilter.getInstance().setExceptionAddressList(true, "site27-*.corp.example;site03-beta.corp.example");
                } else {
                    isUseInTestEnvironment = false;
                    WeaccessFilter.getInstance().setExceptionAddressList(true, "site01.corp.example;site02.corp.example;site03.corp.example;site04.corp.example;" +
                            "site05.corp.example;site06.corp.example;site07.corp.example;site08.corp.example;site09.corp.example;site10.corp.example;" +
                            "site11.corp.example;site12.corp.example;site13.corp.example;site14.corp.example;site15.corp.example;site16.corp.example;" +
                            "site17.corp.example;site18.corp.example;site19.corp.example;site20.corp.example;site21.corp.example;" +
                            "site22.corp.example;site23.corp.example;site24.corp.example;site25.corp.example;site26.corp.example;site27.corp.example;" +
                            "site27-*.corp.example;site28.corp.example;site29.corp.example;site30.corp.example;site31.corp.example;" +
                            "site32.corp.example;site33.corp.example;site34.corp.example;site34-*.corp.example;site35.corp.example;" +
                            "site36.corp.example;site37.corp.example;relay01*.corp.example;relay02*.corp.example;relay03*.corp.example;" +
                            "relay04*.corp.example;relay05*.corp.example;relay06*.corp.example;relay07*.corp.example;relay08*.corp.example;" +
                            "relay09*.corp.example;site38.partner.example;site39.corp.example;site40.corp.example;site25.corp.example;" +
                            "site41.corp.example;site42.corp.example;site43.corp.example;site44.corp.example;site45.corp.example;site46.corp.example");
                }

             } else {
                // Outside internal-IT mode only one placeholder pattern is installed under flag
                // false, and no list is set under flag true.
                WeaccessFilter.getInstance().setExceptionAddressList(false, "a.b");
            }

            // This check comes after the gateway fields and filter lists were set, so a null
            // context still leaves those assigned while isInited stays false.
            if (null == initOption.getApplicationContext()) {
                WeaccessLog.error(TAG, "Init fail, context param error");
                throw new BaseException("Context param error");
            }

            // Must be set before createWebview and LoginUserInfo.init, which read it or receive
            // it.
            applicationContext = initOption.getApplicationContext();

            //初始化时创建一次系统WebView，触发WebView版本检测
            createWebview(applicationContext);

            //init local login info to LoginUserInfo
            LoginUserInfo.getInstance().init(applicationContext);

            // Applies the policy lists that LoginUserInfo.init loaded from storage, so host
            // filtering works before the first login of this run; the order matters because the
            // lists are empty until that init.
            setWhiteBlackList(LoginUserInfo.getInstance().getBlackWhiteListInfo());

            //非内部IT环境使用本地保存的登录网关
            if (!initOption.isHuaweiIT()) {
                setCurrentGateWay(LoginUserInfo.getInstance().getLoginGateway());
            }

            // sslContext and trustManager are read from fields of this object, and the same object
            // is passed to LittleProxyProvider, so the proxy and the SDK share one set of TLS
            // material.
            e_2 proxySslProvider = new e_2(applicationContext);

            sslContext = proxySslProvider.a.d;

            trustManager = (X509TrustManager) proxySslProvider.a.f;

            // Sets the process-wide default verifier for every HttpsURLConnection, not only
            // connections opened by this SDK.
            HttpsURLConnection.setDefaultHostnameVerifier(new WeAccessHostNameVerifier());

            new LittleProxyProvider(applicationContext, proxySslProvider).initLittleProxy();

            isInited = true;
            WeaccessLog.warn(TAG, "weaccess init success.");

        }
    }

    /**
     * Copies every key of the bundled asset properties file into JVM system properties,
     * overwriting any existing values. A missing or unreadable file sets nothing, and the error
     * only goes to printStackTrace; the stream is closed in finally either way.
     */
    public static void initProxyProperty(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("weaccess/proxy.properties");
            Properties properties = new Properties();
            properties.load(inputStream);
            for (String name : properties.stringPropertyNames()) {
                System.setProperty(name, properties.getProperty(name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reuses one UserInfo across logins and overwrites its name and guid each time, then delegates
     * by mode. Exceptions from the login attempts reach the caller.
     */
    public static void login(LoginOption loginOption) throws Exception {

        synchronized (LOGIN_LOCK) {

            WeaccessLog.warn(TAG, "begin login weaccess");

            lastLoginOption = loginOption;

            if (null == loginOption) {
                WeaccessLog.error(TAG, "Login fail, param is null");
                throw new BaseException("Login param error");
            }

            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            userInfo.setUserName(loginOption.getUserName());
            userInfo.setGuid(loginOption.getGuid());

            if (isHuaweiIT) {
                // login in internal IT environment
                loginHuawei(loginOption);
            } else {
                // login in cloud
                loginCloud(loginOption);
            }
        }
    }

    /**
     * If no old gateway is configured, one attempt is made against mainGateWay. Otherwise the old
     * gateway is tried first, its failure is logged and swallowed, and mainGateWay is tried next.
     * Only the last attempt's exception reaches the caller.
     */
    public static void tryLoginWithMainHost(LoginOption loginOption) throws Exception {
        boolean loginSuccess = false;
        if(TextUtils.isEmpty(oldGateWay)){
            tryLogin(loginOption, mainGateWay);
        }else{
            try {
                tryLogin(loginOption, oldGateWay);
                loginSuccess = true;
            } catch (Exception e) {
                WeaccessLog.error(TAG, "tryLoginWithMainHost fail " + e.toString());
            }

            if (!loginSuccess) {
                tryLogin(loginOption, mainGateWay);
            }
        }
    }

    /**
     * With auto-route on, only the old/main sequence runs. Otherwise the gateway saved from the
     * last login is tried first, and any exception falls back to that sequence, so up to three
     * attempts can be made. Example: saved gateway fails, old gateway fails, main succeeds, and
     * login returns normally.
     */
    public static void loginHuawei(LoginOption option) throws Exception {

        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();

        if (loginUserInfo.isAutoRoute()) {
            tryLoginWithMainHost(option);
        } else {
            boolean loginSuccess = false;
            try {
                tryLogin(option, loginUserInfo.getLoginGateway());
                loginSuccess = true;
            } catch (Exception e) {
                // fall back to the main host below
            }

            if (!loginSuccess) {
                tryLoginWithMainHost(option);
            }
        }
    }

    /**
     * Passes a null gateway; loginV3 then takes the URL from the login option rather than from
     * currentGateWay.
     */
    public static void loginCloud(LoginOption option) throws Exception {
        tryLogin(option, null);
    }

    /**
     * Clears the cached gateway IP and InetAddress because they belonged to the previous gateway.
     */
    public static void tryLogin(LoginOption loginOption, String gateway) throws Exception {

        setCurrentGateWay(gateway);

        setCurrentGateWayIP(null, null);

        loginV3(loginOption);
    }

    /**
     * Blocks the calling thread on a synchronous OkHttp call. It returns normally only on a code-0
     * success, directly or after a 491 redirect, and throws BaseException on every other outcome
     * it handles.
     */
    public static void loginV3(LoginOption loginOption) throws Exception {
        // Set before any request, so a failed attempt still leaves the SDK marked as using V3
        // login.
        isV3Login = true;

        JSONObject jsonObject = new JSONObject();

        // An empty device id or app key falls back to the device util value or to the application
        // package name, so both keys are always present in the body.
        String deviceId = loginOption.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getDeviceId(applicationContext);

        }
        jsonObject.put("device_id", deviceId);

        String appKey = loginOption.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            appKey = applicationContext.getPackageName();

        }
        jsonObject.put("app_key", appKey);
        jsonObject.put("sdk_ver", "1.0.0001");
        jsonObject.put("os_type", "Android");
        jsonObject.put("os_version", DeviceUtil.getSystemVersion());
        jsonObject.put("lang", "cn");

        String appSec = loginOption.getAppSec();
        if (!TextUtils.isEmpty(appSec)) {
            jsonObject.put("app_sec", appSec);
        }

        BlackWhiteListInfo blackWhiteListInfo = LoginUserInfo.getInstance().getBlackWhiteListInfo();
        // The stored policy version is sent only when a policy exists and its version is not -1,
        // which this class uses to mean no version.
        if (null != blackWhiteListInfo && blackWhiteListInfo.getVersion() != -1) {
            jsonObject.put("client_policy_ver", blackWhiteListInfo.getVersion());
        }

        // An empty gateway is fatal only in internal-IT mode; the cloud path reaches here with a
        // null gateway by design.
        if (TextUtils.isEmpty(currentGateWay)) {
            if (isHuaweiIT())
            {
                WeaccessLog.error(TAG, "login error,gateway is empty.");
                throw new BaseException("login error,gateway is empty.");
            }
        }

        String ssoCookie = loginOption.getSSOCookie();
        String externalAToken = loginOption.getAuthToken();

        String url;
        if (isHuaweiIT()) {
            url = "https://" + currentGateWay + "/v3/login";
        } else {
            url = loginOption.getLoginUrl();
        }

        if (TextUtils.isEmpty(url))
        {
            WeaccessLog.error(TAG, "Login url is empty.");
            throw new BaseException("Login url is empty.");
        }

        final MediaType JSON = MediaType.get("application/json; charset=utf-8");
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (!TextUtils.isEmpty(ssoCookie))
        {
            builder.addHeader("cookie", ssoCookie);
        }
        if (!TextUtils.isEmpty(externalAToken))
        {
            builder.addHeader("X-Weaccess-Authorization", externalAToken);
        }
        Request request = builder.method("POST", RequestBody.create(JSON, jsonObject.toString())).build();

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Forces a direct connection, so the login request does not go through the local proxy
        // that setSystemProxy may have configured.
        okHttpClient.proxy(Proxy.NO_PROXY);
        isAuthGateway = loginOption.isAuthGateway();
        // When this is true no socket factory is set, and OkHttp keeps its default TLS setup. A
        // null factory from SslSocketClient aborts before any request is sent.
        if (!isAuthGateway) {
            //UEM/VPN网关复杂场景下认证网关可使用标准证书
            SSLSocketFactory sslSocketFactory = SslSocketClient.getSslSocketFactory();
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            okHttpClient.sslSocketFactory(sslSocketFactory, SslSocketClient.getTrustManager());
        }

        okHttpClient.hostnameVerifier(new WeAccessHostNameVerifier());

        OkHttpClient client = okHttpClient.build();
        if (!TextUtils.isEmpty(fixGatewayIP)) {
            // Resolves each host to the addresses of fixGatewayIP, with IPv4 first, because each
            // IPv4 address is inserted at index 0. Example: for [v6, v4a, v4b] the list grows
            // [v6], then [v4a, v6], then [v4b, v4a, v6]. The field is read at lookup time, so it
            // throws UnknownHostException if the field is null by then.
            okHttpClient.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostName) throws UnknownHostException {
                    if (fixGatewayIP == null) {
                        throw new UnknownHostException();
                    } else {
                        List<InetAddress> inetAddressesFromIp = new ArrayList<>();
                        InetAddress[] inets = InetAddress.getAllByName(fixGatewayIP);

                        for (InetAddress inetAddress : inets) {
                            if (inetAddress instanceof Inet4Address) {
                                inetAddressesFromIp.add(0, inetAddress);
                            } else {
                                inetAddressesFromIp.add(inetAddress);
                            }
                        }
                        return inetAddressesFromIp;
                    }
                }
            });
        }

        // rebuild the client so the fixed gateway DNS is applied
        client = okHttpClient.build();

        Call okCall = client.newCall(request);

        // Executes on the calling thread; network errors come out as IOException and are not
        // caught here.
        Response res = okCall.execute();

        // A 200 status can still mean failure: the body's "code" field decides, and a missing code
        // reads as -2, which matches neither branch below.
        if (res.code() == 200) {
            String error = "";
            JSONObject jsonObjectLogin = null;
            try {
                String result = res.body().string();
                jsonObjectLogin = new JSONObject(result);
                int code = jsonObjectLogin.optInt("code", -2);

                // Success order: parse the "data" object, save the token only if parsing reports
                // true, apply the new policy lists, persist the login info, clear the SSO refresh
                // flag, and switch gateway if needed.
                if (0 == code) {
                    jsonObjectLogin = new JSONObject(jsonObjectLogin.optString("data"));
                    if (LoginUserInfo.getInstance().parse(jsonObjectLogin, false))
                    {
                        WeaccessTokenManager.saveToken(LoginUserInfo.getInstance().getToken(), System.currentTimeMillis());
                    }

                    setWhiteBlackList(LoginUserInfo.getInstance().getBlackWhiteListInfo());

                    //save LoginUserInfo to local
                    LoginUserInfo.getInstance().saveToFile(getApplicationContext());

                    //reset need fresh flag to false
                    TokenManager.getInstance().setNeedFreshSSO(false);

                    WeaccessLog.warn(TAG, "login success");

                    //update remote login gateway domain
                    if (!TextUtils.isEmpty(LoginUserInfo.getInstance().getLoginGateway())
                            && !LoginUserInfo.getInstance().getLoginGateway().equals(currentGateWay)) {
                        if (isHuaweiIT()) {
                            WeaccessLog.warn(TAG, "Current gateway change to " + LoginUserInfo.getInstance().getLoginGateway());
                        }
                        setCurrentGateWay(LoginUserInfo.getInstance().getLoginGateway());
                        setCurrentGateWayIP(null, null);
                    }
                    return;
                } else if (-1 == code) {
                    //标记为需要更新SSO
                    TokenManager.getInstance().setNeedFreshSSO(true);
                }

            } catch (JSONException e) {
                error = e.getMessage();
                e.printStackTrace();
            }

            // The exception message is the JSON parse error if parsing failed, otherwise the full
            // response JSON text.
            if (TextUtils.isEmpty(error) && null != jsonObjectLogin) {
                error = jsonObjectLogin.toString();
            }

            WeaccessLog.error(TAG, "login failed," + error);

            throw new BaseException(error);
        } else if (res.code() == 403) {
            String error = "";
            JSONObject jsonObjectLogin = null;
            try {
                jsonObjectLogin = new JSONObject(res.body().string());
                int code = jsonObjectLogin.optInt("code", -2);

                if (101 == code) {
                    WeaccessLog.error(TAG, "login failed,APP is not allow to access.");
                } else if (102 == code) {
                    WeaccessLog.error(TAG, "login failed,Device is not allow to access.");
                }
            } catch (JSONException e) {
                error = e.getMessage();
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(error) && null != jsonObjectLogin) {
                error = jsonObjectLogin.toString();
            }

            WeaccessLog.error(TAG, "login failed," + error);

            throw new BaseException(error);
        } else if (res.code() == 491) {
            String newUrl = res.header("X-Weaccess-Location");
            res.close();
            if (TextUtils.isEmpty(newUrl) || newUrl.equals(currentGateWay)) {
                WeaccessLog.error(TAG, "login redirect failed");
                throw new BaseException("login redirect failed");
            }

            WeaccessLog.warn(TAG, "login redirect to " + newUrl);
            setCurrentGateWay(newUrl);

            setCurrentGateWayIP(null, null);
            loginV3(loginOption);
            return;
        } else {
            WeaccessLog.error(TAG, "login failed,http response code:" + res.code() + " " + res.message());
            res.close();
        }
        // Reached only from the last branch; the 200 and 403 branches always throw and the 491
        // branch either throws or returns.
        throw new BaseException("request fail error code is " + res.code());
    }


    /**
     * Logging is limited to internal-IT mode; the field is written without synchronization.
     */
    public static void setCurrentGateWay(String currentGateWay) {
        Weaccess.currentGateWay = currentGateWay;
        if (isHuaweiIT()) {
            WeaccessLog.info(TAG, "set current gateway : " + Weaccess.currentGateWay);
        }
    }

    /**
     * Synchronized on the class, so the IP string and InetAddress are replaced together.
     */
    public static synchronized void setCurrentGateWayIP(String gateWayIP, InetAddress inetAddress) {
        currentGateWayIP = gateWayIP;
        currentGateWayInetAddress = inetAddress;
    }

    /**
     * Expects JSON whose "whilelist" and "blacklist" values are JSON array strings and whose
     * optional "version" is an integer. Elements are joined with ';', so ["a","b"] becomes "a;b".
     * A missing key or empty array leaves that filter list untouched, unlike the other overload.
     * The raw data is saved only if the whole parse succeeds.
     */
    public static void setWhiteBlackList(String data) {

        if (null == data) {
            WeaccessLog.error(TAG, "setWhiteBlackList fail, data is null.");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // optString returns an empty string for a missing key, which the isEmpty checks below
            // skip.
            String whilelist = jsonObject.optString("whilelist");
            String blacklist = jsonObject.optString("blacklist");
            int version = jsonObject.optInt("version", -1);
            if (!TextUtils.isEmpty(whilelist)) {
                JSONArray jsonArray = new JSONArray(whilelist);
                if (jsonArray.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String s = jsonArray.getString(i);
                        sb.append(s);
                        if (i != jsonArray.length() - 1) {
                            sb.append(";");
                        }
                    }
                    WeaccessFilter.updateWhiteListByPolicy(sb.toString());
                }
            }

            if (!TextUtils.isEmpty(blacklist)) {
                JSONArray jsonArray = new JSONArray(blacklist);
                if (jsonArray.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String s = jsonArray.getString(j);
                        sb.append(s);
                        if (j != jsonArray.length() - 1) {
                            sb.append(";");
                        }
                    }
                    WeaccessFilter.updateBlackListByPolicy(sb.toString());
                }
            }
            // -1 is the default for a missing version, so an absent version leaves the filter's
            // version unchanged.
            if (-1 != version) {
                WeaccessFilter.updateBlackWhiteListVersion(version);
            }
            WeaccessFilter.savePolicyWhiteBlackList(getApplicationContext(), data);
        } catch (JSONException e) {
            WeaccessLog.error(TAG, "setWhiteBlackList fail, exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Always pushes both lists and the version: a null or empty array is sent as an empty string,
     * and a version of -1 is passed through as is. Example: whitelist ["x","y","z"] joins to
     * "x;y;z", since ';' is skipped after the last index.
     */
    public static void setWhiteBlackList(BlackWhiteListInfo blackWhiteListInfo) {
        if (null == blackWhiteListInfo) {
            WeaccessLog.error(TAG, "setWhiteBlackList fail, BlackWhiteListInfo is null.");
            return;
        }

        JSONArray jsonArray = blackWhiteListInfo.getWhiteList();
        StringBuilder sb = new StringBuilder();
        if (null != jsonArray && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.optString(i);
                sb.append(s);
                if (i != jsonArray.length() - 1) {
                    sb.append(";");
                }
            }
        }

        WeaccessFilter.updateWhiteListByPolicy(sb.toString());

        JSONArray blacklist = blackWhiteListInfo.getBlackList();
        sb = new StringBuilder();
        if (null != blacklist && blacklist.length() > 0) {
            for (int i = 0; i < blacklist.length(); i++) {
                String s = blacklist.optString(i);
                sb.append(s);
                if (i != blacklist.length() - 1) {
                    sb.append(";");
                }
            }
        }
        WeaccessFilter.updateBlackListByPolicy(sb.toString());
        WeaccessFilter.updateBlackWhiteListVersion(blackWhiteListInfo.getVersion());

        if (isHuaweiIT()) {
            WeaccessLog.warn(TAG, "setWhiteBlackList success, version is " + blackWhiteListInfo.getVersion());
        }
    }

    /**
     * A null URI leaves the builder untouched. A host that WeaccessFilter routes through the SDK
     * keeps the builder's proxy and, for https, gets WeAccessHostNameVerifier. Any other host gets
     * a selector that always answers NO_PROXY, so it connects directly.
     */
    public static void setWeAccessOkHttpProxy(OkHttpClient.Builder builder, URI uri) {
        if (uri == null) {
            return;
        }

        String url = Utils.getHostFromUrlWithoutPort(uri.toString());

        if (WeaccessFilter.getInstance().isWeAccess(url)) {
            // if the host goes through WeAccess and the scheme is https, we add hostname verifier
            if (HTTPS_SCHEMA.equalsIgnoreCase(uri.getScheme())) {
                builder.hostnameVerifier(new WeAccessHostNameVerifier());
            }
        } else {
            // if not, we do not use proxy
            ProxySelector proxySelector = new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Throws on a null URI, as the ProxySelector contract expects.
                    if (uri == null)
                        throw new IllegalArgumentException("uri must not be null");
                    return Collections.singletonList(Proxy.NO_PROXY);
                }

                // Nothing to report, because this selector never hands out a proxy.
                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            };
            builder.proxySelector(proxySelector);
        }
    }

    public interface WeaccessLoginResultCallback {
        void onSuccess(long timestamp);

        void onFail(long timestamp, String reason);
    }

    /**
     * Stores the callback in a static field, so only the latest callback is kept.
     */
    public static void setWeaccessLoginResultCallback(WeaccessLoginResultCallback callback) {
        weaccessLoginResultCallback = callback;
    }

    /**
     * Abort and stop both need isInited; abort marks the provider aborted, while stop and restart
     * clear that mark. Restart rebuilds the proxy through setLittleProxy using applicationContext.
     */
    public static void abortProxyServer() {
        if (isInited) {
            LittleProxyProvider.getProxyServer().abort();
            LittleProxyProvider.setIsAborted(true);
            WeaccessLog.info(TAG, "abortProxyServer success");
        } else {
            WeaccessLog.error(TAG, "sdk is not inited,abortProxyServer fail");
        }
    }

    public static void stopProxyServer() {
        if (isInited) {
            LittleProxyProvider.getProxyServer().stop();
            LittleProxyProvider.setIsAborted(false);
            WeaccessLog.info(TAG, "stopProxyServer success");
        } else {
            WeaccessLog.error(TAG, "sdk is not inited,stopProxyServer fail");
        }
    }

    public static void restartProxyServer() {
        if (isInited) {
            LittleProxyProvider.setLittleProxy(getApplicationContext());
            LittleProxyProvider.setIsAborted(false);
            WeaccessLog.info(TAG, "restartProxyServer success");
        } else {
            WeaccessLog.error(TAG, "sdk is not inited,retartProxyServer fail");
        }
    }

    /**
     * Returns an empty string when the activity manager or its process list is null, or when no
     * entry has this pid. The loop has no break, so if several entries matched, the last one would
     * win.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);

        if (null == manager || null == manager.getRunningAppProcesses()) {
            return processName;
        }

        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * A null context is not the main process; otherwise the main process is the one whose name
     * equals the package name.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }

        String processName = getCurrentProcessName(context);
        String packageName = context.getApplicationContext().getPackageName();
        if (packageName.equals(processName)) {
            WeaccessLog.info(TAG, processName + " is main process");
            return true;
        } else {
            WeaccessLog.info(TAG, processName + " is not main process");
            return false;
        }
    }

    /**
     * Works on applicationContext rather than the parameter, so init must assign it first. The
     * WebView is created on the main looper because WebView must be built on that thread, and only
     * in the main process.
     */
    public static void createWebview(Context context) {
        if (!isMainProcess(applicationContext)) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(applicationContext);
                DeviceUtil.checkWebViewVersion(webView);

                WeaccessLog.warn(TAG, "init webivew success.");
            }
        });

    }

    /**
     * Walks the maps returned by getApplicationReceivers, whose values are maps keyed by receiver
     * objects. Each receiver that isTargetReceiverFound matches gets a synthetic proxy-change
     * broadcast. Returns true when the walk finishes, and false after logging any exception.
     */
    public static boolean setWebviewProxy(Context appContext, String host, int port) {
        try {
            Map<String, Object> loadedApkMapObj = getApplicationReceivers(appContext);

            if (null != loadedApkMapObj && loadedApkMapObj.size() == 0) {
                WeaccessLog.error(TAG, "no receivers found");
            }
            for (Object loadedApkObj : loadedApkMapObj.values()) {
                Map<?, ?> receiversObj = (Map<?, ?>) loadedApkObj;

                for (Object receiverObj : receiversObj.keySet()) {
                    if (null == receiverObj) {
                        continue;
                    }
                    Class<?> receiverClass = receiverObj.getClass();
                    boolean isEnabled = isTargetReceiverFound(receiverClass);

                    if (isEnabled) {
                        invokeProxy(receiverClass, receiverObj, appContext, host, port);
                    }
                }
            }
            return true;

        } catch (RuntimeException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (ClassNotFoundException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (NoSuchMethodException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (InstantiationException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (IllegalAccessException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (InvocationTargetException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (NoSuchFieldException e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        } catch (Exception e) {
            WeaccessLog.error(TAG, "setProxyKitKat : " + e.getMessage());
        }
        return false;
    }

    /**
     * Sets the JVM proxy properties first, then the WebView proxy. On the first use the work is
     * posted to the main thread: it applies the proxy at once and schedules a second attempt 200
     * ms later. The flag is cleared only after that delayed run, so calls made during those 200 ms
     * also take this path. Later calls run on the caller's thread.
     */
    public static void setProxyKitKat(final Context appContext) {
        final String host = LittleProxyProvider.getProxyHost();
        final int port = LittleProxyProvider.getmProxyPort();

        setSystemProxy(host, port);

        if (Weaccess.isFirstSetBrowserProxy) {
            // first time: set the WebView proxy on the main thread now and once more 200ms later
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Handler handler1 = new Handler(Looper.getMainLooper());
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Weaccess.setWebviewProxy(appContext, host, port);
                            Weaccess.isFirstSetBrowserProxy = false;
                        }
                    }, 200);

                    Weaccess.setWebviewProxy(appContext, host, port);
                }
            });
        } else {
            setWebviewProxy(appContext, host, port);
        }
    }

    /**
     * Sets both the http and https host and port. The proxy black list is appended to an existing
     * non-empty http.nonProxyHosts with '|', so "localhost" plus "*.x" gives "localhost|*.x". When
     * the property is empty, it is replaced by the black list, which can itself be empty.
     */
    public static void setSystemProxy(String host, int port) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", "" + port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", "" + port);

        String tempString = "";
        if (LoginUserInfo.getInstance().getBlackWhiteListInfo() != null
                && LoginUserInfo.getInstance().getBlackWhiteListInfo().getProxyBlackList() != null) {
            tempString = LoginUserInfo.getInstance().getBlackWhiteListInfo().getProxyBlackList();
        }

        String httpNoProxyHost = System.getProperty("http.nonProxyHosts", "");
        if (!TextUtils.isEmpty(httpNoProxyHost) && !TextUtils.isEmpty(tempString)) {
            httpNoProxyHost = httpNoProxyHost + "|" + tempString;
            System.setProperty("http.nonProxyHosts", httpNoProxyHost);
            System.out.println(httpNoProxyHost);
        } else if (TextUtils.isEmpty(httpNoProxyHost)) {
            System.setProperty("http.nonProxyHosts", tempString);
            System.out.println(tempString);
        }
    }

    /**
     * On a lower WebView version, a receiver matches when any of its declared fields has a type
     * name containing "ProxyChangeListener". Otherwise the receiver's own class name must contain
     * it.
     */
    public static boolean isTargetReceiverFound(Class<?> receiverClass) {
        boolean isEnabled;

        if (DeviceUtil.isLowerWebviewVersion()) {
            Field[] fields = receiverClass.getDeclaredFields();

            isEnabled = false;
            for (Field f : fields) {
                Class<?> fType = f.getType();
                final String fTypeName = fType.getName();

                if (fTypeName.contains("ProxyChangeListener")) {
                    isEnabled = true;
                    break;
                }
            }
        } else {
            // otherwise match the receiver class name itself
            isEnabled = receiverClass.getName().contains("ProxyChangeListener");
        }

        return isEnabled;

    }

    /**
     * Calls the receiver's onReceive directly with a PROXY_CHANGE_ACTION intent whose "proxy"
     * extra is an android.net.ProxyInfo built from host, port and the proxy black list, or "" when
     * there is none. getDeclaredMethod looks only at the receiver's own class, so an inherited
     * onReceive raises NoSuchMethodException for the caller to log.
     */
    public static void invokeProxy(Class<?> receiverClass, Object receiverObj, Context appContext, String host, int port) throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {
        final Method onReceiveMethod = receiverClass.getDeclaredMethod(
                "onReceive", Context.class, Intent.class);
        Intent proxyIntent = new Intent(android.net.Proxy.PROXY_CHANGE_ACTION);
        Class<?> proxyPropertiesClass = Class.forName("android.net.ProxyInfo");
        Constructor<?> proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class,
                Integer.TYPE, String.class);
        proxyPropertiesConstructor.setAccessible(true);

        String tempString = "";
        if (LoginUserInfo.getInstance().getBlackWhiteListInfo() != null
                && LoginUserInfo.getInstance().getBlackWhiteListInfo().getProxyBlackList() != null) {
            tempString = LoginUserInfo.getInstance().getBlackWhiteListInfo().getProxyBlackList();
        }

        Object properties = proxyPropertiesConstructor.newInstance(host, port, tempString);

        proxyIntent.putExtra("proxy", (Parcelable) properties);
        onReceiveMethod.invoke(receiverObj, appContext, proxyIntent);

        WeaccessLog.warn(TAG, receiverClass.getName() + " contains ProxyChangeListener：set success");
    }

    //Get All static BroadcastReceiver in Application
    public static Map<String, Object> getApplicationReceivers(Context context) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {

        // get LoadedApk object
        String loadedApkName = "mLoadedApk";
        String applicationClass = "android.app.Application";
        // Reads mLoadedApk through Application, so the context must be an Application instance;
        // otherwise Field.get throws IllegalArgumentException, which setWebviewProxy catches as a
        // RuntimeException.
        Field mLoadedApk = Class.forName(applicationClass).getField(loadedApkName);
        mLoadedApk.setAccessible(true);

        Object loadedApkObj = mLoadedApk.get(context);

        // get mReceivers object
        String mReceiversName = "mReceivers";
        String loadApkClassName = "android.app.LoadedApk";
        // mReceivers is declared in LoadedApk itself, hence getDeclaredField and setAccessible.
        Field mReceiversField = Class.forName(loadApkClassName).getDeclaredField(mReceiversName);
        mReceiversField.setAccessible(true);

        // Unchecked cast: setWebviewProxy further assumes that every value is itself a map whose
        // keys are receiver objects.
        return (Map<String, Object>) mReceiversField.get(loadedApkObj);
    }

}
