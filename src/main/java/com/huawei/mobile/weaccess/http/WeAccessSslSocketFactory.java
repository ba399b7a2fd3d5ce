/*
 * SSLSocketFactory whose socket methods all delegate to the factory from Weaccess's SSL context.
 * The matching trust manager is kept alongside it, so callers can get both from one object.
 */
package com.huawei.mobile.weaccess.http;

import com.huawei.mobile.weaccess.sdk.Weaccess;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class WeAccessSslSocketFactory extends SSLSocketFactory {
  /**
   * Both fields are read from Weaccess when this object is constructed. Changes to Weaccess's SSL
   * context after that are not picked up by this instance.
   */
  public SSLSocketFactory socketFactory = Weaccess.getSslContext().getSocketFactory();
  public X509TrustManager trustManager = Weaccess.getTrustManager();

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException {
    // This layered variant wraps an already-connected plain socket in TLS for the given host and
    // port. autoClose decides whether closing the TLS socket also closes the underlying one.
    return socketFactory.createSocket(socket, host, port, autoClose);
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return socketFactory.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return socketFactory.getSupportedCipherSuites();
  }

  public X509TrustManager getTrustManager() {
    return trustManager;
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return socketFactory.createSocket(host, port);
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException, UnknownHostException {
    return socketFactory.createSocket(host, port, localHost, localPort);
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return socketFactory.createSocket(host, port);
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
      int localPort) throws IOException {
    return socketFactory.createSocket(address, port, localAddress, localPort);
  }
}
