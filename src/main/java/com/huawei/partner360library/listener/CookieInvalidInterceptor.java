/*
 * Intercepts HTTP calls on two client stacks, hwhttp and OkHttp. It replaces the User-Agent and
 * detects an expired session. On expiry it starts a re-login and blocks the calling thread until a
 * login callback counts down a shared latch or a 6-second wait ends, then retries with fresh
 * cookie headers. On hwhttp, expiry means status 401 in the production build, or otherwise an
 * error body whose message ends in status 401 or whose error code is "1000". On OkHttp it means
 * status 401 alone. A static lock serializes these re-login attempts across threads and instances.
 */
package com.huawei.partner360library.listener;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.login.PhxSaaSLoginUtils;
import com.huawei.partner360library.mvvmbean.ErrorBean;
import com.huawei.partner360library.mvvmbean.MtokenAuthResult;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.CookieObservableImpl;
import com.huawei.partner360library.util.GsonUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 拦截响应cookie失效的拦截器
 */
public class CookieInvalidInterceptor implements Interceptor, okhttp3.Interceptor {
    private static final String TAG = "CookieInvalidInterceptor";
    /**
     * Matched against the text after "HttpStatusCode: " in a non-production error message.
     */
    private static final String COOKIE_INVALID_MAG_CODE = "401";
    /**
     * Matched against the errorCode field of a non-production error body.
     */
    private static final String COOKIE_INVALID_W3_MAG_CODE = "1000";
    private Context mContext;
    private static final int COOKIE_INVALID_CODE = 401;
    private static final String USER_AGENT = "User-Agent";
    /**
     * Passed as the value 45 * 1000 to each hwhttp connect, write and read timeout, on both the
     * first request and the retry.
     */
    private static final int NET_TIME_OUT = 45 * 1000;
    /**
     * Longest wait, in milliseconds, for a login callback before retrying or giving up.
     */
    private static final int WAIT_TIME_OUT = 6 * 1000;
    /**
     * Static, so every interceptor instance shares one re-login at a time.
     */
    private static final Object LOCK = new Object();

    /**
     * Replaced inside LOCK for each attempt. Volatile, so callbacks on other threads see the
     * newest latch.
     */
    private static volatile CountDownLatch sCountDownLatch;

