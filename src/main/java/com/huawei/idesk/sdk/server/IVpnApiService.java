package com.huawei.idesk.sdk.server;

/**
 * The VPN of the iDesk SDK.
 */
public interface IVpnApiService {
}
