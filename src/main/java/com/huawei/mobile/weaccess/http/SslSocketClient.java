package com.huawei.mobile.weaccess.http;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for signing in at a gateway with a standard certificate: the device's trusted authorities.
 */
public class SslSocketClient {
    public static final String TAG = "SslSocketClient";

    /**
     * @return the device's X.509 trust manager, or null if there is none
     */
    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            WeaccessLog.error(TAG, "getTrustManager " + e.getMessage());
        }
        return null;
    }

    /**
     * @return a TLS socket factory that checks servers against the device's authorities, or null
     */
    public static SSLSocketFactory getSslSocketFactory() {
        X509TrustManager trustManager = getTrustManager();
        if (trustManager == null) {
            return null;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {trustManager}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            WeaccessLog.error(TAG, "getSslSocketFactory " + e.getMessage());
            return null;
        }
    }
}
