/*
 * Adds stored cookies and common device and app headers to outgoing requests, logs in again when
 * cookies have expired, and stores cookies from successful responses. intercept passes each
 * request to the request-level getResponse, which may first wait for or start a login, then sends
 * the request down the chain. On an expired-cookie response it either logs in and resends once on
 * a separately built HttpClient, or returns a synthetic error response. Static state shared by all
 * instances lets one login run at a time while other threads wait up to six seconds, and onSuccess
 * and onFailure end that wait.
 */
package com.huawei.cbg.phoenix.https.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.sitcompat.PhxNetworkUtils;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseBodyImp;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 处理cookie的拦截器
 *
 */
public class CookieInterceptor extends Interceptor implements Callback<User> {
    private static final String TAG = "phx:core:CookieInterceptor";

    /**
     * 是否需要COOKIE
     */
    private static final String NEED_COOKIE = "needCookie";

    /**
     * 标示是否处于自动登陆过程中
     */
    private static volatile boolean isAutoLogin = false;

    /**
     * 记录自动登陆时间
     */
    private static volatile long mLastAutoLoginTime;

    /**
     * 自动登陆间隔的最大等待时间
     */
    private static final long MAX_TIMEOUT_MS = 6 * 1000;

    /**
     * Guards isAutoLogin and mLastAutoLoginTime, and is the monitor the login thread waits on;
     * onSuccess and onFailure notify on it. mLastAutoLoginTime starts at 0, so the first login is
     * never throttled. MAX_TIMEOUT_MS serves both as the throttle window and as the waiting limit
     * in waitAutoLogin.
     */
    private static final Object mLock = new Object();

    /**
     * May be null. In that case the server-side expiry check is skipped and every login attempt
     * fails at once with 11005.
     */
    private final IPxHttpsCookieProcess login;

    public CookieInterceptor(IPxHttpsCookieProcess login) {
        this.login = login;
    }

    /**
     * Any cookie header already on the builder is replaced by the one stored for this url and
     * cookie group.
     */
    private void addCookie(String url, Request.Builder builder, String group) {
        String cookie = PxStringUtils.null2String(CookieUtils.getCookie(url, group));
        if (PhX.environment().isDebug()) {
            PhX.log().i(TAG, cookie);
        }
        builder.removeHeader("cookie").addHeader("cookie", cookie);
    }

    /**
     * 兼容Mag通用header设置
     *
     * @param request  请求Request
     * @param builder  请求 Request  builder
     */
    private void addMagCommonHeader(Request request, Request.Builder builder) {
        // 添加手机型号
        addToHeader("deviceName", PxDeviceInfo.getDeviceName(), builder);
        // 添加网络类型
        String networkType = PxNetworkUtils.getNetworkType(PhX.getApplicationContext());
        addToHeader("networkType", networkType, builder);
        // 添加appName
        String metaAppName = PxMetaData.getMetaDataString("appAlias");
        // The appAlias meta-data entry takes priority, and only when it is empty is the app's name
        // read from the device.
        String formattedAppName = TextUtils.isEmpty(metaAppName) ?
                PxDeviceInfo.getAppName(PhX.getApplicationContext(), false) : metaAppName;
        if (!TextUtils.isEmpty(formattedAppName)) {
            try {
                // The name is URL-encoded as UTF-8, so URLEncoder turns "My App" into "My+App". If
                // no name is found, the header is left out. UTF-8 is always supported in Java, so
                // the catch only logs.
                addToHeader("appName",
                        URLEncoder.encode(formattedAppName, StandardCharsets.UTF_8.name()), builder);
            } catch (UnsupportedEncodingException e) {
                PhX.log().d(TAG, e.getMessage());
            }
        }
        String appVersionCode = PxDeviceInfo.getVersionCode(PhX.getApplicationContext());
        // 添加buildCode
        addToHeader("buildCode", appVersionCode, builder);
        // 添加appVersion
        String appVersionName = PxDeviceInfo.getVersionName(PhX.getApplicationContext());
        addToHeader("appVersion", appVersionName, builder);
        // 添加osVersion
        addToHeader("osVersion", String.valueOf(Build.VERSION.SDK_INT), builder);
        // 添加mCloudSdkVersion
        String mCloudSdkVersion = PhxCoreVersionUtil.getSdk();
        addToHeader("mCloudSdkVersion", mCloudSdkVersion, builder);
    }

    private void addToHeader(String headKey, String headValue, Request.Builder builder) {
        builder.removeHeader(headKey).addHeader(headKey, headValue);
    }

