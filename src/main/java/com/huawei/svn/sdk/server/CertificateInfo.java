package com.huawei.svn.sdk.server;

/**
 * A client certificate held by the SDK's native tunnel, as getCertificate returns it.
 */
public class CertificateInfo {
}
