package com.huawei.idesk.sdk.server;

/**
 * Receives the VPN's status and log lines.
 */
public interface IVpnCallBack {
    void statusNotify(int statusCode, int statusDetail);

    void writeLog(String log, int level);
}
