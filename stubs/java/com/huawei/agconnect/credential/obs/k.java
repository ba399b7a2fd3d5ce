package com.huawei.agconnect.credential.obs;

import android.content.Context;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for AGConnect core's client maker (obfuscated name k; the maker's SDK, not served):
 * an OkHttp client that runs the given interceptors. The stand-in has no token expiry to supply.
 */
public class k {
    private final List<Interceptor> interceptors;

    public k(Context context, List<Interceptor> interceptors, boolean expireTimeSupplier) {
        this.interceptors = interceptors;
    }

    public OkHttpClient a() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (interceptors != null) {
            builder.interceptors().addAll(interceptors);
        }
        return builder.build();
    }
}