    public CookieInvalidInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // All three timeouts are set on the builder before the request is sent.
        Request.Builder builder = chain.request().newBuilder();
        builder.connectTimeout(NET_TIME_OUT);
        builder.writeTimeout(NET_TIME_OUT);
        builder.readTimeout(NET_TIME_OUT);
        // Removing before adding leaves exactly one User-Agent header.
        builder.removeHeader(USER_AGENT).addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext));
        Request request = builder.build();
        Response response = chain.proceed(request);
        int code = response.getCode();
        // The body stream can be read only once, so it is buffered here. Both the expiry check and
        // getRawResponse then work from these bytes.
        byte[] bytes = response.getBody().bytes();
        //check variableToken
        PhxShareUtil.INSTANCE.setVariableToken(response);
        //check cookie
        boolean checkLocalCookieState = isLocalCookieExpired(code, bytes);

        // The variable token has already been saved from this response, so a retry can include it
        // in its cookie.
        return getResponse(chain, request, response, checkLocalCookieState, bytes);
    }

    private Response getResponse(Interceptor.Chain chain, Request request, Response response,
                                 boolean checkLocalCookieState, byte[] bytes) {
        // Not expired: the original response is rebuilt around the buffered bytes, because its own
        // body has been consumed.
        if (!checkLocalCookieState) {
            return getRawResponse(response, bytes);
        }
        PhX.log().i(TAG, "cookie expired,start autoLogin...");
        // Concurrent expired responses take turns here, and each one starts its own login.
        synchronized (LOCK) {
            // The latch must be replaced before autoLogin. TokenCallback and TouristTokenListener
            // capture sCountDownLatch when constructed, so they would otherwise count down an old
            // latch.
            sCountDownLatch = new CountDownLatch(1);
            autoLogin();
            try {
                // True once a callback counts down, whether login succeeded or failed, because
                // every callback path counts down. So the request is retried even after a failed
                // login. False after 6 s, which falls through to the original response.
                boolean awaitSuccess = sCountDownLatch.await(WAIT_TIME_OUT, TimeUnit.MILLISECONDS);
                if (awaitSuccess) {
                    return getNewResponse(chain, request);
                }
            } catch (InterruptedException | IOException e) {
                PhX.log().e(TAG, "autoLogin interruptedException");
            }
            return getRawResponse(response, bytes);
        }
    }

    /**
     * Rebuilds the response around the buffered bytes with a UTF-8 charset, keeping the original
     * code, headers, message, content type and length.
     */
    private Response getRawResponse(Response response, byte[] bytes) {
        PhX.log().i(TAG, "getRawResponse");
        ResponseBody body = response.getBody();
        ResponseBody newBody = new ResponseBody.Builder()
                .contentType(body.getContentType())
                .contentLength(body.getContentLength())
                .inputStream(new ByteArrayInputStream(bytes))
                .charSet(StandardCharsets.UTF_8)
                .build();

        return new Response.Builder()
                .body(newBody)
                .code(response.getCode())
                .headers(response.getHeaders())
                .message(response.getMessage())
                .build();
    }

    /**
     * Retries on the same chain with a fresh User-Agent and csrf-token, a needCookie header, and a
     * cookie header taken from CookieManager including the variable token, passed through
     * PxStringUtils.null2String.
     */
    private Response getNewResponse(Interceptor.Chain chain, Request request) throws IOException {
        PhX.log().i(TAG, "getNewResponse");
        Request newRequest = request.newBuilder()
                .removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext))
                .removeHeader("csrf-token")
                .addHeader("csrf-token", PhxShareUtil.INSTANCE.getCsrfToken())
                .connectTimeout(NET_TIME_OUT)
                .writeTimeout(NET_TIME_OUT)
                .readTimeout(NET_TIME_OUT)
                .addHeader("needCookie", "true")
                .removeHeader("cookie")
                .addHeader("cookie",
                    PxStringUtils.null2String(CookieManager.INSTANCE.getCookieWithVariableToken())).build();
        return chain.proceed(newRequest);
    }

    /**
     * okhttp拦截器
     *
     * @param chain chain
     * @return okhttp3.Response
     * @throws IOException IOException
     */
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        // OkHttp path: only the User-Agent is replaced here, and the body is never inspected.
        okhttp3.Request request = chain.request();
        okhttp3.Request newRequest = request.newBuilder()
                .removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext)).build();
        okhttp3.Response httpResponse;
        httpResponse = chain.proceed(newRequest);
        // Status 401 is the sole trigger on this path.
        if (httpResponse.code() == COOKIE_INVALID_CODE) {
            return getOkhttpResponse(newRequest, httpResponse);
        }
        return httpResponse;
    }


    /**
     * Unlike the hwhttp path, the result of await is ignored. The retry is made whether login
     * finished or the 6 s ran out.
     */
    private okhttp3.Response getOkhttpResponse(okhttp3.Request request, okhttp3.Response httpResponse) {
        synchronized (LOCK) {
            sCountDownLatch = new CountDownLatch(1);
            autoLogin();
            try {
                // 等待自动登录结束（或超时）后带新cookie重试
                sCountDownLatch.await(WAIT_TIME_OUT, TimeUnit.MILLISECONDS);
                okhttp3.Response newResponse = getOkhttpNewResponse(request);
                // The original 401 response is closed only after the retry returns. On an
                // exception it is handed back open to the caller.
                httpResponse.close();
                return newResponse;
            } catch (InterruptedException | IOException exception) {
                PhX.log().e(TAG, "Glide autoLogin interruptedException");
                return httpResponse;
            }
        }
    }

    private okhttp3.Response getOkhttpNewResponse(okhttp3.Request request) throws IOException {
        okhttp3.Request newRequest = request.newBuilder()
                .removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext))
                .addHeader("needCookie", "true")
                .removeHeader("cookie")
                .addHeader("cookie",
                    PxStringUtils.null2String(CookieManager.INSTANCE.getCookieWithVariableToken()))
                .build();
        // The retry runs on a new OkHttpClient rather than the chain, so the original client's
        // interceptors and settings do not apply. A new client is built for each retry.
        okhttp3.Response response = buildOkhttpClient().build().newCall(newRequest).execute();
        PhX.log().i(TAG, "Glide ResponseFromLogin executed");
        return response;
    }

    private OkHttpClient.Builder buildOkhttpClient() {
        // Retry timeouts: 20 s connect, 5 s write, 5 s read.
        return new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS);
    }

    /**
     * Production builds check only the status code. Other builds parse the body instead. Example:
     * errorMessage "...HttpStatusCode: 401" splits to "401" and returns true, while
     * "...HttpStatusCode: 401 Unauthorized" yields "401 Unauthorized" and does not match.
     * errorCode "1000" returns true regardless of the message.
     */
    private boolean isLocalCookieExpired(int code, byte[] bytes) {
        boolean ret = false;
        if (Partner360LibraryApplication.isIsPro()) {
            return code == COOKIE_INVALID_CODE;
        } else {
            try {
                // Newlines are stripped before both the substring test and the JSON parse.
                String body = new String(bytes, StandardCharsets.UTF_8).replace("\n", "");
                // A body without "errorMessage" is treated as not expired without parsing.
                if (!body.contains("errorMessage")) {
                    return false;
                }
                ErrorBean errorBean = GsonUtil.stringToBean(body, ErrorBean.class);
                if (null == errorBean) {
                    PhX.log().e(TAG, "string to bean,errorBean is null!");
                    return false;
                }
                String errorMessage = errorBean.getErrorMessage();
                String errorCode = errorBean.getErrorCode();
                String cookieInvalidCode = "";
                if (errorMessage != null && errorMessage.contains("HttpStatusCode: ")) {
                    cookieInvalidCode = errorMessage.split("HttpStatusCode: ")[1];
                }
                if (cookieInvalidCode.equals(COOKIE_INVALID_MAG_CODE) || (errorCode != null &&
                    errorCode.equals(COOKIE_INVALID_W3_MAG_CODE))) {
                    ret = true;
                }
            } catch (Exception e) {
                PhX.log().e(TAG, "GsonUtil stringToBean error : " + e.getMessage());
                return false;
            }
        }
        return ret;
    }

    /**
     * Tourist mode logs in with a token through TouristTokenListener. Otherwise a token is
     * requested with the device id, IP address and version name. Either callback is created here
     * and captures the latch just set by the caller.
     */
    private void autoLogin() {
        if (PhxShareUtil.INSTANCE.isTouristMode()) {
            NetWorkUtil.loginWithToken(new TouristTokenListener(), null);
        } else {
            NetWorkUtil.getToken(true, PhxSaaSLoginUtils.getUuId(),
                TokenUtil.getIPAddress(PhX.getApplicationContext()), PhxSaaSLoginUtils.getVersionName(),
                new TokenCallback());
        }
    }

    /**
     * 获取token的接口回调
     */
    public static class TokenCallback implements Callback<MtokenAuthResult.Userinfo> {
        /**
         * Captured at construction, so a later latch replacement does not redirect this callback's
         * count-down.
         */
        private final CountDownLatch mLatch = sCountDownLatch;

        private TokenCallback() {
        }

        /**
         * Every branch counts down. Only a failure while in the foreground with network access
         * also notifies observers to open the login screen.
         */
        @Override
        public void onFailure(int code, String message) {
            PhX.log().e(TAG, "getToken onFailure:" + message);
            if (isBackground(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "getToken onFailure isBackground");
                mLatch.countDown();
            } else if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "getToken network error");
                mLatch.countDown();
            } else {
                updateUi();
                mLatch.countDown();
            }
        }

        @Override
        public void onSuccess(MtokenAuthResult.Userinfo userinfo) {
            PhX.log().i(TAG, "getToken onSuccess");
            mLatch.countDown();
        }
    }

    /**
     * 游客模式获取token回调监听
     */
    public static class TouristTokenListener implements NetWorkUtil.OnCheckTokenListener {
        /**
         * Captured at construction, like TokenCallback's latch. Success and failure both count
         * down and nothing else.
         */
        private final CountDownLatch mLatch = sCountDownLatch;

        private TouristTokenListener() {
        }

        @Override
        public void onLoginWithTokenFailed(String message) {
            PhX.log().i(TAG, "onLoginWithTokenFailed");
            mLatch.countDown();
        }

        @Override
        public void onLoginWithTokenSuccess(String message) {
            PhX.log().i(TAG, "onLoginWithTokenSuccess");
            mLatch.countDown();
        }
    }


    /**
     * 自动登录返回
     */
    public static class PxAutoLoginCallback implements Callback<IPhxAccount.PxUser> {
        private PxAutoLoginCallback() {
        }

        @Override
        public void onFailure(int code, String message) {
            PhX.log().e(TAG, "MyCallbackOauth autoLogin onFailure:" + message);
            if (isBackground(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "autoLogin onFailure isBackground");
                sCountDownLatch.countDown();
            } else if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "autoLogin onFailure network error");
                sCountDownLatch.countDown();
            } else {
                updateUi();
                sCountDownLatch.countDown();
            }
        }

        @Override
        public void onSuccess(IPhxAccount.PxUser pxUser) {
            PhX.log().i(TAG, "PxAutoLoginCallback autoLogin onSuccess:");
            sCountDownLatch.countDown();
        }
    }

    /**
     * True only when this app's own process is listed with importance IMPORTANCE_BACKGROUND. Any
     * other importance, or no matching process, gives false.
     */
    private static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private static void updateUi() {
        // Observers receive the message "open LoginActivity".
        CookieObservableImpl.getInstance().notifyObservers("open LoginActivity");
    }
}
