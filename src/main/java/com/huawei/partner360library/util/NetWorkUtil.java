/*
 * Issues the library's backend requests and routes their results to UI listeners. The requests
 * cover sign-in and token exchange, banners, recommendations, whitelist, categories, apps,
 * folders, resources, portal catalogs and tenant switching. The class also downloads app packages,
 * ad media, tenant logos and update APKs. Most requests build a fresh RestClient through
 * getClient, which takes TLS trust from stored or bundled certificates, bypasses proxies and adds
 * a cookie-invalid interceptor. Results pass from the client's callback thread into do...Response
 * dispatchers, which post to the UI thread and turn one of four internal statuses into the
 * matching listener method. Listeners sit in static fields or in maps keyed by category name, type
 * id, app id or app type, so a screen must register under the same key it passes to the request.
 */
package com.huawei.partner360library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;
import com.huawei.partner360library.bean.AppDetailInfo;
import com.huawei.partner360library.bean.AppInfo;
import com.huawei.partner360library.bean.BannerDetailInfo;
import com.huawei.partner360library.bean.BannerInfo;
import com.huawei.partner360library.bean.CategoryDetailInfo;
import com.huawei.partner360library.bean.CategoryInfo;
import com.huawei.partner360library.bean.ErrorBean;
import com.huawei.partner360library.bean.FoldPhoneDetailInfo;
import com.huawei.partner360library.bean.FoldPhoneInfo;
import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.bean.FolderInfo;
import com.huawei.partner360library.bean.PortPrivacy;
import com.huawei.partner360library.bean.PortalAppItemBean;
import com.huawei.partner360library.bean.PortalData;
import com.huawei.partner360library.bean.PortalDataBean;
import com.huawei.partner360library.bean.PortalDownloadAppItem;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.bean.PortalSwitchUser;
import com.huawei.partner360library.bean.RecommendDetailInfo;
import com.huawei.partner360library.bean.RecommendInfo;
import com.huawei.partner360library.bean.ResourceAttribute;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.bean.ResourceDetailInfoByApp;
import com.huawei.partner360library.bean.ResourceInfo;
import com.huawei.partner360library.bean.ResourceInfoByApp;
import com.huawei.partner360library.bean.ResourceInfoByFolder;
import com.huawei.partner360library.bean.TenantInfo;
import com.huawei.partner360library.bean.UserBean;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.bean.WhiteListInfo;
import com.huawei.partner360library.constants.Constants;
import com.huawei.partner360library.listener.CookieInvalidInterceptor;
import com.huawei.partner360library.login.PhxSaaSLoginUtils;
import com.huawei.partner360library.mvvm.network.ApiService;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.Advertisement;
import com.huawei.partner360library.mvvmbean.CertificateInfoData;
import com.huawei.partner360library.mvvmbean.LoginOutAuthResult;
import com.huawei.partner360library.mvvmbean.MtokenAuthParams;
import com.huawei.partner360library.mvvmbean.MtokenAuthResult;
import com.huawei.partner360library.mvvmbean.RefreshToken;
import com.huawei.partner360library.mvvmbean.RemoteToken;
import com.huawei.partner360library.mvvmbean.TokenBean;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360library.report.NewEventReporter;
import com.huawei.partner360library.services.AllResourceServices;
import com.huawei.partner360library.services.AppServices;
import com.huawei.partner360library.services.BannerServices;
import com.huawei.partner360library.services.CategoryServices;
import com.huawei.partner360library.services.DefaultIdSwitchService;
import com.huawei.partner360library.services.FolderServices;
import com.huawei.partner360library.services.GetFoldPhoneServices;
import com.huawei.partner360library.services.KeepAliveServices;
import com.huawei.partner360library.services.LoginServices;
import com.huawei.partner360library.services.PortalAppServices;
import com.huawei.partner360library.services.PortalListServices;
import com.huawei.partner360library.services.PortalTopServices;
import com.huawei.partner360library.services.PrivacyInfoServices;
import com.huawei.partner360library.services.PrivacyServices;
import com.huawei.partner360library.services.PrivacyUpdateServices;
import com.huawei.partner360library.services.RecommendServices;
import com.huawei.partner360library.services.ResourceAttributeServices;
import com.huawei.partner360library.services.ResourceByFolderServices;
import com.huawei.partner360library.services.ResourceInfoServices;
import com.huawei.partner360library.services.WhiteListServices;
import com.huawei.partner360library.update.DownLoadFile;
import com.huawei.partner360library.update.PrivacyRequest;
import com.huawei.partner360library.update.SSLSocketClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络请求工具类
 *
 */
public class NetWorkUtil {
    private static final String TAG = NetWorkUtil.class.getName();
    /**
     * Optional override of the server address; while it is null, getClient(Context) falls back to
     * PortalConstant.REQUEST_DOMAIN, and setBaseUrl(null) restores that default for later
     * requests.
     */
    private static String mBaseUrl;

    /**
     * Receives per-item download progress from updateProgress, which posts each update to the UI
     * thread only while this slot is non-null.
     */
    private static onNetWorkDownloadListener netWorkDownloadListener;
    /**
     * Download tasks started by startDownload, looked up by download id in pauseDownload and
     * destroyed then emptied by destroyDownload; it is shared static state, so every screen sees
     * the same set of downloads.
     */
    private static final List<DownLoadFile> mDownloadFileList = new ArrayList<>();
    /**
     * Single-slot listeners: each setter replaces the previous one, so only the most recently
     * registered screen receives results of that kind.
     */
    private static onFoldPhoneListener foldPhoneListener;
    private static onNetWorkRequestListener netWorkListener;
    private static onRecommendListener recommendListener;
    private static onBannerListener bannerListener;
    private static onNetWorkPortalListener netWorkPortalListener;
    private static onWhiteListListener whiteListListener;
    /**
     * Listener maps let several screens wait on the same request type at once: the request method
     * carries the key into its dispatcher, which looks the listener up again on the UI thread when
     * the result arrives, so a key registered late is still honoured.
     */
    public static final HashMap<String, onCategoryListener> categoryListener = new HashMap<>();
    /**
     * Keyed by the same typeId that getAppInfo sends to the server, so each app category list gets
     * its own callback.
     */
    public static final HashMap<Integer, onAppListener> appListener = new HashMap<>();
    public static final HashMap<String, onResourceByAppListener> resourceByAppListener = new HashMap<>();
    /**
     * Keyed by appType, not appId, while the success callback still receives the appId the request
     * was made for.
     */
    public static final HashMap<Integer, onFolderListener> folderListener = new HashMap<>();
    public static final HashMap<Integer, onResourceByFolderListener> resourceByFolderListener = new HashMap<>();
    private static onResourceDetailListener resourceDetailListener;
    /**
     * Internal result statuses passed to the do...Response dispatchers: SUCCESS means the body
     * code matched PARTNER360_SUCCESS_CODE, FAILED covers a wrong body code or an empty body,
     * EXCEPTION is a transport failure (reported as onException 10001) and NET_ERROR is a missing
     * connection detected before sending (reported as onException 10000).
     */
    private static final int RESPONSE_SUCCESS = 0;
    private static final int RESPONSE_FAILED = 1;

    private static final int RESPONSE_EXCEPTION = 2;

    private static final int RESPONSE_NET_ERROR = 3;

    /**
     * Prefixes of the FileProvider authority used by getInstallIntent; getProSchemeName picks one
     * by the isIsFiveGSail flag, giving for example "threecloudpartner.provider".
     */
    private static final String PRO_SCHEME_3_CLOUD_PARTNER = "threecloudpartner";

    private static final String PRO_SCHEME_FIVE_G_SAIL = "enterprisebusinesssail";

    /**
     * Subdirectories under the app file path where startDownloadApk saves the update, chosen by
     * the same variant flag as the file names below.
     */
    private static final String UPDATE_FILE_3_CLOUD_PARTNER = "UpdateFile/3CloudPartner/";

    private static final String UPDATE_FILE_FIVE_G_SAIL = "UpdateFile/FiveGSail/";

    /**
     * Names given to the downloaded update APK, one per app variant, paired with the directories
     * above in startDownloadApk.
     */
    private static final String UPDATE_FILE_NAME_3_CLOUD_PARTNER = "partner360phone.apk";

    private static final String UPDATE_FILE_NAME_FIVE_G_SAIL = "partner360FiveGSail.apk";

    private static onTenantChangeListener tenantChangeListener;

    private static ServiceConnection mServiceConnection;

    private static ServiceConnection mServiceConnectionIndex;

    private static boolean mBindServiceConnection;



    /**
     * 处理切换租户的回调
     */
    public interface onTenantChangeListener {
        /**
         * 切换租户的回调成功
         */
        void onSuccess();

        /**
         * 切换租户的回调失败
         *
         * @param errorMsg 失败描述
         */
        void onFailed(String errorMsg);
    }

    /**
     * 处理登录结果的回调
     */

    public interface onNetWorkRequestListener {
        /**
         * 请求登录成功
         *
         * @param infoBean 登录用户信息
         */
        void onSuccess(UserInfoBean infoBean);

        /**
         * 请求登录失败
         *
         * @param msg 失败描述
         */
        void onFailed(String msg);

        /**
         * 没有权限访问APP的场景
         *
         * @param infoBean 租户信息
         */
        void onFailedPermission(UserInfoBean infoBean);
    }

    /**
     * 处理应用主页下载结果的回调
     */
    public interface onNetWorkDownloadListener {
        /**
         * 更新进度
         *
         * @param itemBean 文件信息
         * @param progress 进度
         * @param total    总长
         */
        void onUpdateProgress(PortalItemBean itemBean, int progress, long total);
    }

    /**
     * 处理应用主页结果的回调
     */
    public interface onNetWorkPortalListener {

        /**
         * 获取应用主页第一层展示数据成功
         *
         * @param data 第一层展示数据
         */
        void onSuccessTopSecond(PortalData data);

        /**
         * 获取应用主页第一层展示数据失败
         *
         * @param errorMsg 失败原因
         */
        void onFailedTopSecond(String errorMsg);

        /**
         * 获取应用主页第二层展示数据成功
         *
         * @param itemBeans 第一个分类数据
         */
        void onSuccessThird(List<PortalItemBean> itemBeans);

        /**
         * 获取应用主页第二层展示数据失败
         *
         * @param errorMsg 失败原因
         */
        void onFailedThird(String errorMsg);

        /**
         * 刷新可下载应用列表
         *
         * @param filesList 可下载应用
         */
        void onRefreshDownload(List<PortalDownloadAppItem> filesList);

    }

    /**
     * 处理是否在白名单的回调
     */
    public interface onWhiteListListener {
        /**
         * 申请成功
         *
         * @param data 信息实体
         */
        void onSuccessWhiteList(WhiteListInfo data);

        /**
         * 申请失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedWhiteList(String errorMsg);

        /**
         * 代码逻辑异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  失败描述
         */
        void onException(int errorCode, String errorMsg);
    }

    /**
     * 处理流转类型的回调
     */
    public interface onCategoryListener {
        /**
         * 流转类型的回调成功
         *
         * @param categoryList 信息实体
         */
        void onSuccessCategoryInfo(List<CategoryDetailInfo> categoryList);

        /**
         * 流转类型的回调失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedCategoryInfo(String errorMsg);

        /**
         * 代码逻辑异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  失败描述
         */
        void onException(int errorCode, String errorMsg);
    }

    /**
     * 处理轮播图回调
     */
    public interface onBannerListener {
        /**
         * 获取Banner成功
         *
         * @param bannerList 信息实体
         */
        void onSuccessBannerInfo(List<BannerDetailInfo> bannerList);

        /**
         * 获取Banner失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedBannerInfo(String errorMsg);

        /**
         * 代码逻辑异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  失败描述
         */
        void onException(int errorCode, String errorMsg);


    }

    //推荐应用回调
    public interface onRecommendListener {
        /**
         * 获取推荐应用成功
         *
         * @param recommendList 信息实体
         */
        void onSuccessRecommendInfo(List<RecommendDetailInfo> recommendList);

        /**
         * 获取推荐应用失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedRecommendInfo(String errorMsg);

        /**
         * 代码逻辑异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  异常描述
         */
        void onException(int errorCode, String errorMsg);
    }

    /**
     * Callbacks for the fold-phone device list; unlike the other listeners its exception callback
     * carries only a message, and doFoldPhoneResponse maps only the success, failed and exception
     * statuses onto it.
     */
    public interface onFoldPhoneListener {
        /**
         * 获取折叠屏信息成功
         *
         * @param foldPhoneList 信息实体
         */
        void onSuccessPhoneInfo(List<FoldPhoneDetailInfo> foldPhoneList);

        /**
         * 代码逻辑异常
         *
         * @param errorMsg 异常描述
         */
        void onException(String errorMsg);

