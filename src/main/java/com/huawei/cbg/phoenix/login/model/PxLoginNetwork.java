/*
 * Sends login, auto-login, SF and logout requests through an HMS RestClient and reports the
 * outcome to a Callback or to LiveData. init must run first: it starts NetworkKit and builds the
 * RestClient, and a NetworkKit failure clears initSuccess, which each sending method checks before
 * it sends anything. Login and SF requests form-encode the apiHeader map as the body and enqueue
 * asynchronously. Their response handlers parse the JSON body into a User and, on success, persist
 * the user, account, mtoken and suid through StorageManager, MTokenManager and LoginHelper. Login
 * transport errors and server-reported errors are mapped to numeric codes by processThrowable.
 */
package com.huawei.cbg.phoenix.login.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.cbg.phoenix.login.LoginBase;
import com.huawei.cbg.phoenix.login.LoginNetworkApi;
import com.huawei.cbg.phoenix.login.PhxLoginVersionUtil;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.MTokenManager;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.net.ConnectException;
import java.security.cert.CertPathValidatorException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 登录网络层
 */
public class PxLoginNetwork<T> extends LoginBase<T> implements LoginNetworkApi<T> {

    private static final String TAG = "phx:login:PxLoginNetwork";

    /**
     * Response header read after login and SF post responses and stored through
     * LoginHelper.saveSuid.
     */
    private static final String SUID = "suid";

    /**
     * sferrorCode value that LoginCallback treats as a pending SF step: the user is stored without
     * an mtoken and success is reported.
     */
    private static final String SF_ERROR = "0";

    /**
     * Only this exact value of User.getLogin() counts as a completed login; any other value,
     * including null, does not.
     */
    private static final String LOGIN_SUCCESS = "successed";

    /**
     * Header names whose values LoginCallback stores in shared preferences, keyed by the account
     * group.
     */
    private static final String HEADER_PROTOCOL = "http";

    private static final String HEADER_DOMAIN = "domain";

    private static final String NETWORK_KIT_INIT_FAILED = "NetworkKit.init failed";

    /**
     * Starts true and is set false only by the NetworkKit init callback, never back to true, so
     * after a failed init every later request on this instance reports 11008.
     */
    private boolean initSuccess = true;

    /**
     * Null until init runs; getRestService dereferences it, so requests before init fail.
     */
    private RestClient restClient;

    /**
     * A null map yields an empty form body; entries are added in HashMap iteration order, which is
     * not defined.
     */
    private RequestBody getLoginBody(HashMap<String, String> formInfo) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (formInfo != null) {
            for (Map.Entry<String, String> stringStringEntry : formInfo.entrySet()) {
                formBodyBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
        return formBodyBuilder.build();
    }

    /**
     * 处理成功结果，并回调给调用方
     *
     * @param data     LiveData
     * @param callback callback
     * @param user     用户信息
     */
    private void processSuccess(MutableLiveData<T> data, Callback callback, User user) {
        // Either target may be null and both are notified when present; the cast assumes T is
        // User.
        if (data != null) {
            setLiveDataValue(data, (T) user);
        }
        if (callback != null) {
            callback.onSuccess(user);
        }
    }

    /**
     * 根据不同类型的请求异常，包装成自定义异常，并回调给调用方
     *
     * @param data      LiveData
     * @param callback  callback
     * @param errorCode 错误码
     * @param error     异常
     */
    private void processThrowable(MutableLiveData<T> data, Callback callback, int errorCode,
            Throwable error) {
        String errorMsg;
        String errorDetail;
        // A PxWebServiceException supplies its own code and message, replacing the errorCode
        // argument. TLS handshake, certificate path and connect errors get 10005, 10006 and 10007
        // with one shared localized network message. Anything else keeps the passed code and the
        // exception's message; for example an IOException passed with -1 is reported as -1, while
        // a ConnectException passed with -1 becomes 10007.
        if (error instanceof PxWebServiceException) {
            errorCode = ((PxWebServiceException) error).getErrorCode();
            errorMsg = ((PxWebServiceException) error).getMsg();
            errorDetail = ((PxWebServiceException) error).getMsg();
        } else if (error instanceof SSLHandshakeException) {
            errorCode = 10005;
            errorMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
            errorDetail = error.getMessage();
        } else if (error instanceof CertPathValidatorException) {
            errorCode = 10006;
            errorMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
            errorDetail = error.getMessage();
        } else if (error instanceof ConnectTimeoutException
                || error instanceof ConnectException) {
            errorCode = 10007;
            errorMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
            errorDetail = error.getMessage();
        } else {
            errorMsg = error.getMessage();
            errorDetail = error.getMessage();
        }
        // The full stack trace is logged at debug level before the observers are told.
        PhX.log().d(TAG, "errCode:" + errorCode + ",errDetail:" + Log.getStackTraceString(error));
        if (data != null) {
            setErrorLiveData(data, errorCode, errorMsg, errorDetail, User.class);
        }
        if (callback != null) {
            callback.onFailure(errorCode, errorMsg);
        }
    }

    /**
     * 获取RestService
     *
     * @return RestService
     */
    private IPxRestClientLoginServices getRestService() {
        // Creates a service proxy on every call, using the base URL given to init.
        return restClient.create(IPxRestClientLoginServices.class);
    }

    private void saveMtoken(User user) {
        // An empty or null mtoken does not fail the login; it is only tracked as a module
        // exception.
        if (!TextUtils.isEmpty(user.getMtoken())) {
            MTokenManager.saveMToken(user.getMtoken());
        } else {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(), "phoenixAutoLoginSF",
                    "Mtoken is empty", "Mtoken is empty");
        }
    }

