package com.huawei.cbg.phoenix.face.network;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;

import java.util.HashMap;

/**
 * Posts request objects as JSON to paths of a base address; results go to LiveData or to a
 * callback.
 *
 * @param <T> type of the request
 * @param <V> type of the result
 */
public interface IPxNetwork<T, V> {
    void initNetwork(Context context, String baseUrl, IPxHttpsCookieProcess cookieProcess);

    void setResponseParse(IPxResponseParse parse);

    IPxHttpTask postRequest(MutableLiveData<V> data, T requestParam, String path, Class retClzz);

    IPxHttpTask postRequestWithHeader(MutableLiveData<V> data, T requestParam, HashMap<String, String> headerMap, String path,
        Class retClzz);

    IPxHttpTask postRequest(IPxRestClientCb cb, T requestParam, String path, Class retClzz);

    IPxHttpTask postRequestWithHeader(IPxRestClientCb cb, T requestParam, HashMap<String, String> headerMap, String path,
        Class retClzz);
}
