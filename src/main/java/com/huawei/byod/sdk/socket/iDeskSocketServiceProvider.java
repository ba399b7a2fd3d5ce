package com.huawei.byod.sdk.socket;

import com.huawei.idesk.sdk.socket.ISocketServiceProvider;

/**
 * Sockets of the iDesk SDK; without a VPN tunnel they are the system's own.
 */
public class iDeskSocketServiceProvider implements ISocketServiceProvider {

    public static iDeskSocketServiceProvider socketService = new iDeskSocketServiceProvider();

    public static iDeskSocketServiceProvider getInstance() {
        return socketService;
    }
}
