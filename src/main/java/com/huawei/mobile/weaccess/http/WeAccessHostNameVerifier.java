/*
 * Hostname verifier that, for WeAccess hosts, also accepts a TLS session whose certificate matches
 * the current gateway name, or any session in the test environment. All other checks use the
 * platform's default verifier, captured once in the constructor.
 */
package com.huawei.mobile.weaccess.http;

import com.google.common.net.HostAndPort;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WeAccessHostNameVerifier implements HostnameVerifier {

    public static final String TAG = "WeAccessHostNameVerifier";
    public HostnameVerifier defaultVerifier = null;

    public HostnameVerifier getDefaultVerifier() {
        return defaultVerifier;
    }

    public WeAccessHostNameVerifier() {
        defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }
    @Override
    public boolean verify(String hostname, SSLSession session) {

        if (WeaccessFilter.getInstance().isWeAccess(hostname)) {
            // If the gateway check fails outside the test environment, the host name itself is
            // checked with the default verifier, so a certificate valid for either name passes.
            if (verifyGateway(session) || Weaccess.isTestEnvironment()) {
                return true;
            } else {
                //认证模式下面加一条防护，加一重校验，其他校验也是用系统默认的校验
                return defaultVerifier.verify(hostname,session);
            }
        } else {
            return defaultVerifier.verify(hostname,session);
        }
    }

    private boolean verifyGateway(SSLSession session) {
        String gateway = Weaccess.getCurrentGateWay();
        if (gateway == null || gateway.isEmpty()) {
            return false;
        }
        // The full gateway string is tried first. If it carries a port, the host part alone is
        // tried next, for example "gw:443" then "gw".
        if (defaultVerifier.verify(gateway, session)) {
            return true;
        }
        try {
            return defaultVerifier.verify(HostAndPort.fromString(gateway).getHost(), session);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
