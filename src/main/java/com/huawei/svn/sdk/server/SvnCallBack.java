package com.huawei.svn.sdk.server;

/**
 * Receives the tunnel's status changes and log lines from the SDK's native tunnel.
 */
public interface SvnCallBack {
    void statusNotify(int statusCode, int statusDetail);

    void writeLog(String log, int level);
}
