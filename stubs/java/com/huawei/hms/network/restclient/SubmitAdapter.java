package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.Submit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Stand-in for SubmitAdapter of HMS NetworkKit 5 (the maker's SDK, not served); the counterpart of
 * Retrofit's retrofit2.CallAdapter: turns a service method's Submit into its declared return type.
 */
public abstract class SubmitAdapter<R, T> {
    /**
     * The type the response body is converted to.
     */
    public abstract Type responseType();

    public abstract T adapt(Submit<R> submit);

    /**
     * Gives an adapter for a service method's return type, or null when it has none.
     */
    public abstract static class Factory {
        public abstract SubmitAdapter<?, ?> get(Type returnType, Annotation[] annotations, RestClient restClient);
    }
}
