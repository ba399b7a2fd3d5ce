package com.huawei.svn.sdk.server;

/**
 * The SDK's VPN tunnel. Its work is done in the SDK's native library (libsvnapi, loaded by
 * SDKContext), which is not part of this build.
 */
public class SvnApiService {
    /**
     * Told by the native tunnel about status changes and log lines.
     */
    public static SvnCallBack callBack;

    public static void setCallBack(SvnCallBack svnCallBack) {
        callBack = svnCallBack;
    }

    public static native String getAccountName();

    public static native CertificateInfo getCertificate(String alias);

    public static native String getIpAddress();
}
