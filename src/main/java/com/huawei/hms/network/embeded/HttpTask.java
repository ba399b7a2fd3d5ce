/*
 * Wraps a pending HTTP call and its callback so a caller can start it later or cancel it; when
 * submit is null, both start and cancle do nothing.
 */
package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.face.network.IPxHttpTask;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Submit;

public class HttpTask implements IPxHttpTask {
    public Submit<String> submit;
    public Callback<String> callback;

    public HttpTask(Submit<String> submit, Callback<String> callback) {
        this.submit = submit;
        this.callback = callback;
    }

    @Override
    public void cancle() {
        if (submit != null) {
            submit.cancel();
        }
    }

    @Override
    public void start() {
        if (submit != null) {
            submit.enqueue(callback);
        }
    }
}
