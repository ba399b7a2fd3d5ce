/*
 * Checks an app's version against one of three stores, chosen by storeType 1, 2 or 3, through a
 * RestClient built against the login host. Each public check method stores its arguments in the
 * inherited fields, then the matching request method validates them, builds request headers from
 * those fields and sends the call asynchronously. The response handler parses the JSON with Gson,
 * maps the store's own status into version_status 101 to 104 on the result bean, and hands the
 * bean to the callback. Argument errors use code 16001, empty or unparsable responses 16002.
 */
package com.huawei.cbg.phoenix.update.wk;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.log.PxLog;
import com.huawei.cbg.phoenix.login.mag.PxLoginUtils;
import com.huawei.cbg.phoenix.retrofit2.PxConvertFactroy;
import com.huawei.cbg.phoenix.retrofit2.PxRequestImpl;
import com.huawei.cbg.phoenix.update.wk.bean.MamAppVersion;
import com.huawei.cbg.phoenix.update.wk.bean.W3AppVersion;
import com.huawei.cbg.phoenix.update.wk.bean.WeLinkAppVersion;
import com.huawei.cbg.phoenix.update.wk.callback.MamAppCallback;
import com.huawei.cbg.phoenix.update.wk.callback.W3AppCallback;
import com.huawei.cbg.phoenix.update.wk.callback.WeLinkAppCallback;
import com.huawei.cbg.phoenix.update.wk.service.IPxUpdateService;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.SubmitAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckAppVersion extends BaseCheckVersion {
    public static final String LOGIN_CHECK_MAM_APP_VERSION = "Login.checkMamAppVersion";
    public static final String LOGIN_CHECK_W3_APP_VERSION = "Login.checkW3AppVersion";
    public static final String LOGIN_CHECK_WE_LINK_APP_VERSION = "Login.checkWeLinkAppVersion";
    private static final String TAG = "phx:core:CheckAppVersion";
    public static final String CHECK_APP_VERSION_REQUEST_MAM_STORE = "CheckAppVersion.requestMamStore";
    public static final String CHECK_APP_VERSION_REQUEST_W3_STORE = "CheckAppVersion.requestW3Store";
    public static final String CHECK_APP_VERSION_REQUEST_WE_STORE = "CheckAppVersion.requestWeStore";
    private RestClient defaultNetwork;

    /**
     * Built once per instance; the converter and submit adapter factories make service methods
     * return PxRequestImpl, whose start delivers (error, response).
     */
    public CheckAppVersion() {
        HttpClient.Builder httpBuilder = PhX.networkV5().buildClient();
        RestClient.Builder restBuilder = PhX.networkV5().create(PxLoginUtils.getLoginHostUrl(), httpBuilder.build());
        restBuilder.addConverterFactory(new PxConvertFactroy());

        restBuilder.addSubmitAdapterFactory(new SubmitAdapter.Factory() {
            @Override
            public SubmitAdapter<?, ?> get(Type type, Annotation[] annotations, RestClient retrofit) {
                // The result type is the single generic argument of the declared return type, so
                // X<String> gives String; with no or several arguments it is null.
                final Type responseT;
                if (type instanceof ParameterizedType) {
                    Type[] actualType = ((ParameterizedType) type).getActualTypeArguments();
                    if (actualType.length == 1) {
                        responseT = actualType[0];
                    } else {
                        responseT = null;
                    }
                } else {
                    responseT = null;
                }

                return new SubmitAdapter<Object, Object>() {
                    @Override
                    public Type responseType() {
                        return type;
                    }

                    @Override
                    public PxRequestImpl adapt(Submit call) {
                        // Wraps the raw Submit in PxRequestImpl tagged with the result type found
                        // above.
                        PxRequestImpl<Object> calls = new PxRequestImpl<>(call);
                        calls.setResultType(responseT);
                        return calls;
                    }
                };
            }
        });
        defaultNetwork = restBuilder.build();
    }

    private Map<String, String> buildHeader() {
        Map<String, String> map;
        // Store 1 adds the client header, store 2 adds a checkParams JSON, and any other value, 3
        // included, gets only the common fields.
        switch (this.storeType) {
            case 1:
                map = structHeader();
                map.put("client", this.client);
                break;
            case 2:
                map = generateMamAppInfo(structHeader());
                break;
            default:
                map = structHeader();
                break;
        }
        // Added for every store type after the switch.
        map.put("phoenixOid", PxLog.getOid());
        return map;
    }

    /**
     * Gson returns null for a null string, which requestMamStore treats like an empty list.
     */
    private static List<MamAppVersion> formJson(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MamAppVersion>>() {
        }.getType());
    }

    /**
     * Produces checkParams such as
     * {"osTarget":"0","bundleVersionList":[{"bundleName":app,"version":v,"buildCode":v}]}, with
     * appVersion used for both version and buildCode; a JSONException is only logged, keeping
     * whatever was put before it.
     */
    private Map<String, String> generateMamAppInfo(Map<String, String> map) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonList = new JSONObject();
        JSONArray jArray = new JSONArray();
        try {
            jsonList.put("bundleName", this.appName);
            jsonList.put("version", this.appVersion);
            jsonList.put("buildCode", this.appVersion);
            jArray.put(jsonList);
            jsonObj.put("osTarget", "0");
            jsonObj.put("bundleVersionList", jArray);
        } catch (JSONException e) {
            PhX.log()
                    .w(TAG, "CheckAppVersion.generateMamAppInfo", e);
        }
        map.put("checkParams", jsonObj.toString());
        return map;
    }

    private void getVersionStatus(WeLinkAppVersion version) {
        // A non-numeric or null status throws here, and requestWeStore reports it as 16002.
        // Example: "8" becomes 103 and "1" becomes 101, while an unlisted value such as "6" leaves
        // version_status unchanged.
        switch (Integer.parseInt(version.getResult().getStatus())) {
            case -2:
            case -1:
            case 0:
            case 5:
            case 9:
                version.setVersion_status(104);
                return;
            case 1:
                version.setVersion_status(101);
                return;
            case 2:
                version.setVersion_status(102);
                return;
            case 3:
            case 4:
            case 8:
                version.setVersion_status(103);
                return;
            default:
                return;
        }
    }

    private void processMamResponse(MamAppVersion mamAppVersion,
                                    String loginMethod,
                                    String requestName,
                                    long endTime) {
        PhX.log()
                .i(TAG, "CheckAppVersion.requestMamStore: " + mamAppVersion);
        int status;
        // bundleId "0" and "-2" map to 101, "-1" to 104, and anything else, null included, to 102.
        if ("0".equals(mamAppVersion.getBundleId())) {
            status = 101;
        } else if ("-1".equals(mamAppVersion.getBundleId())) {
            status = 104;
        } else if ("-2".equals(mamAppVersion.getBundleId())) {
            status = 101;
        } else {
            status = 102;
        }
        mamAppVersion.setVersion_status(status);
        if (this.callback != null) {
            this.callback.onResult(null, mamAppVersion);
        }
    }

    private void processW3Response(W3AppVersion w3Version,
                                   String loginMethod,
                                   String requestName,
                                   long endTime) {
        int status;
        // Only status "1" or "0" paired with msLatestVersion 0 or 1 sets a status: ("1",0)=102,
        // ("1",1)=101, ("0",0)=103, ("0",1)=104; any other pair leaves version_status as it was,
        // yet the bean is still delivered.
        if ("1".equals(w3Version.getStatus())) {
            if (w3Version.getMsLatestVersion() == 0) {
                status = 102;
                w3Version.setVersion_status(status);
            } else if (w3Version.getMsLatestVersion() == 1) {
                status = 101;
                w3Version.setVersion_status(status);
            }
        } else if ("0".equals(w3Version.getStatus())) {
            if (w3Version.getMsLatestVersion() == 0) {
                status = 103;
                w3Version.setVersion_status(status);
            } else if (w3Version.getMsLatestVersion() == 1) {
                status = 104;
                w3Version.setVersion_status(status);
            }
        }

        if (this.callback != null) {
            this.callback.onResult(null, w3Version);
        }
    }

    private void processWeLinkResponse(WeLinkAppVersion response,
                                       String loginMethod,
                                       String requestName,
                                       long startTime) {
        // Only a server status of "1" counts as success; otherwise the server's msg is reported
        // with code 16001.
        if ("1".equals(response.getStatus())) {
            getVersionStatus(response);
            if (this.callback != null) {
                this.callback.onResult(null, response);
            }
        } else {
            failureCallback(this.callback, "CheckAppVersion.processWeLinkResponse", 16001, response.getMsg());
        }
    }

    private void requestMamStore(String loginMethod,
                                 String requestName,
                                 long startTime) {
        // invalidArgument reports the failure itself, so nothing further happens when it returns
        // true.
        if (!invalidArgument("CheckAppVersion.requestMamStore")) {
            IPxUpdateService service = defaultNetwork.create(IPxUpdateService.class);
            // The response is a JSON array and only its first element is used.
            service.requestMamStore(buildHeader()).start((e, response) -> {
                if (e == null) {
                    List<MamAppVersion> list = formJson(response);
                    if (list == null || list.isEmpty()) {
                        failureCallback(callback, "CheckAppVersion.requestMamStore", 16002, "response data is null. ");
                    } else {
                        MamAppVersion result = list.get(0);
                        long endTime = System.currentTimeMillis() - startTime;
                        processMamResponse(result, loginMethod, requestName, endTime);
                    }
                } else {
                    failureCallback(callback, "CheckAppVersion.requestMamStore", e);
                }
            });
        }
    }

    private void requestW3Store(String loginMethod,
                                String requestName,
                                long startTime) {
        // client is checked before appName and appVersion, so a missing client is the error
        // reported first.
        if (PxStringUtils.isEmpty(client)) {
            failureCallback(callback, "CheckAppVersion.requestW3Store", 16001,
                    "The params of client can not be null");
            return;
        }
        if (!invalidArgument("CheckAppVersion.requestW3Store")) {

            defaultNetwork.create(IPxUpdateService.class)
                    .requestW3Store(buildHeader())
                    .start((e, response) -> {
                        if (e == null) {
                            if (response == null) {
                                failureCallback(callback, "CheckAppVersion.requestW3Store", 16002, "response data is null. ");
                            } else {
                                W3AppVersion result;
                                try {
                                    // A JsonParseException and a null result from Gson, as for an
                                    // empty body, are both reported as 16002.
                                    result = new Gson().fromJson(response, W3AppVersion.class);
                                } catch (JsonParseException exception) {
                                    result = null;
                                }
                                if (result == null) {
                                    failureCallback(callback, "CheckAppVersion.requestW3Store", 16002, "response data is error. ");
                                } else {
                                    processW3Response(result, loginMethod, requestName, startTime);
                                }
                            }
                        } else {
                            failureCallback(callback, "CheckAppVersion.requestW3Store", e);
                        }
                    });
        }
    }

    private void requestWeStore(String loginMethod,
                                String requestName,
                                long startTime) {
        if (!invalidArgument("CheckAppVersion.requestWeStore")) {
            defaultNetwork.create(IPxUpdateService.class).requestWeStore(buildHeader()).start((e, response) -> {
                if (e == null) {
                    try {
                        // Any exception from parsing or status mapping, including a null result or
                        // a non-numeric status, is caught here and reported as 16002 with the
                        // exception text.
                        WeLinkAppVersion result = new Gson().fromJson(response, WeLinkAppVersion.class);
                        processWeLinkResponse(result, loginMethod, requestName, startTime);
                    } catch (Exception exception) {
                        PhX.log().i(TAG, "requestWeStore version: " + exception.getMessage());
                        failureCallback(callback, "CheckAppVersion.requestWeStore", 16002, "response data is error. " + exception);
                    }
                } else {
                    failureCallback(callback, "CheckAppVersion.requestWeStore", e);
                }
            });
        }
    }

    /**
     * Common headers: a missing device becomes "3" and a missing lang "zh"; os is the device's SDK
     * API level.
     */
    private Map<String, String> structHeader() {
        HashMap<String, String> map = new HashMap<>();
        map.put("aliasName", this.appName);
        map.put("reqStoreType", String.valueOf(this.storeType));
        map.put("appVCode", this.appVersion);
        map.put("os", String.valueOf(Build.VERSION.SDK_INT));
        String str = this.device;
        if (TextUtils.isEmpty(str)) {
            str = "3";
        }
        map.put("device", str);
        String str2 = this.lang;
        if (TextUtils.isEmpty(str2)) {
            str2 = "zh";
        }
        map.put("lang", str2);
        return map;
    }

    /**
     * Response handlers read the callback field when the response arrives, so a later check on the
     * same instance replaces the callback that an earlier pending check will use.
     */
    public void checkMamAppVersion(String appName,
                                   String appVersion,
                                   String device,
                                   String lang,
                                   MamAppCallback callback,
                                   String loginMethod,
                                   String requestName,
                                   long startTime) {
        // storeType 2 selects the header layout that carries checkParams.
        this.storeType = 2;
        this.appName = appName;
        this.appVersion = appVersion;
        this.device = device;
        this.lang = lang;
        this.callback = callback;
        requestMamStore(loginMethod, requestName, startTime);
    }

    public void checkW3AppVersion(String appName,
                                  String appVersion,
                                  String client,
                                  String device,
                                  String lang,
                                  W3AppCallback callback,
                                  String loginMethod,
                                  String requestName,
                                  long startTime) {
        // storeType 1 selects the header layout that includes client.
        this.storeType = 1;
        this.appName = appName;
        this.appVersion = appVersion;
        this.client = client;
        this.device = device;
        this.lang = lang;
        this.callback = callback;
        requestW3Store(loginMethod, requestName, startTime);
    }

    public void checkWeLinkAppVersion(String appName,
                                      String appVersion,
                                      String device,
                                      String lang,
                                      WeLinkAppCallback callback,
                                      String loginMethod,
                                      String requestName,
                                      long startTime) {

        // storeType 3 falls to the default branch of buildHeader, so only the common headers are
        // sent.
        this.storeType = 3;
        this.appName = appName;
        this.appVersion = appVersion;
        this.device = device;
        this.lang = lang;
        this.callback = callback;
        requestWeStore(loginMethod, requestName, startTime);
    }
}
