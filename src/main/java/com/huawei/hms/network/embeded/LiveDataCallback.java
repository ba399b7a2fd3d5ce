/*
 * Adapts a result callback onto a LiveData holder: a successful result becomes its value, while
 * any error sets the value to null.
 */
package com.huawei.hms.network.embeded;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;

public class LiveDataCallback <T> implements IPxRestClientCb<T> {

    public MutableLiveData<T> data;

    public LiveDataCallback(MutableLiveData<T> data) {
        this.data = data;
    }

    @Override
    public void onResult(T result, Throwable t) {
        if (data != null) {
            PxLiveDataUtils.setValue(data, t != null ? null : result);
        }
    }
}
