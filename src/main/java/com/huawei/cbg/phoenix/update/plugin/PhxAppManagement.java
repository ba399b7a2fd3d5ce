/*
 * Client for an app-management service that checks whether an app, a dynamic page or a mini app
 * has an update, and lists the mini apps of the current app. One RestClient is built in the
 * constructor with a base URL taken from metadata or from the running environment. It serves every
 * request through the PhxAppManagerService interface. Each update check validates the callback, id
 * and version, builds a parameter map with id, type and version, and passes it to checkUpdate.
 * checkUpdate adds the language, serializes a fresh PhxConfigHeader as a header and enqueues the
 * call. Results arrive asynchronously through BundleUpdateCallback or BundleListCallback, which
 * turn transport errors, empty bodies and non-200 body codes into onFailure calls.
 */
package com.huawei.cbg.phoenix.update.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.cbg.phoenix.modules.IPhxAppManagement;
import com.huawei.cbg.phoenix.update.PhxConfigHeader;
import com.huawei.cbg.phoenix.update.plugin.bean.BundleListResponse;
import com.huawei.cbg.phoenix.update.plugin.bean.BundleUpdateResponse;
import com.huawei.cbg.phoenix.update.plugin.service.PhxAppManagerService;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhxAppManagement implements IPhxAppManagement {

    private static final String TAG = "phx:core:PhxAppManagement";

    private static final String PARAMS_KEY_ID = "id";
    private static final String PARAMS_KEY_TYPE = "type";
    private static final String PARAMS_KEY_VERSION = "versionCode";
    private static final String PARAMS_KEY_LANG = "lang";
    private static final String TYPE_APP = "apk";
    private static final String TYPE_DYNAMIC_PAGE = "page";
    private static final String TYPE_MINI_APP = "miniapp";
    /**
     * Compared with the code field inside the response body, not with the HTTP status.
     */
    private static final int SUCCESS_CODE = 200;
    /**
     * Codes passed to onFailure when local validation fails or a response has no body.
     */
    private static final int ERROR_CODE_ID_NULL = 40000;
    private static final int ERROR_CODE_VERSION_NULL = 40001;
    private static final int ERROR_CODE_PARAMS_NULL = 40002;
    private static final int ERROR_CODE_NO_DATA = 40003;
    private static final String ERROR_MSG_ID_NULL = "id is null, please check";
    private static final String ERROR_MSG_PARAMS_NULL = "params error, please check";
    private static final String ERROR_MSG_VERSION_NULL = "version code < 0, please check";
    private static final String ERROR_MSG_NO_DATA = "response data is null";
    private static final String CALLBACK_IS_NULL = "callback is null";

    /**
     * Sent with every request; this and xHwAppKey stay null until apigwSettings is called.
     */
    private String xHwAppId;

    private String xHwAppKey;

    private final RestClient restClient;

    /**
     * Service interface given to restClient.create each time a request is made.
     */
    private Class<? extends PhxAppManagerService> appManagerServiceClz =
        PhxAppManagerService.class;

    public PhxAppManagement(Context context) {
        restClient = buildClient();
    }

    /**
     * A non-empty appBaseUrl metadata value takes priority. Only when it is empty does the
     * environment choose the production URL, the Icsl URL or, by default, the SIT URL from
     * PhxCoreProperty.
     */
    private RestClient buildClient() {
        HttpClient.Builder builder = PhX.networkV5()
            .buildClient();

        // 配置base url
        String baseUrl = PxMetaData.getMetaDataString("appBaseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            if (PxMetaData.isProRunning()) {
                baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlPro();
            } else if (PxMetaData.isIcslRunning()) {
                baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlIcsl();
            } else {
                baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlSit();
            }
        }
        // Makes sure the base ends with a slash; for example "host/api" becomes "host/api/", while
        // "host/api/" stays unchanged.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return PhX.networkV5()
            .create(baseUrl, builder.build())
            .addConverterFactory(
                new ProxyConverter.ProxyConverterFactory(GsonConverterFactory.create(new Gson())))
            .build();
    }

    /**
     * Requests enqueued before this call send null for both values.
     */
    public void apigwSettings(String appId, String appKey) {
        this.xHwAppId = appId;
        this.xHwAppKey = appKey;
    }

    @Override
    public void checkAppUpdate(Callback<PhxUpdateInfo> callback) {
        String appId = PhX.getAppId();
        // The version code string is parsed here, before validation, so a non-numeric value throws
        // a NumberFormatException to the caller instead of reaching the callback.
        int appVersion =
            Integer.parseInt(PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        if (checkUpdateParams(appId, appVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, appId);
            params.put(PARAMS_KEY_TYPE, TYPE_APP);
            params.put(PARAMS_KEY_VERSION, appVersion);
            // false selects the "ap.management.appmgr.checkUpdate" endpoint; each V3 method
            // differs only in passing true.
            checkUpdate(false, params, callback);
        }
    }

    @Override
    public void checkAppUpdateV3(Callback<PhxUpdateInfo> callback) {
        String appId = PhX.getAppId();
        int appVersion =
            Integer.parseInt(PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        if (checkUpdateParams(appId, appVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, appId);
            params.put(PARAMS_KEY_TYPE, TYPE_APP);
            params.put(PARAMS_KEY_VERSION, appVersion);
            checkUpdate(true, params, callback);
        }
    }

    @Override
    public void checkDynamicPageUpdate(String pageId, int pageVersion,
        Callback<PhxUpdateInfo> callback) {
        // A pageVersion of 0 passes validation; only negative values are rejected, with 40001.
        if (checkUpdateParams(pageId, pageVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, pageId);
            params.put(PARAMS_KEY_TYPE, TYPE_DYNAMIC_PAGE);
            params.put(PARAMS_KEY_VERSION, pageVersion);
            checkUpdate(false, params, callback);
        }
    }

    @Override
    public void checkDynamicPageUpdateV3(String pageId, int pageVersion,
        Callback<PhxUpdateInfo> callback) {
        if (checkUpdateParams(pageId, pageVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, pageId);
            params.put(PARAMS_KEY_TYPE, TYPE_DYNAMIC_PAGE);
            params.put(PARAMS_KEY_VERSION, pageVersion);
            checkUpdate(true, params, callback);
        }
    }

    @Override
    public void checkMiniAppUpdate(String pageId, int pageVersion,
        Callback<PhxUpdateInfo> callback) {
        if (checkUpdateParams(pageId, pageVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, pageId);
            params.put(PARAMS_KEY_TYPE, TYPE_MINI_APP);
            params.put(PARAMS_KEY_VERSION, pageVersion);
            checkUpdate(false, params, callback);
        }
    }

    @Override
    public void checkMiniAppUpdateV3(String pageId, int pageVersion,
        Callback<PhxUpdateInfo> callback) {
        if (checkUpdateParams(pageId, pageVersion, callback)) {
            Map<String, Object> params = new HashMap<>();
            params.put(PARAMS_KEY_ID, pageId);
            params.put(PARAMS_KEY_TYPE, TYPE_MINI_APP);
            params.put(PARAMS_KEY_VERSION, pageVersion);
            checkUpdate(true, params, callback);
        }
    }

    @Override
    public void getMiniAppList(Callback<List<PhxApplicationInfo>> callback) {
        // A null callback is only logged, because there is nothing to report to.
        if (callback == null) {
            PhX.log()
                .e(TAG, CALLBACK_IS_NULL);
            return;
        }
        String appId = PhX.getAppId();
        // An empty app id fails with 40000 before any request is made.
        if (TextUtils.isEmpty(appId)) {
            callback.onFailure(ERROR_CODE_ID_NULL, ERROR_MSG_ID_NULL);
            return;
        }
        // Only the id is sent; the list request gets no type, version or lang parameter.
        Map<String, String> params = new HashMap<>();
        params.put(PARAMS_KEY_ID, appId);
        PhxConfigHeader phxConfigHeader = new PhxConfigHeader();
        // A new default Gson is used, not PhX.gson(), so the header follows default Gson settings.
        String header = new Gson().toJson(phxConfigHeader);
        if (PhX.environment()
            .isDebug()) {
            PhX.log()
                .i(TAG, "header = " + header);
        }

        restClient.create(appManagerServiceClz)
            .getBundleList(params, header, xHwAppId, xHwAppKey)
            .enqueue(new BundleListCallback(callback));
    }

    private void checkUpdate(final boolean isV3, Map<String, Object> params,
        Callback<PhxUpdateInfo> callback) {
        if (callback == null) {
            PhX.log()
                .e(TAG, CALLBACK_IS_NULL);
            return;
        }
        // A null or empty map is reported as 40002 instead of sending an incomplete request.
        if (params == null || params.isEmpty()) {
            PhX.log()
                .e(TAG, "params is null");
            callback.onFailure(ERROR_CODE_PARAMS_NULL, ERROR_MSG_PARAMS_NULL);
            return;
        }
        PhxConfigHeader phxConfigHeader = new PhxConfigHeader();
        String header = new Gson().toJson(phxConfigHeader);
        if (PhX.environment()
            .isDebug()) {
            PhX.log()
                .i(TAG, "header = " + header);
        }
        // Changes the caller's map, adding the language from the same header instance so that the
        // parameter and the header agree.
        params.put(PARAMS_KEY_LANG, phxConfigHeader.getLang());

        // The chosen name is passed to the service as the request's url argument and is the only
        // thing that differs between the V3 and plain checks.
        String url = isV3 ? "ap.management.appmgr.checkUpdateV3" : "ap.management.appmgr.checkUpdate";
        PhX.log().i(TAG, "url = " + url);
        restClient.create(appManagerServiceClz)
            .checkUpdate(url, params, header, xHwAppId, xHwAppKey)
            .enqueue(new BundleUpdateCallback(callback));
    }

    /**
     * Checks run in the order callback, id, version, and the first failure ends the check. For
     * example, id "p1" with version -1 gives onFailure(40001, ...), while a null callback returns
     * false with only a log line.
     */
    private boolean checkUpdateParams(String appOrPluginId, int versionCode,
        Callback callback) {
        if (callback == null) {
            PhX.log()
                .e(TAG, CALLBACK_IS_NULL);
            return false;
        }
        if (TextUtils.isEmpty(appOrPluginId)) {
            PhX.log()
                .e(TAG, "appOrPluginId is null");
            callback.onFailure(ERROR_CODE_ID_NULL, ERROR_MSG_ID_NULL);
            return false;
        }
        if (versionCode < 0) {
            PhX.log()
                .e(TAG, "versionCode low zero");
            callback.onFailure(ERROR_CODE_VERSION_NULL, ERROR_MSG_VERSION_NULL);
            return false;
        }
        return true;
    }

    /**
     * Adapts the network library's callback to the module's Callback. The wrapped callback is not
     * null-checked here, and checkUpdate returns early when it is null, so no instance is created
     * with a null callback there.
     */
    public static class BundleUpdateCallback
        extends com.huawei.hms.network.httpclient.Callback<BundleUpdateResponse> {

        public Callback<PhxUpdateInfo> callback;

        public BundleUpdateCallback(
            Callback<PhxUpdateInfo> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Submit<BundleUpdateResponse> submit, Throwable throwable) {
            // Transport errors become code 10004 with the throwable's message, which may be null.
            callback.onFailure(10004,
                throwable.getMessage());
        }

        @Override
        public void onResponse(Submit<BundleUpdateResponse> submit,
            Response<BundleUpdateResponse> response) {
            // A missing response or a missing body becomes 40003.
            if (response == null || response.getBody() == null) {
                callback.onFailure(ERROR_CODE_NO_DATA, ERROR_MSG_NO_DATA);
                return;
            }
            BundleUpdateResponse responseBody = response.getBody();
            // Any body code other than 200 is passed on unchanged; for example, a body code of 500
            // gives onFailure(500, message). Only 200 delivers getData(), which is not checked
            // before it is passed on.
            if (responseBody.getCode() != SUCCESS_CODE) {
                callback.onFailure(responseBody.getCode(), responseBody.getMessage());
            } else {
                callback.onSuccess(responseBody.getData());
            }
        }
    }

    /**
     * Applies the same mapping as BundleUpdateCallback but delivers the list of application infos
     * from a BundleListResponse.
     */
    public static class BundleListCallback
        extends com.huawei.hms.network.httpclient.Callback<BundleListResponse> {

        public Callback<List<PhxApplicationInfo>> callback;

        public BundleListCallback(
            Callback<List<PhxApplicationInfo>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Submit<BundleListResponse> submit, Throwable throwable) {
            callback.onFailure(10004,
                throwable.getMessage());
        }

        @Override
        public void onResponse(Submit<BundleListResponse> submit,
            Response<BundleListResponse> response) {
            if (response == null || response.getBody() == null) {
                callback.onFailure(ERROR_CODE_NO_DATA, ERROR_MSG_NO_DATA);
                return;
            }
            BundleListResponse listResponse = response.getBody();
            // The body code decides the outcome here too: 200 delivers the list and any other code
            // is passed to onFailure with the body's message.
            if (listResponse.getCode() != SUCCESS_CODE) {
                callback.onFailure(listResponse.getCode(), listResponse.getMessage());
            } else {
                callback.onSuccess(listResponse.getData());
            }
        }
    }
}