        /**
         * 获取折叠屏信息失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedPhoneInfo(String errorMsg);
    }

    /**
     * 处理应用列表的回调
     */
    public interface onAppListener {
        /**
         * 获取应用列表成功
         *
         * @param infoList  信息实体
         * @param totalPage 总页数
         */
        void onSuccessAppInfo(List<AppDetailInfo.AppContent> infoList, int totalPage);

        /**
         * 获取应用列表失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedAppInfo(String errorMsg);

        /**
         * 代码逻辑异常回调
         *
         * @param errorCode 异常错误码
         * @param errorMsg  异常描述
         */
        void onException(int errorCode, String errorMsg);

    }

    /**
     * 处理应用列表下级应用的回调
     */
    public interface onResourceByAppListener {
        /**
         * 获取应用列表下面的资源成功
         *
         * @param folderList 资源列表
         * @param appId      应用Id
         */
        void onSuccessResourceInfo(List<ResourceDetailInfoByApp> folderList, String appId);

        /**
         * 获取应用列表下面的资源失败
         *
         * @param errorMsg 失败描述
         * @param appId    应用Id
         */
        void onFailedResourceInfo(String errorMsg, String appId);

        /**
         * 代码处理异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  异常描述
         */
        void onException(int errorCode, String errorMsg);
    }

    /**
     * 处理文件夹列表的回调
     */
    public interface onFolderListener {
        /**
         * 获取文件夹成功
         *
         * @param folderList 文件夹列表
         * @param appId      应用Id
         */
        void onSuccessFolderInfo(List<FolderDetailInfo> folderList, String appId);

        /**
         * 获取文件夹失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedFolderInfo(String errorMsg);

        /**
         * 代码处理异常
         *
         * @param errorCode 异常错误码
         * @param errorMsg  异常描述
         */
        void onException(int errorCode, String errorMsg);
    }

    /**
     * 处理文件夹下资源的回调
     */
    public interface onResourceByFolderListener {
        /**
         * 获取应用下的资源列表
         *
         * @param resourceList 资源列表
         * @param folderId     文件夹Id
         */
        void onSuccessResourceByFolderInfo(List<ResourceDetailInfo> resourceList, String folderId);

        /**
         * 获取应用下的资源失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedResourceByFolderInfo(String errorMsg);

        /**
         * 代码处理异常
         *
         * @param errorMsg 异常描述
         */
        void onException(String errorMsg);
    }

    /**
     * 处理资源的回调
     */
    public interface onResourceDetailListener {

        /**
         * 获取资源成功
         *
         * @param detailInfo 资源信息
         */
        void onSuccessDetail(ResourceDetailInfo detailInfo);

        /**
         * 获取资源失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedDetail(String errorMsg);

        /**
         * 获取资源属性成功
         *
         * @param attributeList 资源属性
         */
        void onSuccessAttributeDetail(List<ResourceAttributeInfo> attributeList);

        /**
         * 获取资源属性失败
         *
         * @param errorMsg 失败描述
         */
        void onFailedAttributeDetail(String errorMsg);
    }

