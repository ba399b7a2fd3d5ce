/*
 * Base view model that runs REST calls and hands each outcome to an ISubmitResult on the UI
 * thread. Both submit and syncSubmit first pass through checkParams, which rejects null arguments
 * and a missing network connection. Both then route any response through handleResponse, so
 * success and failure are decided in one place. submit relies on the client's enqueue, while
 * syncSubmit blocks a pooled worker thread on execute. Subclasses in this package reach their
 * endpoints through mService.
 */
package com.huawei.partner360library.mvvm.java;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.interf.ISubmitResult;
import com.huawei.partner360library.mvvm.network.ApiService;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.util.ThreadPoolUtil;

import java.net.HttpURLConnection;

/**
 * BaseViewModel
 **/
abstract class BaseViewModel extends ViewModel implements LifecycleObserver {

    public static final String TAG = "BaseViewModel";

    public static final String REQUEST_FAILED = "REQUEST FAILED";

    public static final String RESPONSE_NULL = "RESPONSE IS NULL";

    public static final String RESPONSE_BODY_NULL = "RESPONSE BODY IS NULL";

    public static final String NET_ERROR = "PARTNER360_NET_ERROR";

    /**
     * Set once per instance in the constructor from RestClientFactory's shared instance.
     */
    protected ApiService mService;

    public BaseViewModel() {
        mService = RestClientFactory.Companion.getInstance().getService();
    }

    /**
     * A null submit or result is only logged, so the caller hears nothing. With no internet,
     * onFailed receives NET_ERROR at once on the calling thread, not posted to the UI thread.
     */
    private <T> boolean checkParams(Submit<T> submit, ISubmitResult<T> result) {
        if (submit == null) {
            PhX.log().e(TAG, "submit failed, submit is null");
            return false;
        }
        if (result == null) {
            PhX.log().e(TAG, "submit failed, result is null");
            return false;
        }
        boolean hasInternet = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext());
        if (!hasInternet) {
            result.onFailed(new Exception(NET_ERROR));
            return false;
        }
        return true;
    }

    /**
     * submit asynchronously, result is delivered on the UI thread
     *
     * @param result result
     */
    public <T> void submit(Submit<T> submit, ISubmitResult<T> result) {
        if (!checkParams(submit, result)) {
            return;
        }
        submit.enqueue(new ResultCallback<T>() {
            @Override
            public void onFailure(Throwable throwable) {
                // For a transport failure with message timeout, the listener gets an Exception
                // reading REQUEST FAILED,MSG:timeout.
                PxThreadUtils.runOnUiThread(() -> {
                    PhX.log().e(TAG, REQUEST_FAILED + ",MSG:" + throwable.getMessage());
                    result.onFailed(new Exception(REQUEST_FAILED + ",MSG:" + throwable.getMessage()));
                });
            }

            @Override
            public void onResponse(Response<T> response) {
                PxThreadUtils.runOnUiThread(() -> BaseViewModel.this.handleResponse(response, result));
            }
        });
    }

    /**
     * execute synchronously on a worker thread, result is delivered on the UI thread
     *
     * @param result result
     */
    public <T> void syncSubmit(Submit<T> submit, ISubmitResult<T> result) {
        if (!checkParams(submit, result)) {
            return;
        }
        // execute blocks, so it runs on a pool thread. Any exception it throws reaches onFailed
        // unchanged, while a returned response goes through the same handleResponse checks as
        // submit.
        ThreadPoolUtil.execute(() -> {
            try {
                Response<T> response = submit.execute();
                PxThreadUtils.runOnUiThread(() -> handleResponse(response, result));
            } catch (Exception exception) {
                PhX.log().e(TAG, REQUEST_FAILED + ",MSG:" + exception.getMessage());
                PxThreadUtils.runOnUiThread(() -> result.onFailed(exception));
            }
        });
    }

    /**
     * Checks run in order: null response, null body, then status code. So a 404 without a body
     * reports RESPONSE BODY IS NULL,errorCode:404 rather than the server message. Only code 200
     * counts as success; a 201 carrying a body still goes to onFailed with the response message.
     */
    private <T> void handleResponse(Response<T> response, ISubmitResult<T> result) {
        if (response == null) {
            PhX.log().e(TAG, RESPONSE_NULL);
            result.onFailed(new Exception(RESPONSE_NULL));
            return;
        }
        if (response.getBody() == null) {
            PhX.log().e(TAG, RESPONSE_BODY_NULL + ",errorCode:" + response.getCode());
            result.onFailed(new Exception(RESPONSE_BODY_NULL + ",errorCode:" + response.getCode()));
            return;
        }
        if (HttpURLConnection.HTTP_OK == response.getCode()) {
            result.onSuccess(response.getBody());
        } else {
            result.onFailed(new Exception(response.getMessage()));
        }
    }
}
