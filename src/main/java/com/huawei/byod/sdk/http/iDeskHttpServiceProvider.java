/*
 * A shared factory hands out the iDesk HTTP parts, creating a new response holder, API object,
 * socket factory or connection operator on each call. The connection operator is Apache's
 * DefaultClientConnectionOperator over the given scheme registry. The stream handler factory
 * supplies no handler for any protocol.
 */
package com.huawei.byod.sdk.http;

import com.huawei.idesk.sdk.http.IClientConnectionOperator;
import com.huawei.idesk.sdk.http.IHttpApi;
import com.huawei.idesk.sdk.http.IHttpServiceProvider;
import com.huawei.idesk.sdk.http.IHttpSocketFactory;
import com.huawei.idesk.sdk.http.IResponseData;
import com.huawei.idesk.sdk.http.IURLStreamHandlerFactory;

import java.net.URLStreamHandler;

import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;

/**
 * HTTP of the iDesk SDK. There is no VPN tunnel here (no gateway): connections go directly, so
 * the operator is Apache's own and URL connections keep the system's handlers.
 */
public class iDeskHttpServiceProvider implements IHttpServiceProvider {

    public static iDeskHttpServiceProvider httpService = new iDeskHttpServiceProvider();

    public static iDeskHttpServiceProvider getInstatnce() {
        return httpService;
    }

    @Override
    public IResponseData createIResponseData() {
        return new ResponseData();
    }

    @Override
    public IClientConnectionOperator createIClientConnectionOperator(SchemeRegistry schemeRegistry) {
        // The registry maps each scheme to its socket factory and default port, and the operator
        // opens connections through it.
        return new ConnectionOperator(schemeRegistry);
    }

    @Override
    public IHttpApi createIHttpApi() {
        return new HttpApi();
    }

    @Override
    public IHttpSocketFactory createIHttpSocketFactory() {
        return new HttpSocketFactory();
    }

    @Override
    public IURLStreamHandlerFactory createIURLStreamHandlerFactory() {
        // Each call returns a new factory, but it holds no state, so all of them behave alike.
        return new IURLStreamHandlerFactory() {
            @Override
            public URLStreamHandler createURLStreamHandler(String protocol) {
                // null keeps the system's handler of the protocol
                return null;
            }
        };
    }

    /**
     * ResponseData, like HttpApi and HttpSocketFactory below, adds no members beyond its
     * interface.
     */
    public static class ResponseData implements IResponseData {
    }

    public static class HttpApi implements IHttpApi {
    }

    public static class HttpSocketFactory implements IHttpSocketFactory {
    }

    public static class ConnectionOperator extends DefaultClientConnectionOperator implements IClientConnectionOperator {
        public ConnectionOperator(SchemeRegistry schemeRegistry) {
            super(schemeRegistry);
        }
    }
}