    /**
     * account must be non-null, since its group is read while storing the user; the user is saved
     * before the login record.
     */
    private void saveUserInfo(User user, BaseAccount account) {
        PhX.log().w(TAG, "Login.login success");
        // 保存用户属性
        StorageManager.getInstance().setUser(user, account.getGroup());
        StorageManager.getInstance().saveUser();
        // 保存用户信息
        StorageManager.getInstance().setLogin(account);
        // 持久化登录信息
        StorageManager.getInstance().saveLogin();
    }

    public LoginNetworkApi init(Context context, String domain, IPxHttpsCookieProcess process) {
        // On failure the callback only clears initSuccess and tracks the error; the RestClient
        // below is built whatever the result.
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                PhX.log().i(TAG, "NetworkKit init:" + isSuccess);
                if (!isSuccess) {
                    initSuccess = false;
                    PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                            PhxLoginVersionUtil.getSdk(),
                            "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
                }
            }
        });
        // The domain passed in becomes the base URL for every service call on this instance.
        restClient = PhX.networkV5().create(domain).build();
        return this;
    }

    public void postSFInfo(Callback<Boolean> callback, HashMap<String, String> apiHeader,
            HashMap<String, String> formInfo, String uri, BaseAccount account) {
        // Same guard as in the other senders: report 11008 to the caller, track it, and send
        // nothing.
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);
        // The apiHeader entries form the request body, while formInfo goes to the service method
        // together with uri.
        Submit<String> call = getRestService().getSFBySuid(uri, formInfo, requestBody);
        // 异步发送请求
        call.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
            @Override
            public void onFailure(Submit<String> call, Throwable throwable) {
                // The -1 here is replaced when processThrowable recognises the exception type.
                processThrowable(null, callback, -1, throwable);
            }

            @Override
            public void onResponse(Submit<String> call, Response<String> response) throws IOException {
                postSfResponse(response, callback);
            }
        });
    }

    /**
     * Maps an SF post response to a Boolean result without storing user data; only the suid header
     * is persisted.
     */
    private void postSfResponse(Response<String> response, Callback<Boolean> callback) {
        try {
            if (response.isSuccessful()) {
                User user;
                try {
                    //解析返回结果
                    user = new Gson().fromJson(response.getBody(),
                            User.class);
                } catch (Throwable e) {
                    // A body that cannot be parsed is reported as 10002 and tracked together with
                    // the raw body text.
                    callback.onFailure(10002,
                            PhX.getApplicationContext().getString(R.string.px_json_parse_err));
                    PhxExceptionProcessor.trackModuleException(
                            "phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                            "phoenixGetSfInfo", "parseResponse failed",
                            "parseResponse: " + response.getBody() + "| failed: " + e.getMessage());
                    return;
                }

                if (user != null) {
                    // The suid is saved before errorCode is checked, so a response the server
                    // rejects still updates the stored suid.
                    LoginHelper.saveSuid(
                            HttpHeadersUtils.getHeaderValue(response.getHeaders(), SUID));
                    // errorCode 0 means success; any other code is forwarded with the body's error
                    // message.
                    if (user.getErrorCode() == 0) {
                        callback.onSuccess(Boolean.TRUE);
                    } else {
                        callback.onFailure(user.getErrorCode(), user.getErrorMessage());
                    }
                    return;
                }
            }
            // Reached for a non-successful response or an empty body.
            processSfResponseError(response, callback);
        } catch (Exception e) {
            PhX.log().e(TAG, "getSFBySuid exception " + e.getMessage());
            processThrowable(null, callback, -1, e);
        }
    }

    private void processSfResponseError(Response<String> response, Callback callback) {
        // Code 11005 gets the localized timeout text; any other code is passed on with the
        // response message.
        if (response.getCode() == 11005) {
            callback.onFailure(response.getCode(),
                    PhX.getApplicationContext().getString(R.string.px_login_time_out_err));
        } else {
            callback.onFailure(response.getCode(), response.getMessage());
        }
    }

    /**
     * Same request flow as postSFInfo, but a confirmed response persists the user, account and
     * mtoken through confirmSfResponse.
     */
    public void confirmSFInfo(Callback<Boolean> callback, HashMap<String, String> apiHeader,
            HashMap<String, String> formInfo, String uri, BaseAccount account) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);
        Submit<String> call = getRestService().confirmSFBySuid(uri, formInfo, requestBody);
        // 异步发送请求
        call.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
            @Override
            public void onFailure(Submit<String> call, Throwable throwable) {
                processThrowable(null, callback, -1, throwable);
            }

            @Override
            public void onResponse(Submit<String> call, Response<String> response) throws IOException {
                confirmSfResponse(response, callback, account);
            }
        });
    }

    private void confirmSfResponse(Response<String> response, Callback<Boolean> callback,
            BaseAccount account) {
        try {
            // Unlike postSfResponse, success is judged by the login field rather than by
            // errorCode.
            if (response.isSuccessful()) {
                PhX.log().d(TAG, "Login.confirmSFInfo success");
                User user;
                try {
                    //解析返回结果
                    user = new Gson().fromJson(response.getBody(),
                            User.class);
                } catch (Throwable e) {
                    callback.onFailure(10002,
                            PhX.getApplicationContext().getString(R.string.px_json_parse_err));
                    PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                            PhxLoginVersionUtil.getSdk(),
                            "phoenixConfirmSfInfo", "parseResponse failed",
                            "parseResponse: " + response.getBody() + "| failed: " + e.getMessage());
                    return;
                }

                if (user != null) {
                    // The user, account and mtoken are stored before onSuccess, so they are
                    // already in place when the caller reacts.
                    if (LOGIN_SUCCESS.equals(user.getLogin())) {
                        PhX.log().w(TAG, "Login.confirmSFInfo success");
                        saveUserInfo(user, account);
                        saveMtoken(user);
                        callback.onSuccess(Boolean.TRUE);
                    } else {
                        callback.onFailure(user.getErrorCode(), user.getErrorMessage());
                    }
                    return;
                }
            }
            processSfResponseError(response, callback);
        } catch (Exception e) {
            PhX.log().e(TAG, "confirmSFBySuid exception " + e.getMessage());
            processThrowable(null, callback, -1, e);
        }
    }

    /**
     * Uses LoginCallback, which stores the user only when the body shows a completed login or a
     * pending SF step.
     */
    public void postLogin(Callback callback, HashMap<String, String> apiHeader,
            HashMap<String, String> formInfo, String uri, BaseAccount account) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);
        Submit<String> call = getRestService().login(uri, formInfo, requestBody);
        // 异步发送请求
        call.enqueue(new LoginCallback(null, account, callback));
    }

    /**
     * Sends to the same login service method as postLogin; only the response handling differs,
     * through AutoLoginCallback.
     */
    public void postAutoLogin(Callback callback, HashMap<String, String> apiHeader,
            HashMap<String, String> formInfo, String uri, BaseAccount account) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);
        Submit<String> call = getRestService().login(uri, formInfo, requestBody);
        // 异步发送请求
        call.enqueue(new AutoLoginCallback(null, callback, account));
    }

    /**
     * Logout sends apiHeader straight to the service method, with no form body.
     */
    public void postLogout(Callback callback, HashMap<String, String> apiHeader, String uri) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        Submit<String> call = getRestService().logout(uri, apiHeader);
        // 异步发送请求
        call.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
            @Override
            public void onFailure(Submit<String> call, Throwable throwable) {
                // A transport failure always reports 11007 with a fixed message and leaves cookies
                // and the suid in place.
                PhX.log().e(TAG, "errCode:" + 11007
                        + ",errDetail:" + throwable.getMessage());
                callback.onFailure(11007, "logout fail, please try again");
            }

            @Override
            public void onResponse(Submit<String> call, Response<String> response) throws IOException {
                // The response status is not checked here; any response clears cookies, the stored
                // suid and the cached cookie expiry values.
                PhX.log().d(TAG,"logout success," + response.getBody());
                CookieUtils.removeAllCookie();
                LoginHelper.clearSuid();
                // 清理缓存
                PxSharedPreferences.put("_cookieExpiredDateTime", "");
                PxSharedPreferences.put(
                        "_cookieExpiredDateTime_" + null, "");
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * LiveData-only variant with no account and no callback, so header values are stored under
     * null-group keys.
     */
    @Deprecated
    public void postAutoLogin(MutableLiveData<T> data, HashMap<String, String> apiHeader,
            HashMap<String, String> params,
            String uri) {
        if (!initSuccess) {
            String error = PhX.getApplicationContext().getString(R.string.px_network_init_err);
            setErrorLiveData(data, 11008, error, error,
                    User.class);
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);

        Submit<String> call = getRestService().login(uri,
                params, requestBody);
        // 异步发送请求
        call.enqueue(new AutoLoginCallback(data, null, null));
    }

    /**
     * LiveData variant of postLogin; results reach observers through processSuccess or
     * setErrorLiveData.
     */
    public void postLogin(MutableLiveData<T> data, HashMap<String, String> apiHeader,
            HashMap<String, String> params,
            String uri, BaseAccount account) {
        if (!initSuccess) {
            String error = PhX.getApplicationContext().getString(R.string.px_network_init_err);
            setErrorLiveData(data, 11008, error, error,
                    User.class);
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }
        // 封装请求参数
        RequestBody requestBody = getLoginBody(apiHeader);

        Submit<String> call = getRestService().login(uri,
                params, requestBody);
        // 异步发送请求
        call.enqueue(new LoginCallback(data, account, null));
    }

    /**
     * Does nothing, so data never receives a value.
     */
    public void postLogout(MutableLiveData<T> data, HashMap<String, String> apiHeader,
            String uri) {
        // LiveData模式暂不支持
    }

    /**
     * Shared by AutoLoginCallback; data and callback may each be null, and account may be null on
     * some paths.
     */
    public class LoginCallback extends com.huawei.hms.network.httpclient.Callback<String> {

        public final MutableLiveData<T> data;

        public final Callback callback;

        public final BaseAccount account;

        public LoginCallback(MutableLiveData<T> data, BaseAccount account, Callback callback) {
            this.account = account;
            this.data = data;
            this.callback = callback;
        }

        public void saveHeaderInfo(Map<String, List<String>> headers,
                User user) {
            // The suid is saved even when it is empty. Protocol and domain are stored only when
            // both are non-empty, under keys built from the account group, or from null when there
            // is no account.
            if (headers != null) {
                String suid = HttpHeadersUtils.getHeaderValue(headers, SUID);
                // Tracked only when a pending SF step comes with no suid header; the empty suid is
                // still saved below.
                if (SF_ERROR.equals(user.getSferrorCode())
                        && PxStringUtils.isEmpty(suid)) {
                    PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                            PhxLoginVersionUtil.getSdk(),
                            "phoenixLoginSF", "suid is empty", "needSF but suid is empty");
                }
                LoginHelper.saveSuid(suid);
                String protocol = HttpHeadersUtils.getHeaderValue(headers, HEADER_PROTOCOL);
                String domain = HttpHeadersUtils.getHeaderValue(headers, HEADER_DOMAIN);
                if (PxStringUtils.isNotEmpty(protocol, domain)) {
                    String protocolKey;
                    String domainKey;
                    if (account == null) {
                        protocolKey = PxHttpsUtil.buildKey(HEADER_PROTOCOL, null);
                        domainKey = PxHttpsUtil.buildKey(HEADER_DOMAIN, null);
                    } else {
                        protocolKey = PxHttpsUtil.buildKey(HEADER_PROTOCOL, account.getGroup());
                        domainKey = PxHttpsUtil.buildKey(HEADER_DOMAIN, account.getGroup());
                    }
                    PxSharedPreferences.put(protocolKey, protocol);
                    PxSharedPreferences.put(domainKey, domain);
                }
            }
        }

        @Override
        public void onFailure(Submit<String> call, Throwable throwable) {
            // The login code is set to -1 before the failure is reported.
            LoginHelper.saveLoginCode(-1);
            processThrowable(data, callback, -1, throwable);
        }

        @Override
        public void onResponse(Submit<String> call, Response<String> response) {
            User user;
            try {
                //解析返回结果
                user = new Gson().fromJson(response.getBody(),
                        User.class);
            } catch (Throwable e) {
                processThrowable(data, callback, 10002, e);
                PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                        PhxLoginVersionUtil.getSdk(),
                        "phoenixLoginSF", "parseResponse failed",
                        "parseResponse: " + response.getBody() + "| failed: " + e.getMessage());
                return;
            }

            if (user != null) {
                saveHeaderInfo(response.getHeaders(), user);
                // The server error code is recorded for every parsed user, before any branch is
                // taken.
                LoginHelper.saveLoginCode(user.getErrorCode());
                // Three outcomes. A completed login stores the user and mtoken, then reports
                // success. Any sferrorCode other than "0" is an error. An sferrorCode of "0"
                // stores the user without an mtoken and still reports success.
                if (LOGIN_SUCCESS.equals(user.getLogin())) {
                    saveUserInfo(user, account);
                    saveMtoken(user);
                } else if (!SF_ERROR.equals(user.getSferrorCode())) {
                    // For 1103 and 1105, every digit in the server message is kept and formatted
                    // into px_login_err. For example, "retry in 30 s, 2 left" yields "302".
                    if (user.getErrorCode() == 1103
                            || user.getErrorCode() == 1105) {
                        Pattern pattern = Pattern.compile("[^0-9]");
                        Matcher matcher = pattern.matcher(user.getErrorMessage());
                        processThrowable(data, callback, user.getErrorCode(),
                                new PxWebServiceException(user.getErrorCode(),
                                        PhX.getApplicationContext().getResources().getString(
                                                R.string.px_login_err, matcher.replaceAll("").trim()),
                                        user.getErrorMessage()));
                    } else {
                        processThrowable(data, callback, user.getErrorCode(),
                                new PxWebServiceException(user.getErrorCode(), user.getErrorMessage(),
                                        user.getErrorMessage()));
                    }
                    // Error paths return here so processSuccess is never reached.
                    return;
                } else {
                    saveUserInfo(user, account);
                }
                processSuccess(data, callback, user);
            } else {
                // An empty body parses to null; the HTTP code and message are reported instead and
                // the case is tracked.
                processThrowable(data, callback, response.getCode(),
                        new PxWebServiceException(response.getCode(),
                                response.getMessage(), response.getMessage()));
                PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                        PhxLoginVersionUtil.getSdk(),
                        "phoenixLoginSF", "login result null", "login result null ");
            }
        }
    }

    /**
     * Reports success for any parseable non-empty body without checking the login status or error code. The
     * caller is notified before the header info and login code are stored.
     */
    public class AutoLoginCallback extends PxLoginNetwork<T>.LoginCallback {

        /**
         * Takes the callback before the account, unlike the superclass constructor.
         */
        public AutoLoginCallback(MutableLiveData<T> data,
                Callback callback, BaseAccount account) {
            super(data, account, callback);
        }

        @Override
        public void onResponse(Submit<String> call, Response<String> response) {
            User user;
            try {
                //解析返回结果
                user = new Gson().fromJson(response.getBody(),
                        User.class);
            } catch (Throwable e) {
                // Unlike LoginCallback, a parse failure here is reported but not tracked as a
                // module exception.
                processThrowable(data, callback, 10002, e);
                return;
            }
            if (user == null) {
                processThrowable(data, callback, response.getCode(),
                        new PxWebServiceException(response.getCode(),
                                response.getMessage(), response.getMessage()));
                return;
            }
            processSuccess(data, callback, user);
            PhX.log().w(TAG, "Login.autologin success");
            // The suid, protocol and domain headers are still stored after success has been
            // reported.
            saveHeaderInfo(response.getHeaders(), user);
            LoginHelper.saveLoginCode(user.getErrorCode());
        }
    }
}
