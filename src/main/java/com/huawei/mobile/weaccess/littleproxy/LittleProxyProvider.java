/*
 * Starts an embedded LittleProxy HTTP proxy and publishes where it listens through static fields
 * shared across the process. Both start paths set up the same builder: an ephemeral port, a custom
 * host resolver, a man-in-the-middle manager, an authentication filter per request and fixed
 * thread pool sizes. After each start attempt, a finally block reads the bound port into
 * sProxyPort and hands the context to Weaccess.setProxyKitKat, so the host and port are only
 * meaningful once a start call has run. The instance path starts a server on every call, while the
 * static path starts one only when none exists or the abort flag is set.
 */
package com.huawei.mobile.weaccess.littleproxy;

import android.content.Context;
import android.os.Handler;

import com.huawei.mobile.weaccess.dns.HostNameResolver;
import com.huawei.mobile.weaccess.http.AuthenticationHttpFilter;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import i.c.a.r.e_2;

import io.netty.handler.codec.http.HttpRequest;

import org.littleshoot.proxy.HttpFilters;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.HttpProxyServerBootstrap;
import org.littleshoot.proxy.MitmManager;
import org.littleshoot.proxy.impl.DefaultHttpProxyServer;
import org.littleshoot.proxy.impl.ThreadPoolConfiguration;

public class LittleProxyProvider {

    /**
     * Passed to WeaccessLog, where it becomes the SLF4J marker printed with each line.
     */
    public static String logTag = LittleProxyProvider.class.getSimpleName();

    public Context mContext;

    /**
     * Holds the last server started by either path; a failed start leaves the previous value in
     * place.
     */
    public static HttpProxyServer sServer;

    /**
     * Fixed host reported by getProxyHost, while the port is only learned after start.
     */
    public static String sProxyHost = "127.0.0.1";
    /**
     * Stays 0 until a start attempt finds sServer non-null.
     */
    public static int sProxyPort;
    public MitmManager mitmManager;
    /**
     * While true, every static setLittleProxy call builds and starts a new server even though
     * sServer is already set.
     */
    public static boolean isAborted = false;
    public Handler mHandler;

    /**
     * Counts handed to ThreadPoolConfiguration: acceptor threads, client-to-proxy workers and
     * proxy-to-server workers.
     */
    public static final int INCOMING_ACCEPTOR_THREADS = 2;
    public static final int INCOMING_WORKER_THREADS = 4;
    public static final int OUTGOING_WORKER_THREADS = 4;

    public LittleProxyProvider(Context context, MitmManager mitmManager) {
        this.mContext = context;
        this.mitmManager = mitmManager;
    }

    public static String getProxyHost() {
        return sProxyHost;
    }

    public static HttpProxyServer getProxyServer() {
        return sServer;
    }

    /**
     * Returns 0 until a start has published the bound port.
     */
    public static int getmProxyPort() {
        return sProxyPort;
    }

    public static void setIsAborted(boolean isAborted) {
        LittleProxyProvider.isAborted = isAborted;
    }

    /**
     * Starts a new server without checking sServer and replaces the static reference on success.
     */
    private void setLittleProxy() {
        try {

            HttpProxyServerBootstrap proxyBuilder = DefaultHttpProxyServer.bootstrap();
            // any free port of the loopback address
            proxyBuilder.withPort(0);

            // Domain name resolution
            proxyBuilder.withServerResolver(new HostNameResolver());
            proxyBuilder.withManInTheMiddle(new e_2(mContext));

            // Man in the middle and encrypted inbound connections cannot be used together: LittleProxy's
            // withManInTheMiddle above drops encrypted inbound connections with its own warning.

            // Authentication filter for every request
            proxyBuilder.withFiltersSource(new HttpFiltersSourceAdapter() {

                @Override
                public HttpFilters filterRequest(HttpRequest originalRequest) {
                    return new AuthenticationHttpFilter(originalRequest, null);
                }

            });

            // Thread pool sizes
            proxyBuilder.withThreadPoolConfiguration(new ThreadPoolConfiguration()
                    .withAcceptorThreads(INCOMING_ACCEPTOR_THREADS)
                    .withClientToProxyWorkerThreads(INCOMING_WORKER_THREADS)
                    .withProxyToServerWorkerThreads(OUTGOING_WORKER_THREADS));

            // With port 0 the system picks a free port when the socket binds, and the finally
            // block reads that port back through getListenAddress.
            sServer = proxyBuilder.start();

        } catch (Exception ex) {
            ex.printStackTrace();
            WeaccessLog.error(logTag, ex.toString());
        } finally {
            // Runs whether start succeeded or threw: after a failure, an older server that is
            // still set has its port published again and the proxy setting applied again.
            if (sServer != null) {
                final int port = sServer.getListenAddress().getPort();
                sProxyPort = port;
                Weaccess.setProxyKitKat(this.mContext);
            }

        }
    }


    /**
     * Instance entry point; uses the context given to the constructor.
     */
    public void initLittleProxy() {
        setLittleProxy();
    }

    /**
     * Test Environment
     */
    public void setHandlerTest(Handler handler) {
        this.mHandler = handler;
    }

    public static void setLittleProxy(Context context) {
        try {

            // With a running server and isAborted false, nothing is started and only the finally
            // block runs, applying the existing port again.
            if (sServer == null || isAborted) {

                HttpProxyServerBootstrap proxyBuilder = DefaultHttpProxyServer.bootstrap();
                // any free port of the loopback address
                proxyBuilder.withPort(0);

                // Domain name resolution
                proxyBuilder.withServerResolver(new HostNameResolver());
                proxyBuilder.withManInTheMiddle(new e_2(context));

                // Man in the middle and encrypted inbound connections cannot be used together: LittleProxy's
                // withManInTheMiddle above drops encrypted inbound connections with its own warning.

                // Authentication filter for every request
                proxyBuilder.withFiltersSource(new HttpFiltersSourceAdapter() {

                    @Override
                    public HttpFilters filterRequest(HttpRequest originalRequest) {
                        return new AuthenticationHttpFilter(originalRequest, null);
                    }

                });

                // Thread pool sizes
                proxyBuilder.withThreadPoolConfiguration(new ThreadPoolConfiguration()
                        .withAcceptorThreads(INCOMING_ACCEPTOR_THREADS)
                        .withClientToProxyWorkerThreads(INCOMING_WORKER_THREADS)
                        .withProxyToServerWorkerThreads(OUTGOING_WORKER_THREADS));

                sServer = proxyBuilder.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WeaccessLog.error(logTag, ex.toString());
        } finally {
            if (sServer != null) {
                final int port = sServer.getListenAddress().getPort();
                sProxyPort = port;
                Weaccess.setProxyKitKat(context);
            }

        }
    }
}