    /**
     * Posts the attribute failure to the UI thread and reads the detail listener only when the
     * Runnable runs, so a listener set or cleared in the meantime is what decides whether anyone
     * is told.
     */
    private static void requestResourceAttributeFailed(final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getResourceDetailListener() != null) {
                    getResourceDetailListener().onFailedAttributeDetail(errorMsg);
                }

            }
        });
    }

    /**
     * Same pattern as the attribute failure helper but calls onFailedDetail; getResourceDetail
     * uses it for wrong codes, empty bodies and transport errors alike.
     */
    private static void requestResourceFailed(final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getResourceDetailListener() != null) {
                    getResourceDetailListener().onFailedDetail(errorMsg);
                }
            }
        });
    }

    /**
     * Second step of a local sign-in after getToken: calls the backend login endpoint with the
     * cookie that includes the user number, and on HTTP 200 with a body hands back the IDaaS
     * userInfo it was given rather than anything from this response. Every failure, including a
     * transport error, is reported with code 400; callbacks run on the client's callback thread.
     */
    private static void localLogin(Callback<MtokenAuthResult.Userinfo> callback, MtokenAuthResult.Userinfo userInfo) {
        RestClientFactory.Companion.getInstance().getService().login(CookieManager.INSTANCE.getCookieWithUserNo())
                .enqueue(new ResultCallback<com.huawei.partner360library.mvvmbean.UserBean>() {
                    @Override
                    public void onResponse(Response<com.huawei.partner360library.mvvmbean.UserBean> response) {
                        if (response == null || response.getBody() == null || response.getCode() != HttpURLConnection.HTTP_OK) {
                            PhX.log().e(TAG, "localLogin onResponse failure");
                            callback.onFailure(400, "localLogin onResponse failure");
                        } else {
                            PhX.log().i(TAG, "localLogin onResponse success");
                            callback.onSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        PhX.log().e(TAG, "localLogin onFailure");
                        callback.onFailure(400, "localLogin onFailure");
                    }
                });
    }

    /**
     * Signs out against the IDaaS service: the request carries the cookie, sRand and user type as
     * body plus a trace id, app id and decrypted app key as headers. A body with a non-null result
     * counts as success whatever the HTTP code. Callbacks are invoked on the client thread, not
     * posted to the UI.
     */
    public static void loginOut(Context context, String cookie, String sRand, String userType, Callback<String> callback) {
        RestClient client = getClient(context, TokenUtil.getIdaasProUrl());
        String traceId = TokenUtil.getIDaaSTraceId();
        String appId = TokenUtil.getAppId();
        String appKey = TokenUtil.getDecryptVal(TokenUtil.getUniportalAppKey());
        Submit<LoginOutAuthResult> submit = client.create(ApiService.class)
                .loginOut(new MtokenAuthParams(cookie, sRand, userType), "application/json", traceId, appId, appKey);

        submit.enqueue(new ResultCallback<LoginOutAuthResult>() {
            @Override
            public void onResponse(Response<LoginOutAuthResult> response) {
                if (response == null || response.getBody() == null) {
                    // With no response at all the reported code defaults to 400; when a response
                    // exists but has no body, its real HTTP code is passed on instead.
                    int errorCode = 400;
                    if (response != null) {
                        errorCode = response.getCode();
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + "response body is null" + ",code:" + errorCode);
                    } else {
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + " response body is null");
                    }
                    callback.onFailure(errorCode, "response body is null");
                } else {
                    int errorCode = response.getCode();
                    LoginOutAuthResult body = response.getBody();
                    String result = body.getResult();
                    // Local credentials (mtoken, token, trace id, all cookies) are wiped before
                    // the callback, so code in onSuccess already sees the signed-out state; on the
                    // error branch nothing is cleared.
                    if (result != null) {
                        TokenUtil.setMtoken("");
                        TokenUtil.setToken("");
                        TokenUtil.setIDaaSTraceIdEmpty();
                        CookieUtils.removeAllCookie();
                        callback.onSuccess(body.getResult());
                    } else {
                        String errorMsg = "response body is null";
                        if (body.getErrorMsg() != null) {
                            errorMsg = body.getErrorMsg();
                        }
                        callback.onFailure(errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                PhX.log().e(TAG, "RequestResourceInfo failed-->" + throwable.getMessage());
                callback.onFailure(400, "response body is null");
            }
        });
    }

    /**
     * Exchanges an authorization code and redirect URL for a token at the IDaaS service. On
     * success it stores the token as JSON, turns it into cookies for the backend domain and, if
     * isLocal, chains to localLogin before reporting; otherwise it returns the user info directly.
     * Every failure path calls resetCredentials first and reports code 400, so a failed exchange
     * leaves no half-stored session.
     */
    public static void getToken(boolean isLocal, String code, String redirectUrl, String userType, Callback<MtokenAuthResult.Userinfo> callback) {
        RestClient client = getClient(PhX.getApplicationContext(), TokenUtil.getIdaasProUrl());
        MtokenAuthParams params = new MtokenAuthParams(code, redirectUrl, userType);
        Submit<MtokenAuthResult> submit = client.create(ApiService.class).getToken(params, "application/json", TokenUtil.getIDaaSTraceId(),
                TokenUtil.getAppId(), TokenUtil.getDecryptVal(TokenUtil.getUniportalAppKey()));
        submit.enqueue(new ResultCallback<MtokenAuthResult>() {
            @Override
            public void onResponse(Response<MtokenAuthResult> response) {
                if (response == null || response.getBody() == null) {
                    if (response != null) {
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + "response body is null" + ",code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + " response body is null");
                    }
                    NetWorkUtil.resetCredentials();
                    callback.onFailure(400, "response body is null");
                } else {
                    MtokenAuthResult body = response.getBody();
                    if (body.getToken() != null && body.getUserinfo() != null) {
                        // Old cookies are dropped before the new token cookies are saved so the
                        // two sessions are never mixed in the store.
                        CookieUtils.removeAllCookie();
                        String token = PhX.gson().toJson(body.getToken());
                        TokenUtil.setToken(token);
                        CookieUtils.saveCookie(".company.example", TokenUtil.tokenToCookies(token));
                        if (isLocal) {
                            NetWorkUtil.loginLocally(callback, body.getUserinfo());
                        } else {
                            callback.onSuccess(body.getUserinfo());
                        }
                    } else {
                        String errorMsg = "response body is null";
                        if (body.getErrorMsg() != null) {
                            errorMsg = body.getErrorMsg();
                        }
                        NetWorkUtil.resetCredentials();
                        callback.onFailure(400, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                PhX.log().e(TAG, "RequestResourceInfo failed-->" + throwable.getMessage());
                NetWorkUtil.resetCredentials();
                callback.onFailure(400, "onFailure");
            }
        });
    }

    /**
     * Signs in with a preset token in two chained requests: tokenLogin returns a remote token
     * saved as ExpToken and TenantId cookies, then login with those cookies returns user info and
     * fresh cookies. The device id comes from the passed userInfo, else the saved user info, else
     * the device identifier. If tokenLogin yields no Submit, no listener method is called.
     */
    public static void loginWithToken(final OnCheckTokenListener listener, UserInfo userInfo) {
        String deviceId;
        if (userInfo != null) {
            deviceId = userInfo.getUserAccount();
        } else {
            UserInfo savedUserInfo = PhxShareUtil.INSTANCE.getUserInfo();
            deviceId = savedUserInfo != null ? savedUserInfo.getUserAccount() : PhxSaaSLoginUtils.getDeviceId();
        }
        String token;
        String tenantId;
        // 租户ID由当前环境决定
        boolean isPro = Partner360LibraryApplication.isIsPro();
        // Production uses the decrypted login token and its tenant id; any other environment uses
        // the decrypted beta tourist token and the beta tenant id.
        if (isPro) {
            token = TokenUtil.getDecryptLoginToken();
            tenantId = "YOUR_PRO_TENANT_ID";
        } else {
            token = TokenUtil.getDecryptVal(TokenUtil.getTouristLoginTokenBeta());
            tenantId = "YOUR_BETA_TENANT_ID";
        }
        TokenBean tokenBean = new TokenBean(tenantId, deviceId, token);
        Submit<RemoteToken> submit = RestClientFactory.Companion.getInstance().getService().tokenLogin(tokenBean);
        if (submit != null) {
            submit.enqueue(new ResultCallback<RemoteToken>() {
                @Override
                public void onResponse(Response<RemoteToken> response) {
                    RemoteToken tokenBean = response.getBody();
                    if (tokenBean != null) {
                        String remoteToken = tokenBean.getData();
                        if (remoteToken != null) {
                            List<String> listCookies = new ArrayList<>();
                            listCookies.add("ExpToken=" + remoteToken);
                            listCookies.add("TenantId=" + tenantId);
                            PhX.log().d(TAG, "exptoken success:");
                            // These cookies must be stored before the next line reads
                            // CookieManager's cookie, because the login request that follows
                            // authenticates with them.
                            CookieUtils.saveCookie(".company.example", listCookies);

                            ApiService authClient = RestClientFactory.Companion.getInstance().getService();
                            String cookie = CookieManager.INSTANCE.getCookie();
                            Submit<com.huawei.partner360library.mvvmbean.UserBean> userBeanSubmit = authClient.login(cookie);
                            userBeanSubmit.enqueue(new ResultCallback<com.huawei.partner360library.mvvmbean.UserBean>() {
                                @Override
                                public void onResponse(Response<com.huawei.partner360library.mvvmbean.UserBean> response) {
                                    Headers headers = response.getHeaders();
                                    UserInfo infoBean = ((com.huawei.partner360library.mvvmbean.UserBean) response.getRawResponse()
                                            .getBody()).getData();
                                    // Tenants and default tenant are merged only into a
                                    // caller-supplied userInfo, which is then saved and fed to the
                                    // event reporter; when the caller passed null the saved user
                                    // info is left as it was.
                                    if (userInfo != null && infoBean != null) {
                                        userInfo.setTenants(infoBean.getTenants());
                                        userInfo.setDefaultTenantId(infoBean.getDefaultTenantId());
                                        PhxShareUtil.INSTANCE.saveUserInfo(userInfo);
                                        NewEventReporter.INSTANCE.setTenantId(infoBean.getDefaultTenantId());
                                        NewEventReporter.INSTANCE.setUserId(infoBean.getUserId());
                                    }
                                    // Each set-cookie value keeps only its first segment, the
                                    // name=value pair: "ExpToken=abc; Path=/; HttpOnly" gives
                                    // "ExpToken=abc". "ExpToken1=" does not contain "ExpToken="
                                    // because a 1 follows the name, so the two cookies are told
                                    // apart; a later header of the same name overwrites an earlier
                                    // one.
                                    List<String> values = headers.values("set-cookie");
                                    String expToken;
                                    String expToken1;
                                    expToken1 = "";
                                    expToken = "";
                                    for (String value : values) {
                                        if (value != null) {
                                            if (value.contains("ExpToken1=")) {
                                                String[] parts = value.split(";");
                                                if (parts.length > 0)
                                                    expToken1 = parts[0];
                                            }
                                            if (value.contains("ExpToken=")) {
                                                String[] parts = value.split(";");
                                                if (parts.length > 0)
                                                    expToken = parts[0];
                                            }
                                        }
                                    }
                                    // The cookie string is read before removeAllCookie, since
                                    // clearing first would lose it; the list is rebuilt with flag
                                    // true when a fresh ExpToken arrived (and that token appended)
                                    // or false otherwise, ExpToken1 is appended if present, and
                                    // the result replaces the whole store.
                                    String cookieWithVariableToken = CookieManager.INSTANCE.getCookieWithVariableToken();
                                    CookieUtils.removeAllCookie();
                                    List<String> cookieList;
                                    if (!TextUtils.isEmpty(expToken)) {
                                        cookieList = CommonUtils.getCookieList(cookieWithVariableToken, true);
                                        cookieList.add(expToken);
                                    } else {
                                        cookieList = CommonUtils.getCookieList(cookieWithVariableToken, false);
                                    }
                                    if (!TextUtils.isEmpty(expToken1)) {
                                        cookieList.add(expToken1);
                                    }
                                    CookieUtils.saveCookie(".company.example", cookieList);
                                    // Success is reported on the client's callback thread with an
                                    // empty string, while the failure branches of this method post
                                    // to the UI thread.
                                    if (listener != null) {
                                        listener.onLoginWithTokenSuccess("");
                                    }
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    PxThreadUtils.runOnUiThread(() -> {
                                        PhX.log().e(TAG, "loginWithToken: user-info error: " + throwable.getMessage());
                                        if (listener != null) {
                                            listener.onLoginWithTokenFailed(throwable.getMessage());
                                        }
                                    });
                                }
                            });
                        } else {
                            PxThreadUtils.runOnUiThread(() -> {
                                PhX.log().e(TAG, "loginWithToken failed, code:" + tokenBean.getCode() + " ,msg:" + tokenBean.getErrorMessage());
                                if (listener != null) {
                                    listener.onLoginWithTokenFailed(tokenBean.getErrorMessage());
                                }
                            });
                        }
                    } else {
                        PxThreadUtils.runOnUiThread(() -> {
                            PhX.log().e(TAG, "loginWithToken failed: token is null");
                            if (listener != null) {
                                listener.onLoginWithTokenFailed("Token is null");
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    PhX.log().e(TAG, "check token failed:" + throwable.getMessage());
                    PxThreadUtils.runOnUiThread(() -> {
                        if (listener != null) {
                            listener.onLoginWithTokenFailed(throwable.getMessage());
                        }
                    });
                }
            });
        }
    }

    /**
     * Asks the backend to refresh the session using the current cookie. Whatever the result code,
     * any response first has its set-cookie headers folded back into the store the same way
     * loginWithToken does. Success needs both HTTP 200 and the body code PARTNER360_SUCCESS_CODE;
     * listener calls here are made on the client thread.
     */
    public static void refreshLoginToken(final OnCheckTokenListener listener) {
        ApiService service = RestClientFactory.Companion.getInstance().getService();
        List<String> listCookies = new ArrayList<>();

        boolean isPro = Partner360LibraryApplication.isIsPro();
        String tenantId = isPro ? "YOUR_PRO_TENANT_ID" : "YOUR_BETA_TENANT_ID";
        listCookies.add("TenantId=" + tenantId);
        Submit<RefreshToken> submit = service.refreshToken(CookieManager.INSTANCE.getCookie());
        if (submit != null) {
            submit.enqueue(new ResultCallback<RefreshToken>() {
                @Override
                public void onResponse(Response<RefreshToken> response) {
                    if (response != null) {
                        Headers headers = response.getHeaders();
                        List<String> values = headers.values("set-cookie");
                        String expToken;
                        String expToken1;
                        expToken1 = "";
                        expToken = "";
                        for (String value : values) {
                            if (value != null) {
                                if (value.contains("ExpToken1=")) {
                                    String[] parts = value.split(";");
                                    if (parts.length > 0)
                                        expToken1 = parts[0];
                                }
                                if (value.contains("ExpToken=")) {
                                    String[] parts = value.split(";");
                                    if (parts.length > 0)
                                        expToken = parts[0];
                                }
                            }
                        }
                        // Read before clearing the store; the rebuilt list keeps the existing
                        // cookies as selected by CommonUtils.getCookieList and appends the new
                        // ExpToken and ExpToken1 pairs when they were sent.
                        String cookie = CookieManager.INSTANCE.getCookieWithVariableToken();
                        CookieUtils.removeAllCookie();
                        List<String> cookieList;
                        if (!TextUtils.isEmpty(expToken)) {
                            cookieList = CommonUtils.getCookieList(cookie, true);
                            cookieList.add(expToken);
                        } else {
                            cookieList = CommonUtils.getCookieList(cookie, false);
                        }
                        if (!TextUtils.isEmpty(expToken1)) {
                            cookieList.add(expToken1);
                        }
                        CookieUtils.saveCookie(".company.example", cookieList);
                    }
                    // The cookie rotation above has already happened even when this check fails,
                    // so a rejected refresh may still have replaced the stored tokens.
                    if (response != null && response.getBody() != null) {
                        boolean success = response.getCode() == HttpURLConnection.HTTP_OK && response.getBody().getCode() == PortalConstant.PARTNER360_SUCCESS_CODE;
                        if (success) {
                            PhX.log().d(TAG, "refreshToken success");
                            if (listener != null) {
                                listener.onLoginWithTokenSuccess("");
                            }
                        } else {
                            PhX.log().e(TAG, "refreshToken failed, code:" + response.getCode() + ",result code:" + response.getBody().getCode());
                            if (listener != null) {
                                listener.onLoginWithTokenFailed("request failed");
                            }
                        }
                    } else {
                        PhX.log().e(TAG, "refreshToken failed, response body is null");
                        if (listener != null) {
                            listener.onLoginWithTokenFailed("request failed, response body is null");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    PhX.log().e(TAG, "RefreshToken failed:" + throwable.getMessage());
                    if (listener != null) {
                        listener.onLoginWithTokenFailed(throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Posts the login failure to the UI thread, checking the field before posting and reading it
     * again through the getter when the Runnable runs.
     */
    private static void requestFailed(final String msg) {
        if (netWorkListener != null) {
            PxThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getNetWorkListener().onFailed(msg);
                }
            });
        }
    }

    /**
     * 请求获取轮播图列表
     *
     * @param context 上下文
     */
    public static void getBannerInfo(final Context context) {
        // Connectivity is checked before anything is sent; offline, the banner listener gets
        // onException(10000) with the network-error text and no request is made.
        if (!PxNetworkUtils.hasInternet(context)) {
            doBannerResponse(context, RESPONSE_NET_ERROR, null, context.getString(R.string.app_network_error));
            return;
        }
        // Most portal requests authenticate the same way: the base cookie string concatenated with
        // the variable token goes in one header value, the CSRF token in another.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<BannerInfo> task = getClient(context).create(BannerServices.class)
                .getBannerInfo(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<BannerInfo>() {
            @Override
            public void onResponse(Response<BannerInfo> response) {
                if (response != null && response.getBody() != null) {
                    BannerInfo infoBody = response.getBody();
                    PhX.log().i(TAG, "requestBannerInfo responseCode:" + response.getCode() + ",bannerInfoCode:" + infoBody.getBannerCode());
                    // Only the body's banner code decides success; the HTTP status is logged but
                    // not checked, so a non-200 response with a matching body code still counts as
                    // success.
                    if (infoBody.getBannerCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doBannerResponse(context, RESPONSE_FAILED, null, "");
                    } else {
                        doBannerResponse(context, RESPONSE_SUCCESS, infoBody, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestBannerInfo failed-->" + " response body is null" + "code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestBannerInfo failed-->response is null");
                    }
                    doBannerResponse(context, RESPONSE_FAILED, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestBannerInfo failed-->" + t.getMessage());
                // A transport failure reaches the listener as onException(10001) carrying the
                // throwable's message.
                doBannerResponse(context, RESPONSE_EXCEPTION, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取推送列表
     *
     * @param context 上下文
     * @param page    请求页码
     * @param size    请求数量
     */
    public static void getRecommendInfo(final Context context, int page, int size) {
        // Same flow as getBannerInfo; page and size pass straight to the service, and on success
        // the listener receives data.getList() from the body.
        if (!PxNetworkUtils.hasInternet(context)) {
            doRecommendResponse(context, RESPONSE_NET_ERROR, null, context.getString(R.string.app_network_error));
            return;
        }
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<RecommendInfo> task = getClient(context).create(RecommendServices.class)
                .getRecommendInfo(page, size, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<RecommendInfo>() {
            @Override
            public void onResponse(Response<RecommendInfo> response) {
                if (response != null && response.getBody() != null) {
                    RecommendInfo infoBody = response.getBody();
                    PhX.log().i(TAG, "requestRecommendInfo responseCode:" + response.getCode() + ",recommendInfoCode:" + infoBody
                            .getRecommendCode());
                    if (infoBody.getRecommendCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doRecommendResponse(context, RESPONSE_FAILED, null, "");
                    } else {
                        doRecommendResponse(context, RESPONSE_SUCCESS, infoBody, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestRecommendInfo failed-->" + " response bodyis null," + "code:"
                                + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestRecommendInfo failed-->" + " response body is null");
                    }
                    doRecommendResponse(context, RESPONSE_FAILED, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestRecommendInfo failed-->" + t.getMessage());
                doRecommendResponse(context, RESPONSE_EXCEPTION, null, t.getMessage());
            }
        });
    }

    /**
     * 查询用户是否是白名单
     *
     * @param context 上下文
     */
    public static void getIsWhiteList(final Context context) {
        if (!PxNetworkUtils.hasInternet(context)) {
            doWhiteListResponse(RESPONSE_NET_ERROR, null, context.getString(R.string.app_network_error));
            return;
        }
        // Unlike the other portal calls, the cookie here comes from CookieManager rather than
        // CommonUtils.getCookie, still joined with the variable token.
        String cookie = CookieManager.INSTANCE.getCookie() + CommonUtils.getVariableToken();
        final Submit<WhiteListInfo> task = getClient(context).create(WhiteListServices.class)
                .getWhiteList(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<WhiteListInfo>() {
            @Override
            public void onResponse(Response<WhiteListInfo> response) {
                if (response != null && response.getBody() != null) {
                    WhiteListInfo whiteListInfo = response.getBody();
                    PhX.log().i(TAG, "requestWhiteList responseCode:" + response.getCode() + ",whiteListCode:" + whiteListInfo
                            .getCode());
                    // Membership needs both HTTP 200 and the success body code; anything else is
                    // treated as not whitelisted and reported through onFailedWhiteList with the
                    // no_white_list text.
                    if (response.getCode() != HttpURLConnection.HTTP_OK || whiteListInfo.getCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        // 不在白名单中
                        doWhiteListResponse(RESPONSE_FAILED, whiteListInfo, context.getResources()
                                .getString(R.string.no_white_list));
                    } else {
                        doWhiteListResponse(RESPONSE_SUCCESS, whiteListInfo, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestWhiteList failed-->" + " response body is null，" + "code:"
                                + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestWhiteList failed-->response is null");
                    }
                    // An empty body is reported with the generic request-failed text rather than
                    // the not-whitelisted text, so the screen can tell the two cases apart.
                    doWhiteListResponse(RESPONSE_FAILED, null, context.getResources()
                            .getString(R.string.app_request_failed));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestWhiteList failed-->" + t.getMessage());
                doWhiteListResponse(RESPONSE_EXCEPTION, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取分类列表
     *
     * @param context      上下文
     * @param categoryName 类型名称
     */
    public static void getCategoryInfo(final Context context, final String categoryName) {
        // The category name is only the listener key; the request itself is the same for every
        // name, so two screens with different names each get their own copy of the result.
        if (!PxNetworkUtils.hasInternet(context)) {
            doCategoryResponse(context, RESPONSE_NET_ERROR, categoryName, null, context.getString(R.string.app_network_error));
            return;
        }
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<CategoryInfo> task = getClient(context).create(CategoryServices.class)
                .getCategoryInfo(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<CategoryInfo>() {
            @Override
            public void onResponse(Response<CategoryInfo> response) {
                if (response != null && response.getBody() != null) {
                    CategoryInfo categoryInfo = response.getBody();
                    PhX.log().i(TAG, "requestCategoryInfo responseCode:" + response.getCode() + ",CategoryInfoCode:" + categoryInfo
                            .getCategoryCode());
                    // Success depends only on the body's category code; on success the listener
                    // receives categoryInfo.getData().
                    if (categoryInfo.getCategoryCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doCategoryResponse(context, RESPONSE_FAILED, categoryName, null, "");
                    } else {
                        doCategoryResponse(context, RESPONSE_SUCCESS, categoryName, categoryInfo, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestCategoryInfo failed--> response body is null," +
                                " code:" + response.getCode());
                        doCategoryResponse(context, RESPONSE_FAILED, categoryName, null, "");
                    } else {
                        PhX.log().e(TAG, "requestCategoryInfo failed--> response body is null");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestCategoryInfo failed-->" + t.getMessage());
                doCategoryResponse(context, RESPONSE_EXCEPTION, categoryName, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取APP列表
     *
     * @param context 上下文
     * @param page    请求页码
     * @param perPage 请求数量
     * @param typeId  类型id
     */
    public static void getAppInfo(final Context context, int page, int perPage, final int typeId) {
        // typeId is both a request parameter and the appListener key, so results for one app type
        // never reach a screen registered for another.
        if (!PxNetworkUtils.hasInternet(context)) {
            doAppResponse(context, RESPONSE_NET_ERROR, typeId, null, context.getString(R.string.app_network_error));
            return;
        }
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<AppInfo> task = getClient(context).create(AppServices.class)
                .getAppInfo(page, perPage, typeId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<AppInfo>() {
            @Override
            public void onResponse(Response<AppInfo> response) {
                if (response != null && response.getBody() != null) {
                    AppInfo appInfo = response.getBody();
                    PhX.log().i(TAG, "requestAppInfo responseCode:" + response.getCode() + ",appInfoCode:" + appInfo.getAppCode());
                    if (appInfo.getAppCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doAppResponse(context, RESPONSE_FAILED, typeId, null, "");
                    } else {
                        doAppResponse(context, RESPONSE_SUCCESS, typeId, appInfo, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestAppInfo failed-->" + " response body is null," +
                                "code:" + response.getCode());

                    } else {
                        PhX.log().e(TAG, "requestAppInfo failed-->" + " response body is null");
                    }
                    doAppResponse(context, RESPONSE_FAILED, typeId, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestAppInfo failed-->" + t.getMessage());
                doAppResponse(context, RESPONSE_EXCEPTION, typeId, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取应用主页资源并下载索引文件
     *
     * @param context 上下文
     */
    public static void getAppResource(final Context context) {
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<List<PortalAppItemBean>> task = getClient(context).create(PortalAppServices.class)
                .getAppResource(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<List<PortalAppItemBean>>() {
            @Override
            public void onResponse(Response<List<PortalAppItemBean>> response) {
                if (response == null) {
                    PhX.log().e(TAG, "requestAppResource failed-->response is null");
                    return;
                }
                if (response.getBody() == null) {
                    PhX.log().e(TAG, "requestAppResource failed--> response body is null,code:" + response.getCode());
                } else {
                    List<PortalAppItemBean> appItems = response.getBody();
                    startDownloadIndex(context, "https:" + appItems.get(0).getPath());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestAppResource failed-->" + t.getMessage());
                // 回调线程没有Looper，切换到主线程显示Toast
                PxThreadUtils.runOnUiThread(() -> CommonUtils.showToast(context, t.getMessage()));
            }
        });
    }

    /**
     * 请求获取文件夹列表
     *
     * @param context 上下文
     * @param appId   应用Id
     * @param appType 应用类型
     */
    public static void getFolderInfo(final Context context, final String appId, final int appType) {
        // Offline the folder listener for appType gets onException(10000); otherwise the folder
        // list for appId is requested.
        if (!PxNetworkUtils.hasInternet(context)) {
            doFolderResponse(context, RESPONSE_NET_ERROR, appId, appType, null, context.getString(R.string.app_network_error));
            return;
        }

        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<FolderInfo> task = getClient(context).create(FolderServices.class)
                .getFolderInfo(appId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<FolderInfo>() {
            @Override
            public void onResponse(Response<FolderInfo> response) {
                if (response != null && response.getBody() != null) {
                    FolderInfo folderInfo = response.getBody();
                    PhX.log().i(TAG, "requestFolderInfo responseCode:" + response.getCode() + ",folderInfoCode:" + folderInfo
                            .getFolderCode());
                    // The folder code arrives as a string and is parsed with Integer.parseInt
                    // before comparing with the success code; on success the listener receives the
                    // folder data plus the appId that was requested.
                    if (Integer.parseInt(folderInfo.getFolderCode()) != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doFolderResponse(context, RESPONSE_FAILED, appId, appType, null, "");
                    } else {
                        doFolderResponse(context, RESPONSE_SUCCESS, appId, appType, folderInfo, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestFolderInfo failed-->" + " response bodyis null,"
                                + "code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestFolderInfo failed-->" + " response body is null");
                    }
                    doFolderResponse(context, RESPONSE_FAILED, appId, appType, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestFolderInfo failed-->" + t.getMessage());
                doFolderResponse(context, RESPONSE_EXCEPTION, appId, appType, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取资源列表---从文件夹进入资源列表
     *
     * @param context  上下文
     * @param folderId 文件夹Id
     * @param appType  应用类型
     */
    public static void getResourceInfo(final Context context, final String folderId, final int appType) {

        // Requests the resources of one folder without a connectivity check; folderId travels
        // through to the success callback, while the listener is looked up by appType.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<ResourceInfoByFolder> task = getClient(context).create(ResourceByFolderServices.class)
                .getResourceByFolderInfo(folderId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<ResourceInfoByFolder>() {
            @Override
            public void onResponse(Response<ResourceInfoByFolder> response) {
                if (response != null && response.getBody() != null) {
                    ResourceInfoByFolder resourceInfoByFolder = response.getBody();
                    PhX.log().i(TAG, "RequestResourceInfo responseCode:" + response.getCode() + ",RequestResourceInfoCode:" + resourceInfoByFolder
                            .getCode());
                    if (Integer.parseInt(resourceInfoByFolder.getCode()) != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doResourceResponse(context, RESPONSE_FAILED, folderId, appType, null, "");
                    } else {
                        doResourceResponse(context, RESPONSE_SUCCESS, folderId, appType, resourceInfoByFolder, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + "response body is null,"
                                + "code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "RequestResourceInfo failed-->" + " response body is null");
                    }
                    doResourceResponse(context, RESPONSE_FAILED, folderId, appType, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "RequestResourceInfo failed-->" + t.getMessage());
                doResourceResponse(context, RESPONSE_EXCEPTION, folderId, appType, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取资源列表---从APP列表进入资源列表
     *
     * @param context 上下文
     * @param appId   应用Id
     */
    public static void getAllResourceInfo(final Context context, final String appId) {
        // Offline, the net error is delivered and the method returns only when a listener is
        // registered for this appId; with no listener for that id it carries on to build and send
        // the request.
        if (!PxNetworkUtils.hasInternet(context)) {
            if (null != resourceByAppListener.get(appId)) {
                doAllResourceResponse(context, RESPONSE_NET_ERROR, appId, null, context.getString(R.string.app_network_error));
                return;
            }
        }
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<ResourceInfoByApp> task = getClient(context).create(AllResourceServices.class)
                .getAllResourceByAppId(appId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<ResourceInfoByApp>() {
            @Override
            public void onResponse(Response<ResourceInfoByApp> response) {
                if (response != null && response.getBody() != null) {
                    ResourceInfoByApp resourceInfoByApp = response.getBody();
                    PhX.log().i(TAG, "requestAllResourceInfo responseCode:" + response.getCode() + ",ResourceInfoByAppCode:" +
                            resourceInfoByApp.getCode());
                    // The body code is a string parsed to int; success hands the listener
                    // info.getData() together with the appId.
                    if (Integer.parseInt(resourceInfoByApp.getCode()) != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        doAllResourceResponse(context, RESPONSE_FAILED, appId, null, "");
                    } else {
                        doAllResourceResponse(context, RESPONSE_SUCCESS, appId, resourceInfoByApp, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestAllResourceInfo failed--> responsebody is null," +
                                "code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestAllResourceInfo failed--> response body is null");
                    }
                    doAllResourceResponse(context, RESPONSE_FAILED, appId, null, "");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestAllResourceInfo failed-->" + t.getMessage());
                doAllResourceResponse(context, RESPONSE_EXCEPTION, appId, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取资源详细信息
     *
     * @param context    上下文
     * @param resourceId 资源Id
     */
    public static void getResourceDetail(final Context context, final String resourceId) {

        // Fetches one resource's details with no connectivity check and reports through the single
        // detail listener, which is read again on the UI thread before each call.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<ResourceInfo> task = getClient(context).create(ResourceInfoServices.class)
                .getResourceDetail(resourceId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<ResourceInfo>() {
            @Override
            public void onResponse(final Response<ResourceInfo> response) {
                if (response != null && response.getBody() != null) {
                    final ResourceInfo resourceInfo = response.getBody();
                    PhX.log().i(TAG, "requestResource response code:" + response.getCode() + ",resourceCode:" +
                            resourceInfo.getResourceCode());

                    // A wrong code is reported as a failure only when a listener is set; with no
                    // listener the else branch runs, finds no listener and does nothing, so both
                    // paths end silently.
                    if (resourceInfo.getResourceCode() != PortalConstant.PARTNER360_SUCCESS_CODE && getResourceDetailListener() != null) {
                        requestResourceFailed(context.getResources().getString(R.string.app_request_failed));
                    } else {
                        if (getResourceDetailListener() != null) {
                            PxThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getResourceDetailListener().onSuccessDetail(resourceInfo.getResourceData());
                                    PhX.log().i(TAG, "requestResource success");
                                }
                            });
                        }
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestResource failed--> response body is null,code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestResource failed-->response is null");
                    }
                    requestResourceFailed(context.getResources().getString(R.string.app_request_failed));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestResource onFailed:" + t.getMessage());
                requestResourceFailed(t.getMessage());
            }
        });
    }

    /**
     * 请求获取资源属性信息
     *
     * @param context    上下文
     * @param resourceId 资源Id
     */
    public static void getResourceAttribute(final Context context, final String resourceId) {
        // Fetches attributes for one resource; success delivers resourceAttribute.getData() on the
        // UI thread, a wrong code or empty body posts onFailedAttributeDetail with the generic
        // text.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<ResourceAttribute> task = getClient(context).create(ResourceAttributeServices.class)
                .getResourceAttribute(resourceId, cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<ResourceAttribute>() {
            @Override
            public void onResponse(final Response<ResourceAttribute> response) {
                if (response != null && response.getBody() != null) {
                    final ResourceAttribute resourceAttribute = response.getBody();
                    PhX.log().i(TAG, "requestResourceAttribute responseCode:" + response.getCode() + ",resourceAttributeCode:" +
                            resourceAttribute.getCode());
                    if (resourceAttribute.getCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        requestResourceAttributeFailed(context.getResources().getString(R.string.app_request_failed));
                    } else {
                        if (getResourceDetailListener() != null) {
                            PxThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getResourceDetailListener().onSuccessAttributeDetail(resourceAttribute.getData());
                                    PhX.log().i(TAG, "requestResourceAttribute success");
                                }
                            });
                        }
                    }
                } else {
                    requestResourceAttributeFailed(context.getResources().getString(R.string.app_request_failed));
                    if (response != null) {
                        PhX.log().e(TAG, "requestResourceAttribute failed-->" + "response body is null,code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestResourceAttribute failed-->response is null");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failure is posted to the UI thread and calls the detail listener
                // directly with the throwable's message.
                PxThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhX.log().e(TAG, "requestResourceAttribute onFailed:" + t.getMessage());
                        getResourceDetailListener().onFailedAttributeDetail(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Fetches the fold-phone device list with no connectivity check; the body code is a string
     * parsed to int.
     */
    public static void getFoldPhoneInfo(final Context context) {
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<FoldPhoneInfo> task = getClient(context).create(GetFoldPhoneServices.class)
                .getFoldPhone(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<FoldPhoneInfo>() {
            @Override
            public void onResponse(Response<FoldPhoneInfo> response) {
                if (response != null && response.getBody() != null) {
                    FoldPhoneInfo foldPhoneInfo = response.getBody();
                    PhX.log().i(TAG, "requestFoldPhoneInfo responseCode:" + response.getCode() + ",phoneInfoCode:" +
                            foldPhoneInfo.getFoldPhoneCode());
                    // Since doFoldPhoneResponse checks the listener again, a wrong code with no
                    // listener falls into the success branch and still produces no callback.
                    if (Integer.parseInt(foldPhoneInfo.getFoldPhoneCode()) != PortalConstant.PARTNER360_SUCCESS_CODE && getFoldPhoneListener() != null) {
                        doFoldPhoneResponse(context, RESPONSE_FAILED, null, "");
                    } else {
                        doFoldPhoneResponse(context, RESPONSE_SUCCESS, foldPhoneInfo, "");
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "FoldPhoneInfo failed--> response body is null,code:" + response.getCode());
                        doFoldPhoneResponse(context, RESPONSE_FAILED, null, "");
                    } else {
                        PhX.log().e(TAG, "FoldPhoneInfo failed--> response body is null");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestFoldPhoneInfo failed-->" + t.getMessage());
                doFoldPhoneResponse(context, RESPONSE_EXCEPTION, null, t.getMessage());
            }
        });
    }

    /**
     * 请求获取应用主页-第一层数据
     *
     * @param context 上下文
     */
    public static void getPortalTopData(final Context context) {
        // Loads the first layer of the portal catalog and then chains straight into the second:
        // after posting onSuccessTopSecond, it filters the first entry's sub-catalogs with
        // getSecondTitleList and requests the first remaining one through getPortalList. A wrong
        // body code only shows a toast; empty bodies and transport failures call onFailedTopSecond
        // from the client thread.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<PortalData> task = getClient(context)
                .create(PortalTopServices.class).getPortalData(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<PortalData>() {
            @Override
            public void onResponse(Response<PortalData> response) {
                if (response != null && response.getBody() != null) {
                    final PortalData portalData = response.getBody();
                    PhX.log().i(TAG, "requestPortalTopData responseCode:" + response.getCode() + ",PortalDataCode:" + portalData
                            .getCode());
                    if (portalData.getCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        CommonUtils.showToast(context, R.string.app_request_failed);
                    } else {
                        if (getNetWorkPortalListener() != null) {
                            PxThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getNetWorkPortalListener().onSuccessTopSecond(portalData);
                                    PhX.log().i(TAG, "requestPortalTopData success");
                                }
                            });
                        }
                        // Only the first top-level entry is examined, and only the first surviving
                        // sub-catalog is loaded; the others wait for the screen to request them.
                        List<PortalDataBean> secondTitleList = portalData.getData().get(0).getBusinessCatalogEntityList();
                        secondTitleList = getSecondTitleList(secondTitleList);
                        if (!secondTitleList.isEmpty()) {
                            getPortalList(context, secondTitleList.get(0));
                        }
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestPortalTopData failed-->" + "response body is null,code:" + response
                                .getCode());
                    } else {
                        PhX.log().e(TAG, "requestPortalTopData failed-->response is null");
                    }
                    if (null != getNetWorkPortalListener()) {
                        getNetWorkPortalListener().onFailedTopSecond(context.getResources().getString(R.string.app_request_failed));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "requestPortalTopData onFailed:" + t.getMessage());
                if (null != getNetWorkPortalListener()) {
                    getNetWorkPortalListener().onFailedTopSecond(context.getResources().getString(R.string.app_request_failed));
                }
            }
        });
    }

    /**
     * Keeps the sub-catalogs that lead to at least one app, in their original order. An entry is
     * kept when its own appNum is non-zero, or when it is zero but its children's appNum values
     * sum to non-zero; the two cases exclude each other, so no entry is added twice. Example: A(3)
     * kept; B(0) with children 2 and 1 kept; C(0) with children 0 and 0 dropped; D(0) with no
     * children dropped. An empty input gives an empty list.
     */
    public static ArrayList<PortalDataBean> getSecondTitleList(List<PortalDataBean> secondTitleList) {
        ArrayList<PortalDataBean> mSecondTitleList = new ArrayList<>();
        for (PortalDataBean businessCatalogEntityList : secondTitleList) {
            if (businessCatalogEntityList.getAppNum() != 0) {
                mSecondTitleList.add(businessCatalogEntityList);
            }
            List<PortalDataBean> thirdTitleList = businessCatalogEntityList.getBusinessCatalogEntityList();
            if (thirdTitleList != null && thirdTitleList.size() > 0) {
                int totalAppNumber = 0;
                for (PortalDataBean entity : thirdTitleList) {
                    totalAppNumber += entity.getAppNum();
                }
                if (totalAppNumber != 0 && businessCatalogEntityList.getAppNum() == 0) {
                    mSecondTitleList.add(businessCatalogEntityList);
                }
            }
        }
        return mSecondTitleList;
    }

    /**
     * 请求获取应用主页-第二层数据
     *
     * @param context    上下文
     * @param dataChild 入参
     */
    public static void getPortalList(final Context context, PortalDataBean dataChild) {
        // Runs the request synchronously with execute on a ThreadPoolUtil worker instead of
        // enqueue; an IOException is logged and leaves response null, which falls into the failure
        // branch and posts onFailedThird.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<PortalData> task = getClient(context)
                .create(PortalListServices.class).getPortalListData(dataChild.getId(), cookie, CommonUtils.getCsrfToken());
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                Response<PortalData> response = null;
                try {
                    response = task.execute();
                } catch (IOException e) {
                    PhX.log().e(TAG, "requestPortalList error-->" + e.getMessage());
                }
                if (response != null && response.getBody() != null) {
                    PortalData portalData = response.getBody();
                    PhX.log().i(TAG, "requestPortalList responseCode:" + response.getCode() + ",PortalDataCode:" + portalData
                            .getCode());
                    // A wrong body code returns without any callback, so the screen is told
                    // neither success nor failure in that case.
                    if (portalData.getCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                        return;
                    }
                    List<PortalDataBean> info = portalData.getData();
                    final List<PortalItemBean> appInfoList = new ArrayList<>();
                    // Flattens the apps of the first data entry: if it has sub-catalogs their app
                    // lists are concatenated in order, otherwise its own app list is used.
                    // Example: sub-catalogs holding [a, b] and [c] give [a, b, c].
                    if (info != null && info.size() > 0) {
                        if (info.get(0).getBusinessCatalogEntityList().size() > 0) {
                            for (int i = 0; i < info.get(0)
                                    .getBusinessCatalogEntityList().size(); i++) {
                                appInfoList.addAll(info.get(0)
                                        .getBusinessCatalogEntityList().get(i).getAppEntityList());
                            }
                        } else {
                            appInfoList.addAll(info.get(0).getAppEntityList());
                        }
                    }
                    if (getNetWorkPortalListener() != null) {
                        PxThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getNetWorkPortalListener().onSuccessThird(appInfoList);
                                PhX.log().i(TAG, "requestPortalList success");
                            }
                        });
                    }
                } else {
                    if (response != null) {
                        PhX.log().e(TAG, "requestPortalList failed-->" + "response body is null,code:" + response.getCode());
                    } else {
                        PhX.log().e(TAG, "requestPortalList failed-->response is null");
                    }
                    PxThreadUtils.runOnUiThread(() -> {
                        if (null != getNetWorkPortalListener()) {
                            getNetWorkPortalListener().onFailedThird(context.getResources().getString(R.string.app_request_failed));
                        }
                    });
                }
            }
        });
    }

    /**
     * 切换默认租户ID
     *
     * @param context      上下文
     * @param defaultTenantId 租户ID
     */
    public static void switchDefaultId(final Context context, final int defaultTenantId) {
        // Asks the server to make defaultTenantId the user's default tenant, running the request
        // synchronously on a worker thread; the tenant listener is called from that worker thread,
        // not the UI thread. Without locally stored user info it returns after logging, even when
        // the server accepted the switch.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final Submit<PortalSwitchUser> task = getClient(context)
                .create(DefaultIdSwitchService.class).switchDefaultId(defaultTenantId, cookie, CommonUtils.getCsrfToken());
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<PortalSwitchUser> response = task.execute();
                    if (response != null && response.getBody() != null) {
                        PortalSwitchUser portalSwitchUser = response.getBody();
                        PhX.log().i(TAG, "switchDefaultId responseCode:" + response.getCode() + ",switchUserCode:" +
                                portalSwitchUser.getCode());
                        UserInfoBean infoBean = CommonUtils.getUserInfo();
                        if (infoBean == null) {
                            PhX.log().e(TAG, "switchDefaultId bean is null");
                            return;
                        }

                        if (portalSwitchUser.getCode() != PortalConstant.PARTNER360_SUCCESS_CODE) {
                            PhX.log().i(TAG, portalSwitchUser.getMsg());
                            String errorMsg = portalSwitchUser.getMsg();
                            // When an error body is present it overrides the body's message: the
                            // bytes are decoded as UTF-8 JSON into an ErrorBean and its msg is
                            // what onFailed receives.
                            if (response.getErrorBody() != null) {
                                String json = new String(response.getErrorBody(), "UTF-8");
                                ErrorBean errorBean = GsonUtil.stringToBean(json, ErrorBean.class);
                                errorMsg = errorBean.getMsg();
                            }

                            if (getTenantChangeListener() != null) {
                                getTenantChangeListener().onFailed(errorMsg);
                            }
                        } else {
                            // The stored user info and user list are updated before onSuccess, so
                            // the listener already sees the new default tenant.
                            infoBean.setDefaultTenantId(defaultTenantId);
                            CommonUtils.setUserInfo(infoBean);
                            CommonUtils.updateUserList(infoBean);
                            if (getTenantChangeListener() != null) {
                                getTenantChangeListener().onSuccess();
                            }
                        }
                    } else {
                        PhX.log().e(TAG, "switchDefaultId failed--> response is null or body is null");
                    }
                } catch (IOException e) {
                    PhX.log().e(TAG, "switchDefaultId failed-->" + e.getMessage());
                }
            }
        });
    }

    /**
     * 判断是否下载
     *
     * @param context 上下文
     * @param item    文件信息
     * @param isStop  是否暂停
     */
    public static void pauseDownload(Context context, PortalItemBean item, boolean isStop) {
        // Scans the active downloads for one whose id matches the item; if several match, the last
        // one found wins. An unknown item starts a new download whatever isStop says; a known one
        // is paused when isStop is true and resumed otherwise.
        int position = -1;
        for (int i = 0; i < mDownloadFileList.size(); i++) {
            if (mDownloadFileList.get(i).getDownloadId().equals(item.getId())) {
                position = i;
            }
        }
        if (position == -1) {
            startDownload(context, item);
        } else {
            if (isStop) {
                mDownloadFileList.get(position).onPause();
            } else {
                mDownloadFileList.get(position).onStart();
            }
        }
    }

    /**
     * 开始下载app
     *
     * @param context  上下文
     * @param itemBean 文件信息
     */
    public static void startDownload(Context context, final PortalItemBean itemBean) {
        UserInfoBean infoBean = CommonUtils.getUserInfo();
        if (infoBean == null) {
            PhX.log().e(TAG, "startDownload infoBean is null");
            return;
        }
        String userFolder = infoBean.getUserId() + "/" + infoBean.getDefaultTenantId();
        String filePath = null;
        try {
            String fileDir = PortalConstant.getFilePath(context, userFolder);
            filePath = fileDir + itemBean.getNameCn() + ".zip";
            if (!isInsideDir(fileDir, filePath)) {
                PhX.log().e(TAG, "startDownload file name is invalid");
                return;
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            return;
        }

        DownLoadFile downLoadFile = new DownLoadFile(context, itemBean.getOffLineUrl(), filePath, itemBean);
        downLoadFile.setOnDownLoadListener(new DownLoadFile.DownLoadListener() {
            @Override
            public void getProgress(PortalItemBean downloadingAppItem, int length, long total) {
                updateProgress(downloadingAppItem, length, total);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onComplete() {

            }

        });
        // The download begins before its id is set and before it joins mDownloadFileList, so
        // pauseDownload can only find it once the next two lines have run.
        downLoadFile.downLoad();
        downLoadFile.setDownloadId(itemBean.getId());
        mDownloadFileList.add(downLoadFile);
    }

    /**
     * Both paths are made canonical, which resolves "." and ".." and links, and the target must
     * start with the base plus a separator. Example: base /data/app accepts /data/app/a.zip but
     * rejects /data/app2/a.zip and /data/app itself.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String basePath = new File(dir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Posts progress to the UI thread only when a download listener is set, but always records the
     * item through CommonUtils.updateDownLoadArray on the calling thread.
     */
    private static void updateProgress(final PortalItemBean itemBean, final int length, final long total) {
        if (netWorkDownloadListener != null) {
            PxThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getNetWorkDownloadListener().onUpdateProgress(itemBean, length, total);
                }
            });
        }
        CommonUtils.updateDownLoadArray(itemBean);
    }

    /**
     * 销毁下载
     */
    public static void destroyDownload() {
        // Every tracked download is destroyed before the list is cleared, so after this call
        // pauseDownload starts items afresh instead of resuming them.
        for (int i = 0; i < mDownloadFileList.size(); i++) {
            mDownloadFileList.get(i).onDestroy();
        }
        mDownloadFileList.clear();
    }

    /**
     * 登录请求
     * @param activity 页面
     * @param userName 用户名
     * @param pwd 密码
     */
    public static void login(Activity activity, String userName, String pwd) {
        // Signs in by user name and password through the PhX account module. A user not yet
        // registered with the SF service ("false") or flagged as needing registration ("1") is
        // sent to the SF verification flow on the activity; any other user continues to
        // interLoginCheck. A null user is reported as onFailed from the callback thread.
        PhX.account().loginSFByUserName(userName, pwd,new Callback<IPhxAccount.PxUser>() {
            @Override
            public void onSuccess(IPhxAccount.PxUser pxUser) {
                if(pxUser == null){
                    if (getNetWorkListener() != null) {
                        getNetWorkListener().onFailed(
                                activity.getResources().getString(R.string.app_login_failed));
                    }
                    return;
                }
                User user = (User)pxUser;
                String isSFReg = user.getIsSFReg();
                String needSFReg = user.getNeedSFReg();
                if("false".equals(isSFReg) || "1".equals(needSFReg)){
                    user.getMailAddr();
                    user.getPhoneNumber();
                    user.getAuType();
                    PhX.module(IPhxLoginLogic.class).startSFLoginVerify(activity);
                }else{
                    interLoginCheck(activity, pwd);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                requestFailed(msg);
                PhX.log().e(TAG, "login error--> code:"+code+",msg:"+msg);
            }
        });
    }
    /**
     * token登录获取信息
     *
     * @param activity 页面
     * @param pwd      密码
     */
    public static void interLoginCheck(final Activity activity, final String pwd) {
        // Offline, only a toast is shown and the login listener is not notified. Otherwise it
        // calls the login service with the current cookie, captures any variableToken cookie from
        // the response, and hands the response to dealResponse.
        if (!PxNetworkUtils.hasInternet(activity)) {
            CommonUtils.showToast(activity, R.string.app_network_error);
            return;
        }
        RestClient authClient = getClient(activity);

        final Submit<UserBean> task = authClient.create(LoginServices.class)
                .loginRequest(CommonUtils.getCookie());
        task.enqueue(new ResultCallback<UserBean>() {
            @Override
            public void onResponse(Response<UserBean> response) {
                Headers headers = response.getHeaders();
                List<String> cookies = headers.values("set-cookie");
                // Without a set-cookie list the login is reported as failed straight away and the
                // response body is not examined.
                if(cookies==null){
                    getNetWorkListener().onFailed(
                            activity.getResources().getString(R.string.app_request_failed));
                    return;
                }
                for(int i = 0 ; i < cookies.size() ; i++){
                    if(cookies.get(i).contains("variableToken")){
                        // The whole set-cookie header value, attributes included, is stored as the
                        // variable token; with several matching headers the last one wins.
                        String variableToken = headers.values("set-cookie").get(i);
                        CommonUtils.setVariableToken(variableToken);
                    }
                }
                handleLoginResponse(activity, response, pwd);
            }

            @Override
            public void onFailure(Throwable t) {
                requestFailed(t.getMessage());
                PhX.log().e(TAG, "check login failed:" + t.getMessage());
            }
        });
    }

    /**
     * 登录时客户端校验token是否失效
     *
     * @param activity 页面
     * @param cookie   cookie
     */
    public static void keepAlive(final Activity activity, final String cookie) {
        // Sends a keep-alive with the given cookie only when the cookie is non-empty and the
        // device is online; results are logged and no listener is told.
        if (PxStringUtils.isEmpty(cookie) || !PxNetworkUtils.hasInternet(activity)) {
            return;
        }
        final Submit<Void> task = getClient(activity)
                .create(KeepAliveServices.class).keepAlive(cookie);
        task.enqueue(new ResultCallback<Void>() {
            @Override
            public void onResponse(Response<Void> response) {
                if (response == null) {
                    PhX.log().e(TAG, "keepAlive-->response is null");
                    return;
                }
                if (response.getBody() == null) {
                    PhX.log().e(TAG, "keepAlive-->response body is null,code:" + response.getCode());
                }
                PhX.log().d(TAG, "request result --success0712");
            }

            @Override
            public void onFailure(Throwable t) {
                PhX.log().e(TAG, "keepAlive failed-->" + t.getMessage());
            }
        });
    }

    /**
     * 登录时检测是否隐私声明
     *
     * @param activity 页面
     * @param pwd      密码
     * @param user     用户信息
     */
    private static void privacyVersion(final Activity activity, final String pwd, final UserInfoBean user) {
        // First step of the privacy flow: fetches the current privacy statement version and passes
        // it with the user to agreePrivacy. An empty body is only logged; a transport failure
        // reaches the login listener through requestFailed.
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        final RestClient authClient = getClient(activity);
        Submit<PortPrivacy> task = authClient.create(PrivacyInfoServices.class)
                .getPrivacyVersion(cookie, CommonUtils.getCsrfToken());
        task.enqueue(new ResultCallback<PortPrivacy>() {
            @Override
            public void onResponse(Response<PortPrivacy> response) {
                if (response == null) {
                    PhX.log().e(TAG, "privacyVersion-->response is null");
                    return;
                }
                if (response.getBody() == null) {
                    PhX.log().e(TAG, "privacyVersion-->response body is null,code:" + response.getCode());
                } else {
                    PortPrivacy.PrivacyBean data = response.getBody().getData();
                    agreePrivacy(activity, pwd, user, data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                requestFailed(t.getMessage());
                PhX.log().e(TAG, "privacyVersion failed-->" + t.getMessage());
            }
        });
    }

    /**
     * 隐私声明
     *
     * @param activity    页面
     * @param pwd         密码
     * @param user        用户信息
     * @param privacyData 租户版本信息
     */
    private static void privacyAgree(final Activity activity, final String pwd, final UserInfoBean user, final PortPrivacy.PrivacyBean privacyData) {
        String cookie = CommonUtils.getCookie() + CommonUtils.getVariableToken();
        RestClient authClient = getClient(activity);
        final PrivacyRequest privacyRequest = new PrivacyRequest();
        privacyRequest.setUserId(user.getUserId());
        privacyRequest.setPrivacyVersion(privacyData.getPrivacyVersion());

        Submit<Void> task;
        // 1103 需要同意隐私声明，其余情况更新隐私声明
        if (user.getTenantStatusCode().equals("1103")) {
            // Tenant status "1103" submits a first agreement; any other status sends an update;
            // both carry the user id and the privacy version just fetched.
            task = authClient.create(PrivacyServices.class).submitPrivacyAgree(privacyRequest, cookie, CommonUtils.getCsrfToken());
        } else {
            task = authClient.create(PrivacyUpdateServices.class).privacyUpdate(privacyRequest, cookie, CommonUtils.getCsrfToken());
        }
        task.enqueue(new ResultCallback<Void>() {
            @Override
            public void onResponse(Response<Void> response) {
                if (response == null) {
                    PhX.log().e(TAG, "privacyAgree-->response is null");
                    return;
                }
                int code = response.getCode();
                PhX.log().i(TAG, "privacyAgree code-->" + code);
                // HTTP 200 restarts the login with interLoginCheck, which goes back through
                // dealResponse; any other status is reported to the login listener with the HTTP
                // message.
                if (code == HttpURLConnection.HTTP_OK) {
                    interLoginCheck(activity, pwd);
                } else {
                    requestFailed(response.getMessage());
                    PhX.log().e(TAG, "privacyAgree requestFailed-->" + response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                requestFailed(e.getMessage());
                PhX.log().e(TAG, "privacyAgree onFailed-->" + e.getMessage());
            }
        });
    }

    /**
     * 开始下载升级apk
     *
     * @param context 上下文
     * @param appUrl  apk 地址
     */
    public static void startDownloadApk(Context context, String appUrl, DownloadUtil.OnDownloadListener onDownloadListener) {
        // Downloads the update APK for the running variant into its update directory under the
        // fixed variant file name, after passing the URL through CommonUtils.checkToUmagUrl. Null
        // context, empty URL or a failed directory lookup log and return without calling the
        // listener.
        if (context == null || TextUtils.isEmpty(appUrl)) {
            PhX.log().e(TAG, "Download apk failed,context or appUrl error");
            return;
        }
        String saveDir = null;
        try {
            saveDir = PortalConstant.getFilePath(context,
                    getUpdateFile(Partner360LibraryApplication.isIsFiveGSail()));
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        if (saveDir == null) {
            PhX.log().e(TAG, "Download apk failed,download filePath is null.");
            return;
        }
        String appUrlTmp = CommonUtils.checkToUmagUrl(appUrl);
        DownloadUtil.get().download(appUrlTmp,
                saveDir,
                getUpdateFileName(Partner360LibraryApplication.isIsFiveGSail()),
                onDownloadListener);
    }

    /**
     * 下载应用索引文件
     *
     * @param context  上下文
     * @param advUrl   url
     */
    private static void startDownloadIndex(Context context, String advUrl) {
        // Saves the portal index as "index.text" under user/<default tenant id>, or under user/0
        // when no user is saved; on success the file is parsed and offered to the portal listener
        // through handleDownloadIndex.
        UserInfo savedUserInfo = PhxShareUtil.INSTANCE.getUserInfo();
        String advFileDir = getDownloadFilePath(context, savedUserInfo != null ? savedUserInfo.getDefaultTenantId() : null);
        if (advFileDir == null) {
            return;
        }
        DownloadUtil.get().download(advUrl,
                advFileDir,
                "index.text",
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        handleDownloadIndex(file);
                        PhX.log().i(TAG, "startDownloadIndex success");
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {
                        PhX.log().e(TAG, "StartDownloadIndex failed:" + errMsg);
                    }
                }
        );
    }


    /**
     * 下载广告
     *
     * @param context       上下文
     * @param advertisement 广告信息
     * @param tenantId      租户ID
     */
    public static void startDownloadAdvertisement(Context context, Advertisement advertisement, Integer tenantId) {
        // Downloads an ad's image or video into the tenant's folder, as adv.png or adv.mp4.
        // Missing context or URL, no folder, or an unknown ad type stop before downloading. On
        // success the file's canonical path is stored on the advertisement, which is saved as
        // JSON, and its version is stored under a tenant-specific key.
        String advUrl = advertisement.getPlayUrl();
        if (context == null || advUrl == null || advUrl.isEmpty()) {
            PhX.log().e(TAG, "Download advertisement failed,check context or playUrl~");
            return;
        }
        String advFileDir = getDownloadFilePath(context, tenantId);
        if (advFileDir == null) {
            PhX.log().e(TAG, "Download advertisement failed,download filePath is null~");
            return;
        }
        String advFileName = getAdvFileName(advertisement.getAdvType());
        if (advFileName == null) {
            PhX.log().e(TAG, "Download advertisement failed,download fileName is null~");
            return;
        }
        advUrl = CommonUtils.checkToUmagUrl(advUrl);
        DownloadUtil.get().download(advUrl,
                advFileDir,
                advFileName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        if (file != null) {
                            try {
                                String advLocalPath = file.getCanonicalPath();
                                advertisement.setLocalPath(advLocalPath);
                                String advJson = GsonUtil.beanToString(advertisement);
                                PhxShareUtil.INSTANCE.putShareValue("KEY_ADV_DETAIL_JSON", advJson);
                                // The version key embeds the tenant id as text: tenant 12 gives
                                // "KEY_ADV_VERSION_12", and a null tenantId gives
                                // "KEY_ADV_VERSION_null" because String.valueOf takes the Object
                                // overload for an Integer.
                                PhxShareUtil.INSTANCE.putShareValue("KEY_ADV_VERSION_" + String.valueOf(tenantId), advertisement.getVersion());
                                PhX.log().i(TAG, "download adv success, advJson:" + advJson);
                            } catch (IOException e) {
                                PhX.log().e(TAG, "download adv success, getCanonicalPath failed: " + e);
                            }
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {
                        PhX.log().d(TAG, "onDownloading ===> progress:" + progress);
                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {
                        PhX.log().e(TAG, "onDownloadFailed ===> errMsg:" + errMsg);
                    }
                }
        );
    }

    /**
     * 下载当前默认租户的图标
     *
     * @param context 上下文
     */
    public static void startDownloadTenantIcon(Context context) {
        // Adds the default tenant to the comma-separated tenant list if it is missing, then
        // downloads that tenant's logo. Examples: "" becomes "7", "3,5" becomes "3,5,7" for
        // default tenant 7, and "3,7" is left as is. The logo is saved as logo<id>.png under
        // userId/defaultTenantId.
        String tenantString = CommonUtils.getTenantString();
        String[] tenantIds = tenantString.split(",");
        if (StringUtils.isEmpty(tenantString)) {
            tenantString = String.valueOf(Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId());
        } else if (!Arrays.asList(tenantIds)
                .contains(String.valueOf(Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId()))) {
            tenantString = tenantString + ","
                    + String.valueOf(Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId());
        }
        CommonUtils.updateTenantArray(tenantString);
        String logoUrl = "";
        // The logo URL is taken from the tenant whose id equals the default tenant id and gets an
        // "https:" prefix; if none matches it stays empty.
        for (TenantInfo tenantInfo : Partner360LibraryApplication.getUserInfoBean().getTenants()) {
            if (Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId() == tenantInfo.getId()) {
                logoUrl = "https:" + tenantInfo.getLogoUrl();
            }
        }
        String saveDir;
        try {
            saveDir = PortalConstant.getFilePath(context,
                    Partner360LibraryApplication.getUserInfoBean().getUserId() + "/"
                    + Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId());
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            saveDir = null;
        }
        DownloadUtil.get().download(logoUrl,
                saveDir,
                "logo" + Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId() + ".png",
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        PhX.log().i(TAG, "\u4e0b\u8f7d\u56fe\u6807\u6210\u529f");
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {
                        PhX.log().e(TAG, "\u4e0b\u8f7d\u56fe\u6807\u5931\u8d25:" + errMsg);
                    }
                }
        );
    }

    /**
     * Resolves the per-tenant download folder "user/<tenantId>". With no saved user info it
     * returns the "user/0" folder regardless of tenantId; a null tenantId also becomes 0, so
     * tenant 12 gives "user/12". An IOException from getFilePath is logged and null is returned,
     * which every caller treats as abort.
     */
    private static String getDownloadFilePath(Context context, Integer tenantId) {
        String advFileDir = null;
        try {
            if(PhxShareUtil.INSTANCE.getUserInfo() == null) {
                return PortalConstant.getFilePath(context, "user/0");
            }
            if (tenantId == null) {
                tenantId = 0;
            }
            advFileDir = PortalConstant.getFilePath(context, "user/" + tenantId);
        } catch (IOException e) {
            PhX.log().e(TAG, "getDownloadFilePath error:" + e.getMessage());
        }
        return advFileDir;
    }

    /**
     * Maps the ad type to a fixed file name: image gives adv.png, video gives adv.mp4, and any
     * other type gives null, which callers treat as a reason to stop.
     */
    public static String getAdvFileName(int advType) {
        String advFileName = null;
        if (advType == Constants.ADV_TYPE_IMAGE) {
            advFileName = "adv.png";
        } else if (advType == Constants.ADV_TYPE_VIDEO) {
            advFileName = "adv.mp4";
        }
        return advFileName;
    }

    /**
     * 切换广告
     *
     * @param tenantId 租户ID
     * @param adv      广告信息
     */
    public static boolean changeAdvByTenantId(Integer tenantId, Advertisement adv) {
        // Switches the active ad to one already downloaded for a tenant without downloading
        // anything: it rebuilds the local path as folder plus file name, the same way the download
        // stored it, and saves the ad JSON. Returns false only when the folder or file name cannot
        // be resolved; it does not check that the file exists.
        String advFileDir = getDownloadFilePath(Partner360LibraryApplication.getAppContext(), tenantId);
        if (advFileDir == null) {
            return false;
        }
        String advFileName = getAdvFileName(adv.getAdvType());
        if (advFileName == null) {
            return false;
        }
        String advLocalPath = advFileDir + advFileName;
        adv.setLocalPath(advLocalPath);
        String advJson = GsonUtil.beanToString(adv);
        PhxShareUtil.INSTANCE.putShareValue("KEY_ADV_DETAIL_JSON", advJson);
        return true;
    }

    /**
     * 使用本地保存的证书构建TrustManager
     */
    private static TrustManager[] getLocalTrustManagers() {
        // Builds trust managers from certificates saved on the device: each stored certificate
        // entry is read as X.509 and added to an empty key store under the alias "anchor" plus its
        // index. Returns null when no certificates are stored or when any read or parse fails,
        // which sends getTrustManagers to the bundled certificates.
        TrustManager[] trustManagers = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            List<CertificateInfoData> certificateData = CertificateUtil.getLocalCertificateInfoSp();
            if (certificateData == null || certificateData.isEmpty()) {
                return null;
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (int i = 0; i < certificateData.size(); i++) {
                keyStore.setCertificateEntry("anchor" + i,
                        certificateFactory.generateCertificate(
                                CertificateUtil.getInputLocalCertificateStream(certificateData.get(i).getUpdateTitleCn())));
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return trustManagers;
    }

    /**
     * Creates a TLS context that uses only the chosen trust managers and no client key managers;
     * returns null when no trust managers are available or the context cannot be initialised.
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        TrustManager[] trustManagers = getTrustManagers(context);
        if (trustManagers == null) {
            return null;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            PhX.log().e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Prefers the certificates stored on the device unless CertificateUtil asks for raw ones, and
     * falls back to the five certificates bundled as raw resources when the stored ones are not
     * used or give nothing.
     */
    public static TrustManager[] getTrustManagers(Context context) {
        TrustManager[] trustManagers = null;
        // 不加载raw证书时优先使用本地保存的证书
        if (!CertificateUtil.isLoadRawCertificate()) {
            trustManagers = getLocalTrustManagers();
            if (trustManagers != null) {
                PhX.log().i(TAG, "getSslSocketFactory use local SSLSocketFactory");
                return trustManagers;
            }
        }
        PhX.log().i(TAG, "getSslSocketFactory use raw SSLSocketFactory");
        // try-with-resources closes all five streams even if parsing fails; any failure leaves
        // trustManagers null, so getSSLSocketFactory returns null as well.
        try (InputStream inputStream1 = context.getResources().openRawResource(R.raw.from_ext_inter);
             InputStream inputStream2 = context.getResources().openRawResource(R.raw.it_enter_prise_ca);
             InputStream inputStream3 = context.getResources().openRawResource(R.raw.it_root_ca);
             InputStream inputStream4 = context.getResources().openRawResource(R.raw.from_ext_root);
             InputStream inputStream5 = context.getResources().openRawResource(R.raw.w3m_huawei_com)) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca1 = certificateFactory.generateCertificate(inputStream1);
            Certificate ca2 = certificateFactory.generateCertificate(inputStream2);
            Certificate ca3 = certificateFactory.generateCertificate(inputStream3);
            Certificate ca4 = certificateFactory.generateCertificate(inputStream4);
            Certificate ca5 = certificateFactory.generateCertificate(inputStream5);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("anchor1", ca1);
            keyStore.setCertificateEntry("anchor2", ca2);
            keyStore.setCertificateEntry("anchor3", ca3);
            keyStore.setCertificateEntry("anchor4", ca4);
            keyStore.setCertificateEntry("anchor5", ca5);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return trustManagers;
    }

    /**
     * Uses the base URL set through setBaseUrl, or the default domain when none is set.
     */
    public static RestClient getClient(Context context) {
        String baseUrl = NetWorkUtil.getBaseUrl();
        if (baseUrl == null) {
            baseUrl = PortalConstant.REQUEST_DOMAIN;
        }
        return getClient(context, baseUrl);
    }

    /**
     * Builds a new HTTP client for every request, so certificates are reloaded and the interceptor
     * gets the current context each time. The client adds CookieInvalidInterceptor, uses the
     * trust-store-based socket factory with SSLSocketClient's X509 trust manager, and converts
     * JSON with a plain Gson instance.
     */
    private static RestClient getClient(Context context, String baseUrl) {
        SSLSocketFactory sslSocketFactory = getSSLSocketFactory(context);
        HttpClient.Builder clientBuilder = PhX.network().buildClient()
                .addInterceptor(new CookieInvalidInterceptor(context))
                .sslSocketFactory(sslSocketFactory, SSLSocketClient.getTrustX509Manager());
        // NO_PROXY makes connections go directly to the server and ignore any proxy configured on
        // the device.
        clientBuilder.proxy(Proxy.NO_PROXY);
        RestClient.Builder restBuilder = PhX.network().create(baseUrl, clientBuilder.build());
        // 设置Json转换工厂
        restBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return restBuilder.build();
    }

    /**
     * Used on every getToken failure; clears cookies, token and mtoken but, unlike loginOut,
     * leaves the IDaaS trace id in place.
     */
    private static void resetCredentials() {
        clearCookieAndToken();
    }

    private static void clearCookieAndToken() {
        CookieUtils.removeAllCookie();
        TokenUtil.setToken("");
        TokenUtil.setMtoken("");
    }

    /**
     * Picks the update subdirectory for the running variant: the five-G-sail folder when the flag
     * is set, otherwise the three-cloud-partner folder.
     */
    private static String getUpdateFile(boolean isFiveGSailEnable) {
        String updateFile;
        if (isFiveGSailEnable) {
            updateFile = UPDATE_FILE_FIVE_G_SAIL;
        } else {
            updateFile = UPDATE_FILE_3_CLOUD_PARTNER;
        }
        return updateFile;
    }

    /**
     * Returns the APK file name matching the directory chosen by getUpdateFile for the same flag.
     */
    private static String getUpdateFileName(boolean isFiveGSailEnable) {
        String updateFileName;
        if (isFiveGSailEnable) {
            updateFileName = UPDATE_FILE_NAME_FIVE_G_SAIL;
        } else {
            updateFileName = UPDATE_FILE_NAME_3_CLOUD_PARTNER;
        }
        return updateFileName;
    }

    private static String getProSchemeName(boolean isFiveGSailEnable) {
        String proSchemeName;
        if (isFiveGSailEnable) {
            proSchemeName = PRO_SCHEME_FIVE_G_SAIL;
        } else {
            proSchemeName = PRO_SCHEME_3_CLOUD_PARTNER;
        }
        return proSchemeName;
    }

    /**
     * 获取安装apk的意图
     *
     * @param context 上下文
     * @param file    APK文件
     */
    public static Intent getInstallIntent(Context context, File file) {
        // Returns null if the APK file does not exist or the FileProvider cannot produce a content
        // URI. The authority is the variant's scheme plus ".provider", so it must match a provider
        // declared by the app. NEW_TASK allows launching from a non-activity context, and the read
        // grant lets the package installer open the content URI.
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String proSchemeName = getProSchemeName(Partner360LibraryApplication.isIsFiveGSail());
            Uri contentUri = FileProvider.getUriForFile(context, proSchemeName + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            return intent;
        } catch (Exception e) {
            PhX.log().e(TAG, "installAPK Exception");
        }
        return null;
    }

    /**
     * 切换服务端URL
     *
     * @param baseUrl 服务端地址
     */
    public static void setBaseUrl(String baseUrl) {
        // Takes effect for requests built afterwards through getClient(Context); requests already
        // created keep their old address.
        NetWorkUtil.mBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * 设置请求结果的监听
     *
     */
    public static void setOnNetWorkRequestListener(onNetWorkRequestListener listener) {
        // Replaces the single login listener; passing null means later login results are dropped.
        NetWorkUtil.netWorkListener = listener;
    }

    /**
     * 设置切换租户的监听
     *
     */

    public static void setOnTenantChangeListener(onTenantChangeListener listener) {
        tenantChangeListener = listener;
    }

    /**
     * 设置下载文件的监听
     *
     */
    public static void setOnNetWorkDownLoadListener(onNetWorkDownloadListener listener) {
        NetWorkUtil.netWorkDownloadListener = listener;
    }

    public static void setOnNetWorkPortListener(onNetWorkPortalListener listener) {
        NetWorkUtil.netWorkPortalListener = listener;
    }

    public static void setOnWhiteListListener(onWhiteListListener listener) {
        whiteListListener = listener;
    }

    /**
     * Adds or replaces the listener for one category name; this setter never removes an entry, so
     * a screen that goes away stays reachable through its key until it is overwritten.
     */
    public static void setOnCategoryListener(onCategoryListener listener, String categoryName) {
        categoryListener.put(categoryName, listener);
    }


    public static void setOnRecommendListener(onRecommendListener listener) {
        recommendListener = listener;
    }

    /**
     * The key must equal the typeId later passed to getAppInfo, or the result finds no listener.
     */
    public static void setOnAppListener(onAppListener listener, int typeId) {
        appListener.put(typeId, listener);
    }

    public static void setOnBannerListener(onBannerListener listener) {
        bannerListener = listener;
    }

    public static void setOnFoldPhoneListener(onFoldPhoneListener listener) {
        foldPhoneListener = listener;
    }

    /**
     * Keyed by appType; getFolderInfo must be called with the same appType for the result to be
     * delivered.
     */
    public static void setOnFolderListener(onFolderListener listener, int appType) {
        folderListener.put(appType, listener);
    }

    public static void setOnResourceByAppListener(onResourceByAppListener listener, String appId) {
        resourceByAppListener.put(appId, listener);

    }

    /**
     * Keyed by appType, matching the appType given to getResourceInfo.
     */
    public static void setOnResourceByFolderListener(onResourceByFolderListener listener, int appType) {
        resourceByFolderListener.put(appType, listener);
    }

    public static void setOnResourceDetailListener(onResourceDetailListener listener) {
        resourceDetailListener = listener;
    }


    /**
     * Result of the token sign-in and refresh flows; the success callback receives an empty string
     * in both loginWithToken and refreshLoginToken, so the cookie must be read from the cookie
     * store.
     */
    public interface OnCheckTokenListener {
        void onLoginWithTokenSuccess(String cookie);
        void onLoginWithTokenFailed(String failedMsg);
    }

    private static onNetWorkRequestListener getNetWorkListener() {
        return netWorkListener;
    }

    private static onNetWorkPortalListener getNetWorkPortalListener() {
        return netWorkPortalListener;
    }

    private static onNetWorkDownloadListener getNetWorkDownloadListener() {
        return netWorkDownloadListener;
    }

    private static onTenantChangeListener getTenantChangeListener() {
        return tenantChangeListener;
    }

    private static onRecommendListener getRecommendListener() {
        return recommendListener;
    }

    private static onBannerListener getBannerListener() {
        return bannerListener;
    }

    private static onFoldPhoneListener getFoldPhoneListener(){
        return foldPhoneListener;
    }

    private static onResourceDetailListener getResourceDetailListener() {
        return resourceDetailListener;
    }

    private static onWhiteListListener getWhiteListListener() {
        return whiteListListener;
    }

    /**
     * Runs on the UI thread and looks up the listener for appId only then, doing nothing if none
     * is registered. SUCCESS passes the data list with the appId, NET_ERROR and EXCEPTION map to
     * onException 10000 and 10001, and FAILED sends the generic request-failed text, ignoring
     * errorMsg.
     */
    private static void doAllResourceResponse(final Context context, final int responseCode, final String appId,
                                              final ResourceInfoByApp info, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != resourceByAppListener.get(appId)) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            resourceByAppListener.get(appId)
                                    .onSuccessResourceInfo(info.getData(), appId);
                            break;
                        case RESPONSE_NET_ERROR:
                            resourceByAppListener.get(appId)
                                    .onException(10000, errorMsg);
                            break;
                        case RESPONSE_EXCEPTION:
                            resourceByAppListener.get(appId)
                                    .onException(10001, errorMsg);
                            break;
                        case RESPONSE_FAILED:
                            resourceByAppListener.get(appId)
                                    .onFailedResourceInfo(context.getResources().getString(R.string.app_request_failed), appId);
                            break;
                        default:
                    }
                }
            }
        });
    }

    /**
     * Same dispatch as the other keyed responders, keyed by appType; on success the appId from the
     * request is passed through with the folder data.
     */
    private static void doFolderResponse(final Context context, final int responseCode, final String appId,
                                         final int appType, final FolderInfo info, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != folderListener.get(appType)) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            folderListener.get(appType).onSuccessFolderInfo(info.getFolderData(), appId);
                            break;
                        case RESPONSE_NET_ERROR:
                            folderListener.get(appType).onException(10000, errorMsg);
                            break;
                        case RESPONSE_EXCEPTION:
                            folderListener.get(appType).onException(10001, errorMsg);
                            break;
                        case RESPONSE_FAILED:
                            folderListener.get(appType)
                                    .onFailedFolderInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        default:
                    }
                }
            }
        });
    }

    /**
     * Has no NET_ERROR case, so that status would reach the default branch and notify nothing;
     * getResourceInfo never produces it. EXCEPTION maps to the message-only onException.
     */
    private static void doResourceResponse(final Context context, final int responseCode, final String appId,
                                           final int appType, final ResourceInfoByFolder info, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != resourceByFolderListener.get(appType)) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            resourceByFolderListener.get(appType).onSuccessResourceByFolderInfo(info.getData(), appId);
                            break;
                        case RESPONSE_FAILED:
                            resourceByFolderListener.get(appType)
                                    .onFailedResourceByFolderInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            resourceByFolderListener.get(appType)
                                    .onException(errorMsg);
                            break;
                        default:
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the UI thread to the single whitelist listener; here a failure passes the
     * errorMsg chosen by getIsWhiteList, not a fixed text.
     */
    private static void doWhiteListResponse(int responseCode, final WhiteListInfo whiteListInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != getWhiteListListener()) {
                    switch (responseCode) {
                        case RESPONSE_FAILED:
                            getWhiteListListener().onFailedWhiteList(errorMsg);
                            break;
                        case RESPONSE_SUCCESS:
                            getWhiteListListener().onSuccessWhiteList(whiteListInfo);
                            break;
                        case RESPONSE_EXCEPTION:
                            getWhiteListListener().onException(10001, errorMsg);
                            break;
                        case RESPONSE_NET_ERROR:
                            getWhiteListListener().onException(10000, errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Looks up the listener by category name on the UI thread; FAILED always shows the generic
     * request-failed text, while the exception and network cases carry errorMsg.
     */
    private static void doCategoryResponse(final Context context, final int responseCode, final String categoryName,
                                           final CategoryInfo categoryInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != categoryListener.get(categoryName)) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            categoryListener.get(categoryName).onSuccessCategoryInfo(categoryInfo.getData());
                            break;
                        case RESPONSE_FAILED:
                            categoryListener.get(categoryName)
                                    .onFailedCategoryInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            categoryListener.get(categoryName)
                                    .onException(10001, errorMsg);
                            break;
                        case RESPONSE_NET_ERROR:
                            categoryListener.get(categoryName)
                                    .onException(10000, errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Passes the app content and the data's app total, which the listener receives as its
     * totalPage argument.
     */
    private static void doAppResponse(final Context context, final int responseCode, final int typeId,
                                      final AppInfo appInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != appListener.get(typeId)) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            appListener.get(typeId).onSuccessAppInfo(appInfo.getData().getAppContent(),
                                    appInfo.getData().getAppTotal());
                            break;
                        case RESPONSE_FAILED:
                            appListener.get(typeId)
                                    .onFailedAppInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            appListener.get(typeId)
                                    .onException(10001, errorMsg);
                            break;
                        case RESPONSE_NET_ERROR:
                            appListener.get(typeId)
                                    .onException(10000, errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Delivers banner results on the UI thread through the single banner listener, using the same
     * status-to-method mapping as the keyed responders.
     */
    private static void doBannerResponse(final Context context, final int responseCode, final BannerInfo bannerInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != getBannerListener()) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            getBannerListener().onSuccessBannerInfo(bannerInfo.getData());
                            break;
                        case RESPONSE_FAILED:
                            getBannerListener().onFailedBannerInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            getBannerListener().onException(10001, errorMsg);
                            break;
                        case RESPONSE_NET_ERROR:
                            getBannerListener().onException(10000, errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * On success the listener receives recommendInfo.getData().getList(); the other statuses map
     * as in the banner responder.
     */
    private static void doRecommendResponse(final Context context, final int responseCode, final RecommendInfo recommendInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != getRecommendListener()) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            getRecommendListener().onSuccessRecommendInfo(recommendInfo.getData().getList());
                            break;
                        case RESPONSE_FAILED:
                            getRecommendListener().onFailedRecommendInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            getRecommendListener().onException(10001, errorMsg);
                            break;
                        case RESPONSE_NET_ERROR:
                            getRecommendListener().onException(10000, errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Covers only SUCCESS, FAILED and EXCEPTION, matching the three methods of
     * onFoldPhoneListener.
     */
    private static void doFoldPhoneResponse(final Context context, final int responseCode, final FoldPhoneInfo foldPhoneInfo, final String errorMsg) {
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != getFoldPhoneListener()) {
                    switch (responseCode) {
                        case RESPONSE_SUCCESS:
                            getFoldPhoneListener().onSuccessPhoneInfo(foldPhoneInfo.getFoldPhoneData());
                            break;
                        case RESPONSE_FAILED:
                            getFoldPhoneListener().onFailedPhoneInfo(context.getResources().getString(R.string.app_request_failed));
                            break;
                        case RESPONSE_EXCEPTION:
                            getFoldPhoneListener().onException(errorMsg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }



    /**
     * Interprets the login response on the UI thread, and only while a login listener is set. HTTP
     * 403 is parsed from the UTF-8 error body; otherwise an empty body fails and the body's code
     * is checked. Success stores the user info together with the password and calls onSuccess. In
     * both the 403 and the non-success case, tenant status "200" means no access to the app
     * (onFailedPermission); any other status starts the privacy flow, which may end by logging in
     * again.
     */
    private static void dealResponse(final Activity activity,
                                     final Response<UserBean> response, final String pwd) {
        final UserBean result = response.getBody();
        PxThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNetWorkListener() != null) {
                    PhX.log().i(TAG, "dealLoginResponse-->code:" + response.getCode());
                    if (response.getCode() == 403) {
                        String resultBody = null;
                        try {
                            resultBody = new String(response.getErrorBody(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            PhX.log().e(TAG, "dealLoginResponse-->error:" + e.getMessage());
                        }
                        UserBean errorBean = GsonUtil.stringToBean(resultBody,
                                UserBean.class);
                        if (errorBean.getData().getTenantStatusCode().equals(String.valueOf(200))) {
                            getNetWorkListener().onFailedPermission(errorBean.getData());
                        } else {
                            // 需要同意或更新隐私声明
                            checkPrivacyVersion(activity, pwd, errorBean.getData());
                        }
                    } else if (result == null) {
                        getNetWorkListener().onFailed(activity.getResources().getString(R.string.app_request_failed));
                    } else {
                        if (result.getCode() == PortalConstant.PARTNER360_SUCCESS_CODE) {
                            UserInfoBean infoBean = result.getData();
                            infoBean.setPwd(pwd);
                            CommonUtils.setUserInfo(infoBean);
                            getNetWorkListener().onSuccess(infoBean);
                        } else {
                            if (result.getData().getTenantStatusCode().equals(String.valueOf(200))) {
                                getNetWorkListener().onFailedPermission(result.getData());
                            } else {
                                checkPrivacyVersion(activity, pwd, result.getData());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the whole index file as UTF-8, parses it as a JSON list of downloadable apps and posts
     * it to the portal listener via onRefreshDownload. available() on a file stream gives the
     * remaining file size, so one read fills the buffer; a read error is logged and leaves the
     * text empty. A null file produces no callback.
     */
    private static void dealDownloadIndex(File file) {
        final List<PortalDownloadAppItem> filesList = new ArrayList<>();
        if (file != null) {
            String result = "";
            try (FileInputStream indexFile = new FileInputStream(file)) {
                byte[] buffer = new byte[indexFile.available()];
                if (indexFile.read(buffer) != -1) {
                    result = new String(buffer, "UTF-8");
                }
                indexFile.close();
            } catch (Exception e) {
                PhX.log().e(TAG, e.getMessage());
            }
            List<PortalDownloadAppItem> downloadList = GsonUtil.stringToList(result, PortalDownloadAppItem.class);
            filesList.addAll(downloadList);

            PxThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getNetWorkPortalListener() != null) {
                        getNetWorkPortalListener().onRefreshDownload(filesList);
                    }
                }
            });
        }
    }

    /**
     * Starts the privacy step of the login flow by fetching the current privacy version.
     */
    private static void checkPrivacyVersion(final Activity activity, final String pwd, final UserInfoBean infoBean) {
        privacyVersion(activity, pwd, infoBean);
    }

    /**
     * Submits the privacy agreement or update for the version just fetched.
     */
    private static void agreePrivacy(final Activity activity, final String pwd, final UserInfoBean user, final PortPrivacy.PrivacyBean privacyData) {
        privacyAgree(activity, pwd, user, privacyData);
    }

    /**
     * Chains getToken into the backend login when a local sign-in was requested.
     */
    private static void loginLocally(final Callback<MtokenAuthResult.Userinfo> callback, final MtokenAuthResult.Userinfo userinfo){
        localLogin(callback, userinfo);
    }

    /**
     * Forwards the login response from interLoginCheck to dealResponse.
     */
    private static void handleLoginResponse(Activity activity, Response<UserBean> response, String pwd) {
        dealResponse(activity, response, pwd);
    }

    /**
     * Forwards a downloaded index file to dealDownloadIndex for parsing.
     */
    private static void handleDownloadIndex(File file) {
        dealDownloadIndex(file);
    }
}
