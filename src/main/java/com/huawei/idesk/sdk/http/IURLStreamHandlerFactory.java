package com.huawei.idesk.sdk.http;

import java.net.URLStreamHandlerFactory;

/**
 * Opens URL connections through the iDesk tunnel.
 */
public interface IURLStreamHandlerFactory extends URLStreamHandlerFactory {
}
