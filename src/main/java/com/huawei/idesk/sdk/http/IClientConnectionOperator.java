package com.huawei.idesk.sdk.http;

import org.apache.http.conn.ClientConnectionOperator;

/**
 * Opens the connections of the Apache HTTP client through the iDesk tunnel.
 */
public interface IClientConnectionOperator extends ClientConnectionOperator {
}