    /**
     * Runs under mLock and returns at once if the previous login started at most 6000 ms ago:
     * after a login at t=10000, a call at t=15000 is skipped but one at t=16001 proceeds.
     * Otherwise, if no login is running, it marks one, starts it and waits on mLock, which frees
     * the monitor for the callback to notify. If the callback already ran on this thread, the flag
     * is false and no wait happens. An interrupt does not end the wait early, and the interrupt
     * flag is set again afterwards.
     */
    private void autoLogin(String group) {
        synchronized (mLock) {
            // 防止短时间内多次登录
            boolean isAutoLoginInterval = false;

            long loginTime = System.currentTimeMillis();

            if (mLastAutoLoginTime != -1 && (loginTime - mLastAutoLoginTime) <= MAX_TIMEOUT_MS) {
                isAutoLoginInterval = true;
            }

            if (isAutoLoginInterval) {
                PhX.log().i(TAG, "skip autoLogin");
                return;
            }

            if (!isAutoLogin) {
                PhX.log().i(TAG, "autoLogin");
                mLastAutoLoginTime = loginTime;
                isAutoLogin = true;

                boolean interrupted = false;
                autoLogin(group, this);
                while (isAutoLogin) {
                    try {
                        mLock.wait();
                        isAutoLogin = false;
                    } catch (InterruptedException e) {
                        PhX.log().e(TAG, "", e);
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            } else {
                waitAutoLogin();
            }
        }
    }

    /**
     * 创建HttpClient.Builder
     *
     * @return HttpClient.Builder
     */
    private HttpClient.Builder buildClient() {
        // The retry client's interceptor list does not add a CookieInterceptor, so a resent
        // request cannot start another login through this class. Connect, write and read timeouts
        // are each 15000.
        HttpClient.Builder clientBuilder =
                new HttpClient.Builder()
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new PhxDomainInterceptor("CookieInterceptor"))
                .addInterceptor(new PxRequestInterceptor())
                .addInterceptor(new PhxTrackerInterceptor())
                .connectTimeout(15000)
                .writeTimeout(15000)
                .readTimeout(15000);

        // Outside production a certificate helper is applied to the builder. If its class cannot
        // be loaded, the error is logged and the builder is returned without it.
        if (!PxMetaData.isProRunning()) {
            PhX.log().w(TAG, "CookieInterceptor sit running is true");
            try {
                PhxNetworkUtils.tryTrustCerHttps(clientBuilder, PhX.getApplicationContext());
            } catch (NoClassDefFoundError error) {
                PhX.log().e(TAG, error.getMessage());
            }
        }

        return clientBuilder;
    }

    /**
     * 构造包含响应码和内容的response
     *
     * @param chain   chain
     * @param code    errCode
     * @param message errMsg
     * @return Response
     */
    private Response buildResponse(Interceptor.Chain chain, int code, String message) {
        // Builds a response that never touched the network. It echoes the original request's
        // headers, uses the custom code as its status and sets the body length to the message's
        // character count.
        return new ResponseImp.Builder<>()
                .body(new ResponseBodyImp.Builder()
                        .contentType(MediaType.parse("application/json; charset=utf-8").type())
                        .contentLength(message.length())
                        .build())
                .headers(chain.request().getHeaders())
                .code(code)
                .message(message)
                .build();
    }

    /**
     * For requests flagged by PxHttpsUtil.needCookie, a stored password-change error returns 11003
     * at once. Otherwise the method waits for or starts a login when the local cookie has expired
     * or a login is running, then sets the cookie and common headers. The needCookie marker is
     * read before it is stripped from the outgoing request, so the expiry branch below can still
     * check it.
     */
    private Response getResponse(Interceptor.Chain chain, Request request, String url,
                                 Map<String, List<String>> headers, String group,
                                 Request.Builder builder) throws IOException {
        if (PxHttpsUtil.needCookie(headers)) {
            // 密码已修改（1103）时直接返回
            if (isModifiedPasswordError()) {
                return buildResponse(chain, 11003, "You may be modified password.");
            }

            // 登录
            getResponse(chain, group, null, CookieUtils.localCookieIsExpired(group));
            // cookie重新构建
            addCookie(url, builder, group);
            // 添加通用header
            addMagCommonHeader(request, builder);
        }
        // 本次是否需要cookie
        String needCookie = HttpHeadersUtils.getHeaderValue(headers, NEED_COOKIE);

        // 移除needCookie标记
        builder.removeHeader(NEED_COOKIE);

        // 正常流程
        Response resp = chain.proceed(builder.build());

        // Only the login module decides whether the server reported expired cookies. A request
        // that sent needCookie "true" (in any case) gets one login and retry, and any other
        // request gets the 11005 response.
        if (login != null && login.isResponseCookieExpired(resp)) {
            resp.close();
            if ("true".equalsIgnoreCase(needCookie)) {
                // 再次登录后重试请求
                resp = getResponseFromLogin(chain, request, url, group);

            } else {
                resp = buildResponse(chain, 11005,
                        "this url need cookies,please set 'needCookie' to true.");
            }
        }

        // 保存cookie
        saveCookie(url, resp, group);

        return resp;
    }

    /**
     * Returns the 11003 response on a password error, including one recorded during login,
     * otherwise the retried response.
     */
    @Nullable
    private Response getResponseFromLogin(Interceptor.Chain chain, Request request, String url,
                                          String group) throws IOException {
        // startLogin returns a response only for a password-change error. The flag is checked
        // again afterwards because the login itself may have stored one. The retry starts from the
        // original request, not the already modified builder, adds fresh cookies, common headers
        // and needCookie "true", and goes to a new client instead of down the chain.
        Response responseFromLogin;
        // 登录
        responseFromLogin = startLogin(chain, group);

        if (responseFromLogin == null && !isModifiedPasswordError()) {
            Request.Builder retryBuilder = request.newBuilder();
            // cookie重新构建
            addCookie(url, retryBuilder, group);
            // 添加通用header
            addMagCommonHeader(request, retryBuilder);
            retryBuilder.addHeader(NEED_COOKIE, "true");
            responseFromLogin = buildClient().build().newSubmit(retryBuilder.build()).execute();

            // A retry that still reports expiry while a user is signed in is recorded as a module
            // exception, but its response is returned anyway.
            if (PhX.account() != null && PhX.account().getUserInfo() != null
                    && isResponseCookieExpired(responseFromLogin.getHeaders())) {
                PhxExceptionProcessor.trackModuleException("phoenixNetwork",
                        PhxCoreVersionUtil.getSdk(), "CookieExpired",
                        "double autoLogin cookie Expired", request.getUrl());
            }
        }
        if (responseFromLogin == null) {
            responseFromLogin = buildResponse(chain, 11003, "You may be modified password.");
        }
        return responseFromLogin;
    }

    /**
     * 是否为修改密码错误（1103）
     *
     * @return boolean
     */
    private boolean isModifiedPasswordError() {
        // A missing loginCode reads as 0, so only a stored value of exactly 1103 counts as a
        // password-change error.
        Integer loginCode = PxSharedPreferences.get("loginCode",
                0);
        return (null != loginCode && 1103 == loginCode);
    }

    /**
     * The status is looked up as magRequestStatus, with a fallback to the all-lower-case key when
     * that finds nothing. A value of "11005" or "1000" means expired, and null headers mean not
     * expired.
     */
    private boolean isResponseCookieExpired(Map<String, List<String>> headers) {
        if (null != headers) {
            String requestHeader = HttpHeadersUtils.getHeaderValue(headers, "magRequestStatus");
            if (TextUtils.isEmpty(requestHeader)) {
                requestHeader = HttpHeadersUtils.getHeaderValue(headers, "magrequeststatus");
            }
            return String.valueOf(11005).equals(requestHeader)
                    || String.valueOf(1000).equals(requestHeader);
        }
        return false;
    }

    /**
     * Logs only in debug builds. Multiple values of one header are joined with no separator, so
     * ["a=1", "b=2"] prints as "a=1b=2".
     */
    private void logHeader(Map<String, List<String>> headers) {
        if (!PhX.environment().isDebug()) {
            return;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            StringBuilder builder = new StringBuilder();

            for (String cookie : entry.getValue()) {
                builder.append(cookie);
            }
            PhX.log().d(TAG, key + ": " + builder);
        }
    }

    /**
     * 保存cookie
     *
     * @param url      请求url
     * @param response 响应体
     * @param group    cookie分组
     */
    private void saveCookie(String url, Response response, String group) {
        // 响应为空或响应不成功，直接返回
        if (null == response || !response.isSuccessful()) {
            return;
        }

        // logout的时候不保存cookie
        if (PxHttpsUtil.isLogout(url)) {
            return;
        }

        List<String> cookieList = null;
        Map<String, List<String>> headers = response.getHeaders();

        // 系统应用
        if (CookieUtils.isSystemApp()) {
            // 不是登录的接口，不需要保存cookie
            if (!PxHttpsUtil.isLogin(url)) {
                // System apps store cookies only from login URLs, while other apps store them from
                // every successful response that is not a logout.
                return;
            }

            // The map lookup uses the exact key, so the lower-case spelling is tried when
            // "Set-Cookie" is absent. The list can still be null when neither key is present.
            cookieList = headers.get("Set-Cookie");

            if (cookieList == null) {
                cookieList = headers.get("set-cookie");
            }
        } else {
            cookieList = headers.get("Set-Cookie");

            if (cookieList == null) {
                cookieList = headers.get("set-cookie");
            }
        }

        CookieUtils.saveCookie(url, cookieList, group);
    }

    /**
     * Holds the class-wide lock, so logins run one at a time across all instances. mLock, taken
     * inside autoLogin(group), is a separate lock, which lets the callbacks finish while this one
     * is held. Returns an 11003 response instead of logging in when a password-change error is
     * stored, and null otherwise.
     */
    private Response startLogin(Interceptor.Chain chain, String group) {
        Response responseFromLogin = null;
        synchronized (CookieInterceptor.class) {
            if (!isModifiedPasswordError()) {
                autoLogin(group);
            } else {
                responseFromLogin = buildResponse(chain, 11003, "You may be modified password.");
            }
        }
        return responseFromLogin;
    }

    /**
     * Polls isAutoLogin every 100 ms and returns when it turns false or after 6000 ms, whichever
     * comes first, without reporting which. An interrupt is caught and polling goes on. Catching
     * it clears the flag, so later sleeps are not cut short, and the flag is set again on exit.
     */
    private void waitAutoLogin() {
        PhX.log().i(TAG, "waitAutoLogin");
        long start = System.currentTimeMillis();
        boolean interrupted = false;

        while (true) {
            if ((System.currentTimeMillis() - start) >= MAX_TIMEOUT_MS) {
                break;
            }

            if (!isAutoLogin) {
                break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "", e);
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        PhX.log().i(TAG, "waitAutoLogin, continue");
    }

    /**
     * A phoenixOid header, when present, is handed to PxOidManager. The group header selects the
     * cookie group and may be absent. All changes go to a builder copied from the raw request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request rawRequest = chain.request();
        String url = rawRequest.getUrl();

        if (PhX.environment().isDebug()) {
            PhX.log().d(TAG, "url host=" + url);
        }

        Map<String, List<String>> headers = rawRequest.getHeaders();

        logHeader(headers);

        if (!TextUtils.isEmpty(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"))) {
            PxOidManager.getInstance().put(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"));
        }

        String group = HttpHeadersUtils.getHeaderValue(headers, "group");

        Request.Builder builder = rawRequest.newBuilder();

        return getResponse(chain, rawRequest, url, headers, group, builder);
    }

    /**
     * Success and failure are handled alike: both clear isAutoLogin under mLock and wake every
     * thread waiting on it. The waiting request then proceeds with whatever cookie is stored.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        PhX.log().i(TAG, "CookieInterceptor autoLogin failure:" + errMsg);
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }

    @Override
    public void onSuccess(User user) {
        PhX.log().i(TAG, "CookieInterceptor autoLogin success");
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }

    /**
     * Blanks the two stored cookie-expiry entries before delegating to the login module. With no
     * module set, onFailure runs at once on this thread. mLock is reentrant, so the flag is
     * cleared before the caller's wait loop starts.
     */
    private void autoLogin(String group, Callback callback) {
        PhX.log().i(TAG, "CookieInterceptor.autoLogin");

        PxSharedPreferences.put("_cookieExpiredDateTime", "");
        PxSharedPreferences.put("_cookieExpiredDateTime_null", "");

        if (login != null) {
            login.autoLogin(group, callback);
        } else {
            callback.onFailure(11005, "no login module set");
        }
    }

    /**
     * 本地cookie过期时发起自动登录，并等待正在进行的自动登录结束
     *
     * @param chain                chain
     * @param group                cookie分组
     * @param response             默认返回的response
     * @param localCookieIsExpired 本地cookie是否过期
     * @return 登录失败时构造的response，否则为传入的response
     */
    private Response getResponse(Interceptor.Chain chain, String group, Response response, boolean localCookieIsExpired) {
        // There are three cases. An expired local cookie with no login running starts one through
        // startLogin and then waits. A login that is already running is only waited for, up to
        // 6000 ms. Otherwise nothing happens and the given response is returned. After its own
        // login completes, waitAutoLogin usually returns at once because the flag is already
        // false.
        if (isAutoLogin || localCookieIsExpired) {
            if (localCookieIsExpired && !isAutoLogin) {
                // 登录
                PhX.log().i(TAG, "local cookie expired.");
                response = startLogin(chain, group);
            }

            waitAutoLogin();
        }
        return response;
    }
}
