/*
 * One creation method for each HTTP type of the tunnel.
 */
package com.huawei.idesk.sdk.http;

import org.apache.http.conn.scheme.SchemeRegistry;

/**
 * Makes the HTTP pieces of the iDesk tunnel.
 */
public interface IHttpServiceProvider {
    IResponseData createIResponseData();

    /**
     * The registry passed in decides which schemes the returned operator can open connections for.
     */
    IClientConnectionOperator createIClientConnectionOperator(SchemeRegistry schemeRegistry);

    IHttpApi createIHttpApi();

    IHttpSocketFactory createIHttpSocketFactory();

    IURLStreamHandlerFactory createIURLStreamHandlerFactory();
}
