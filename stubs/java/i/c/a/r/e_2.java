package i.c.a.r;

import android.content.Context;

import io.netty.handler.codec.http.HttpRequest;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.littleshoot.proxy.MitmManager;

/**
 * Stand-in for the vendor's Android man-in-the-middle manager of LittleProxy (obfuscated as
 * i.c.a.r.e_2, not served by any registry). Only what WeAccess calls: the constructor, and the
 * field {@code a} with the proxy's TLS context ({@code d}) and trust manager ({@code f}). The
 * proxy's connections to servers use that context; it has no certificate authority of its own,
 * so it cannot impersonate servers to the browser, and TLS from the browser is refused.
 */
public class e_2 implements MitmManager {
    public final a a;

    public e_2(Context context) {
        a = new a();
    }

    @Override
    public SSLEngine serverSslEngine(String peerHost, int peerPort) {
        SSLEngine engine = a.d.createSSLEngine(peerHost, peerPort);
        engine.setUseClientMode(true);
        return engine;
    }

    @Override
    public SSLEngine serverSslEngine() {
        SSLEngine engine = a.d.createSSLEngine();
        engine.setUseClientMode(true);
        return engine;
    }

    @Override
    public SSLEngine clientSslEngineFor(HttpRequest httpRequest, SSLSession serverSslSession) {
        throw new UnsupportedOperationException("no certificate authority to sign for " + httpRequest.getUri());
    }

    /**
     * The TLS source: a context trusting the device's authorities.
     */
    public static class a {
        public final SSLContext d;

        public final TrustManager f;

        a() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                f = factory.getTrustManagers()[0];
                d = SSLContext.getInstance("TLS");
                d.init(null, new TrustManager[] {f}, null);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
