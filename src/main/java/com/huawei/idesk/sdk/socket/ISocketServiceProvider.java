package com.huawei.idesk.sdk.socket;

/**
 * Sockets through the iDesk tunnel.
 */
public interface ISocketServiceProvider {
}
