package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.network.restclient.SubmitAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for Submit of the older HMS NetworkKit API (the maker's SDK, not served), the counterpart
 * of Retrofit's retrofit2.Call: one request of a RestClient service, made by the NetworkKit 5
 * stand-in's Submit.
 */
public class Submit<T> {
    /**
     * Makes service methods that return this type.
     */
    static final SubmitAdapter.Factory FACTORY = new SubmitAdapter.Factory() {
        @Override
        public SubmitAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                com.huawei.hms.network.restclient.RestClient restClient) {
            if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != Submit.class) {
                return null;
            }
            Type responseType = com.huawei.hms.network.restclient.RestClient.firstTypeArgument(returnType);
            return new SubmitAdapter<Object, Submit<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Submit<Object> adapt(com.huawei.hms.network.httpclient.Submit<Object> submit) {
                    return new Submit<>(submit);
                }
            };
        }
    };

    private final com.huawei.hms.network.httpclient.Submit<T> submit;

    Submit(com.huawei.hms.network.httpclient.Submit<T> submit) {
        this.submit = submit;
    }

    public Response<T> execute() throws IOException {
        return new Response<>(submit.execute());
    }

    /**
     * The callback is told on NetworkKit's request thread.
     */
    public void enqueue(ResultCallback<T> callback) {
        submit.enqueue(new com.huawei.hms.network.httpclient.Callback<T>() {
            @Override
            public void onResponse(com.huawei.hms.network.httpclient.Submit<T> call,
                    com.huawei.hms.network.httpclient.Response<T> response) {
                callback.onResponse(new Response<>(response));
            }

            @Override
            public void onFailure(com.huawei.hms.network.httpclient.Submit<T> call, Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }
}
