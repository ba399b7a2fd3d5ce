/*
 * Extends Apache's DefaultHttpClient so that routes are planned by a DefaultHttpRoutePlanner built
 * from the connection manager's scheme registry. The three constructors pass their arguments
 * straight to the parent.
 */
package com.huawei.byod.sdk.sso;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.params.HttpParams;

public class SvnHttpClient extends DefaultHttpClient {
    @Override
    public HttpRoutePlanner createHttpRoutePlanner() {
        // Reads the scheme registry through getConnectionManager, so routes use whatever schemes
        // the current connection manager has registered.
        return new DefaultHttpRoutePlanner(getConnectionManager().getSchemeRegistry());
    }

    public SvnHttpClient(ClientConnectionManager conman, HttpParams params) {
        // the passed connection manager is used
        super(conman, params);
    }

    @Override
    public ClientConnectionManager createClientConnectionManager() {
        return null;
    }

    public SvnHttpClient(HttpParams params) {
        super(params);
    }

    public SvnHttpClient(){
        super();
    }

}
