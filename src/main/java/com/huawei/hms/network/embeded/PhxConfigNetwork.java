/*
 * Fetches remote key/value configuration through a REST client. The constructor picks the base URL
 * for the running environment and builds a client with a Gson converter. fetchConfig sends the
 * serialized config header asynchronously, and ConfigCallback turns the reply into either a map of
 * keys to values or a failure code and message for the caller. If the client was not built,
 * fetchConfig does nothing and never calls back.
 */
package com.huawei.hms.network.embeded;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.cbg.phoenix.update.PhxConfigHeader;
import com.huawei.cbg.phoenix.update.remoteconfig.bean.PhxConfigDataBean;
import com.huawei.cbg.phoenix.update.remoteconfig.bean.PhxConfigItemBean;
import com.huawei.cbg.phoenix.update.remoteconfig.network.IPhxConfigInterface;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.util.HashMap;
import java.util.Map;

public class PhxConfigNetwork {
    public static final String TAG = "phx:core:PhxConfigNetwork";

    public RestClient restClient;

    public PhxConfigNetwork() {
        initRestClient();
    }

    /**
     * Starts from the production base URL and switches to the test URL only when the metadata says
     * production is not running; the Gson converter is wrapped in the proxy converter factory
     * before the client is built.
     */
    public final void initRestClient() {
        String baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlPro();
        if (!PxMetaData.isProRunning()) {
            baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlSit();
        }

        HttpClient.Builder clientBuilder = PhX.networkV5().buildClient();
        RestClient.Builder restBuilder = PhX.networkV5().create(baseUrl, clientBuilder.build());
        ProxyConverter.ProxyConverterFactory proxyConverterFactory = new ProxyConverter.ProxyConverterFactory(GsonConverterFactory.create(new Gson()));
        restBuilder.addConverterFactory(proxyConverterFactory);
        restClient = restBuilder.build();
    }

    /**
     * @param callback 配置信息回调
     */
    public void fetchConfig(final Callback<Map<String, String>> callback) {
        // An exception while building or enqueuing the request is reported as code -1 with its
        // message; later outcomes arrive through ConfigCallback instead.
        try {
            if (restClient != null) {
                PhxConfigHeader configHeader = new PhxConfigHeader();
                String header = new Gson().toJson(configHeader);
                if (PhX.environment().isDebug()) {
                    PhX.log().i(TAG, "header = " + header);
                }
                IPhxConfigInterface client = restClient.create(IPhxConfigInterface.class);
                Submit<PhxConfigDataBean> requestCall = client.getConfigFromRemote(header, 10000);
                requestCall.enqueue(new ConfigCallback(callback));

            }
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Maps the HTTP client's outcome onto the caller's callback; each branch below ends in one
     * onSuccess or onFailure call.
     */
    public static class ConfigCallback extends com.huawei.hms.network.httpclient.Callback<PhxConfigDataBean> {
        public Callback<Map<String, String>> callback;

        public ConfigCallback(Callback<Map<String, String>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Submit<PhxConfigDataBean> submit, Response<PhxConfigDataBean> response) {
            if (response != null) {
                if (response.getBody() != null) {

                    PhxConfigDataBean phxConfigDataBean = response.getBody();

                    // A body counts as success only when its code field is the string "200"; any
                    // other code, null included, goes to handleFailureBean.
                    if (!"200".equals(phxConfigDataBean.getCode())) {
                        handleFailureBean(phxConfigDataBean);
                    } else {
                        if (phxConfigDataBean.getData() == null) {
                            callback.onFailure(Integer.parseInt(phxConfigDataBean.getCode()), "data body is null!");
                        } else {
                            // Items are put in list order, so a repeated key keeps the later
                            // value; items (a,1) then (a,2) give {a=2}.
                            HashMap<String, String> map = new HashMap<>();
                            for (int i = 0; i < phxConfigDataBean.getData().size(); i++) {
                                PhxConfigItemBean phxConfigItemBean = phxConfigDataBean.getData().get(i);

                                map.put(phxConfigItemBean.getKey(), phxConfigItemBean.getVal());
                            }
                            callback.onSuccess(map);
                        }
                    }

                } else {
                    // With no parsed body, the HTTP status code and message of the response itself
                    // are reported.
                    callback.onFailure(response.getCode(), response.getMessage());
                }
            } else {
                callback.onFailure(-1, "response is null!");
            }

        }

        @Override
        public void onFailure(Submit<PhxConfigDataBean> s, Throwable e) {
            callback.onFailure(-1, e.getMessage());
        }

        /**
         * Uses the body's code and message first; when code is null it falls back to errorCode and
         * errorMessage, and to -1 with a parse-failure message when both are null. Codes are
         * parsed with Integer.parseInt, so they are expected to be decimal strings.
         */
        public final void handleFailureBean(PhxConfigDataBean phxConfigDataBean) {

            if (phxConfigDataBean.getCode() != null) {

                callback.onFailure(Integer.parseInt(phxConfigDataBean.getCode()), phxConfigDataBean.getMessage());

            } else {
                String configOrMagErrorCode = phxConfigDataBean.getErrorCode();
                if (configOrMagErrorCode == null) {
                    callback.onFailure(-1, "ConfigOrMag response parse fail!");
                } else {
                    callback.onFailure(Integer.parseInt(configOrMagErrorCode), phxConfigDataBean.getErrorMessage());
                }
            }
        }
    }
}
