/*
 * Sends POST requests through a REST client and returns them as unstarted tasks. Each post method
 * checks connectivity, serializes the request object to JSON with Gson and creates a call on the
 * REST services interface. The reply goes through ResultCallback2 to either a LiveData-backed
 * callback or a caller-supplied one. initNetwork or initClient must run first, because getServices
 * uses the client they build. The returned HttpTask sends nothing until start is called.
 */
package com.huawei.hms.network.embeded;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.R;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.network.IPxHttpTask;
import com.huawei.cbg.phoenix.face.network.IPxNetwork;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;
import com.huawei.cbg.phoenix.https.IPxRestClientServices;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.util.HashMap;

public class RestNetwork<T, V> implements IPxNetwork<T, V> {
    public RestClient restClient;

    @Override
    public void initNetwork(Context context, String baseUrl, IPxHttpsCookieProcess cookieProcess) {
        initClient(context, baseUrl, cookieProcess);
    }

    /**
     * The parser is not kept, so ResultCallback2 falls back to its own default parser.
     */
    @Override
    public void setResponseParse(IPxResponseParse parse) {
    }

    public IPxNetwork initClient(Context context, String baseUrl, IPxHttpsCookieProcess cookieProcess) {
        restClient = PhX.networkV5().create(baseUrl).build();
        return this;
    }

    @Override
    public IPxHttpTask postRequest(final MutableLiveData<V> data, T requestParam, String path, Class retClzz) {
        LiveDataCallback<V> liveCallback = new LiveDataCallback<>(data);
        // When offline, the callback has already received the 10001 error, so the returned task
        // carries no call and its start does nothing.
        if (checkNetwork(liveCallback)) {
            return new HttpTask(null, new ResultCallback2<String>(liveCallback, retClzz, path));
        }

        String jsonBody = serialize(requestParam);
        IPxRestClientServices services = getServices();
        HashMap<String, String> headerMap = new HashMap<>();
        // The overloads without a header map always send needCookie=true; the WithHeader variants
        // pass the caller's map through unchanged.
        headerMap.put("needCookie", "true");
        Submit<String> submit = services.postWithHeader(path, headerMap, jsonBody);
        return new HttpTask(submit, new ResultCallback2<String>(liveCallback, retClzz, path));
    }

    @Override
    public IPxHttpTask postRequestWithHeader(MutableLiveData<V> data, T requestParam, HashMap<String, String> headerMap, String path, Class retClzz) {
        LiveDataCallback<V> liveCallback = new LiveDataCallback<>(data);
        if (checkNetwork(liveCallback)) {
            return new HttpTask(null, new ResultCallback2<String>(liveCallback, retClzz, path));
        }

        String body = serialize(requestParam);
        IPxRestClientServices services = getServices();
        Submit<String> submit = services.postWithHeader(path, headerMap, body);
        return new HttpTask(submit, new ResultCallback2<String>(liveCallback, retClzz, path));

    }

    public final IPxRestClientServices getServices() {
        return restClient.create(IPxRestClientServices.class);
    }

    @Override
    public IPxHttpTask postRequest(IPxRestClientCb cb, T requestParam, String path, Class retClzz) {
        if (checkNetwork(cb)) {
            return new HttpTask(null, new ResultCallback2<String>(cb, retClzz, path));
        }

        String jsonBody = serialize(requestParam);
        IPxRestClientServices services = getServices();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("needCookie", "true");
        Submit<String> submit = services.postWithHeader(path, headerMap, jsonBody);
        return new HttpTask(submit, new ResultCallback2<String>(cb, retClzz, path));
    }

    @Override
    public IPxHttpTask postRequestWithHeader(IPxRestClientCb cb, T requestParam, HashMap<String, String> headerMap, String path, Class retClzz) {
        if (checkNetwork(cb)) {
            return new HttpTask(null, new ResultCallback2<String>(cb, retClzz, path));
        }

        String body = serialize(requestParam);
        IPxRestClientServices services = getServices();
        Submit<String> submit = services.postWithHeader(path, headerMap, body);
        return new HttpTask(submit, new ResultCallback2<String>(cb, retClzz, path));
    }

    /**
     * A null request object becomes an empty body; otherwise Gson serializes it with its runtime
     * class, so fields declared in subclasses are included.
     */
    public final String serialize(T obj) {
        if (obj == null) {
            return "";
        }
        Gson gson = new Gson();

        return gson.toJson(obj, obj.getClass());
    }

    /**
     * Returns true only when a context exists and reports no internet, after passing the localized
     * no-network error with code 10001 to cb; a null context counts as connected, so the request
     * goes ahead.
     */
    public final boolean checkNetwork(IPxRestClientCb<V> cb) {
        Context context = PhX.getApplicationContext();
        if (context != null && !PxNetworkUtils.hasInternet(context)) {
            String noNetworkMsg = context.getString(R.string.px_no_network);
            Throwable throwable = ResultCallback2.createError(10001, noNetworkMsg, noNetworkMsg);

            cb.onResult(null, throwable);
            return true;
        }
        return false;
    }
}
