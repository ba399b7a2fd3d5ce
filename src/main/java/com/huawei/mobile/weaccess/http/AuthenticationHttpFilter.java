/*
 * LittleProxy filter that routes hosts marked as WeAccess by WeaccessFilter to the gateway and
 * adds authentication data to their requests. proxyToServerResolutionStarted maps such a host to
 * the gateway address, caching the address in Weaccess and the lookup time in the static
 * lastResolvedTime, which every filter instance shares. proxyToServerRequest runs the token check
 * and adds headers or a cookie through addWeaccessHeader. serverToProxyResponse clears the token
 * and the cached gateway when the server answers 471 or 479, so the next resolution looks the
 * gateway up again. The remaining callbacks only delegate to the adapter.
 */
package com.huawei.mobile.weaccess.http;

import android.text.TextUtils;

import com.google.common.net.HostAndPort;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.token.TokenManager;
import com.huawei.mobile.weaccess.token.WeaccessTokenManager;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;

import org.littleshoot.proxy.HttpFiltersAdapter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AuthenticationHttpFilter extends HttpFiltersAdapter {
  public static final String TAG = "HttpFiltersAdapter";
  /**
   * Server status codes that trigger the token and gateway-cache reset in serverToProxyResponse.
   */
  public static int CODE_NO_TOKEN = 471;
  public static int CODE_TOKEN_EXPIRED = 479;
  //gateway缓存恢复时间
  public static long GATEWAY_HOST_RESOLVE_INTERVAL = 900000L;
  /**
   * Static, so one resolution refreshes the gateway cache for all filter instances; 0 forces a
   * fresh lookup on the next WeAccess request.
   */
  public static long lastResolvedTime;
  /**
   * Guards traceID creation so that only the first proxyToServerRequest call on this filter object
   * generates one. Later chunks reuse it.
   */
  public boolean beginProxyToServerRequest = true;
  public String traceID = null;

  public AuthenticationHttpFilter(HttpRequest originalRequest, ChannelHandlerContext ctx) {
    super(originalRequest, ctx);
  }

  /**
   * In v3 mode, adds token, version and scheme headers. Otherwise, folds the token and an https
   * flag into a single Cookie header. Both modes then add the agent and trace-ID headers.
   */
  private void addWeaccessHeader(HttpRequest httpObject) {

    if (Weaccess.isUseV3Login()) {
      String v3token = WeaccessTokenManager.getToken();
      // Tokens starting with acltoken are not sent as X-Weaccess-Token, but the v3 version and
      // scheme headers are still added.
      if (!TextUtils.isEmpty(v3token) && v3token.startsWith("acltoken")) {
        v3token = null;
      }

      if (!TextUtils.isEmpty(v3token)) {
        httpObject.headers().add("X-Weaccess-Token", v3token);
      }

      httpObject.headers().add("X-Weaccess-Auth-Ver", "v3");
      // The prefix test is case-insensitive, and any URI starting with http counts here. Other URI
      // forms, such as a bare path, are tagged https.
      if (originalRequest.getUri().toLowerCase().startsWith("http")) {
        httpObject.headers().add("X-Weaccess-Org-Schema", "http");
      } else {
        httpObject.headers().add("X-Weaccess-Org-Schema", "https");
      }
    } else {
      //将多个Cookie头域合并为一个，并追加token及https标记
      List<String> lists = httpObject.headers().getAll("Cookie");
      // Example: Cookie headers "a=1" and "b=2" become "a=1;b=2". A token t appends ";t". An http
      // URI then appends ";https=0", giving "a=1;b=2;t;https=0".
      StringBuilder cookies = new StringBuilder();
      if (lists != null) {
        for (String cookie : lists) {
          cookies.append(cookie);
          cookies.append(";");
        }
        if (cookies.length() > 0 && cookies.lastIndexOf(";") == cookies.length() - 1) {
          cookies = cookies.deleteCharAt(cookies.length() - 1);
        }
      }
      String token = WeaccessTokenManager.getToken();
      if (token != null) {
        cookies.append(";");
        cookies.append(token);
      }

      if (originalRequest.getUri().toLowerCase().startsWith("http")) {
        cookies.append(";");
        cookies.append("https=0");
      } else {
        cookies.append(";");
        cookies.append("https=1");
      }
      // set replaces every original Cookie header with the merged value.
      httpObject.headers().set("Cookie", cookies.toString());
    }
    httpObject.headers().add("X-User-Agent", "WeAccess-Android");
    httpObject.headers().add("X-Weaccess-Trace-ID", traceID);
  }

  /**
   * Example: "gw:8443" gives host gw and port 8443, "gw" gives port 443, and "gw:abc" logs the
   * parse error and keeps 443.
   */
  private HostAndPort getGateWayHostAndPort(String gateWayHost) {
    //gateway可能不带端口，缺省为443。
    int port = 443;
    String filterHost = gateWayHost;
    if (gateWayHost.contains(":")) {
      String[] peerPorts = filterHost.split(":");
      if (peerPorts != null && peerPorts.length == 1) {
        filterHost = peerPorts[0].trim();
      } else if (peerPorts != null && peerPorts.length >= 2) {
        filterHost = peerPorts[0].trim();
        try {

          port = Integer.parseInt(peerPorts[1].trim());
        } catch (Exception e) {
          e.printStackTrace();
          WeaccessLog.error(TAG, "getGateWayHostAndPort " + e.getMessage());
        }
      }
    }
    return HostAndPort.fromParts(filterHost, port);
  }

  /**
   * Login URLs skip checkWeaccessToken in proxyToServerRequest but still receive the WeAccess
   * headers.
   */
  private boolean isLoginRequest(String url) {
    if (url == null) {
      return false;
    }
    return (url.contains("/strategy/api/v2/login") || url.contains("/login/login.do") || url
        .contains("/v3/login"));
  }

  @Override
  public HttpResponse clientToProxyRequest(HttpObject httpObject) {
    return super.clientToProxyRequest(httpObject);
  }

  @Override
  public HttpObject proxyToClientResponse(HttpObject httpObject) {
    return super.proxyToClientResponse(httpObject);
  }

  @Override
  public void proxyToServerConnectionFailed() {
    super.proxyToServerConnectionFailed();
  }

  @Override
  public void proxyToServerConnectionQueued() {
    super.proxyToServerConnectionQueued();
  }

  @Override
  public void proxyToServerConnectionSSLHandshakeStarted() {
    super.proxyToServerConnectionSSLHandshakeStarted();
  }

  @Override
  public void proxyToServerConnectionStarted() {
    super.proxyToServerConnectionStarted();
  }

  @Override
  public void proxyToServerConnectionSucceeded(ChannelHandlerContext serverHttpChannelContext) {
    super.proxyToServerConnectionSucceeded(serverHttpChannelContext);
  }

  /**
   * 请求发送至服务器
   */
  @Override
  public HttpResponse proxyToServerRequest(HttpObject httpObject) {
    // The trace ID is created before the object type is checked, so even a first chunk that is not
    // a request gets one.
    if (beginProxyToServerRequest) {
      traceID = UUID.randomUUID().toString();
      if (Weaccess.isHuaweiIT()) {
        WeaccessLog.info(TAG, "proxyToServerRequest-> traceID:" + traceID+" "+originalRequest.getMethod().toString()+" "+WeaccessLog.securityLog(originalRequest.getUri()));

      }
      beginProxyToServerRequest = false;
    }
    if (httpObject instanceof HttpRequest) {
      HttpRequest request = (HttpRequest) httpObject;
      // The target host comes from the Host header, with any port dropped.
      String host =
          (HostAndPort.fromString(request.headers().get("host"))).getHost();
      // CONNECT requests are left unchanged; only the requests sent through the established
      // connection are decorated.
      if (!request.getMethod().equals(HttpMethod.CONNECT)) {
        if (WeaccessFilter.getInstance().isWeAccess(host)) {
          if (!isLoginRequest(originalRequest.getUri())) {
            TokenManager.getInstance().checkWeaccessToken(originalRequest.getUri());
          }
          addWeaccessHeader(request);
        }
      }
    }
    return super.proxyToServerRequest(httpObject);
  }

  @Override
  public void proxyToServerRequestSending() {
    super.proxyToServerRequestSending();
  }

  @Override
  public void proxyToServerRequestSent() {
    super.proxyToServerRequestSent();
  }

  @Override
  public void proxyToServerResolutionFailed(String hostAndPort) {
    super.proxyToServerResolutionFailed(hostAndPort);
  }

  /**
   * 重点方法，WeAccess域名解析到网关的实际地址和端口
   */
  @Override
  public InetSocketAddress proxyToServerResolutionStarted(String hostAndPort) {

    WeaccessLog.debug(TAG, "proxyToServerResolutionStarted..");
    try {
      HostAndPort hostPortParse = HostAndPort.fromString(hostAndPort);
      // Returning an address overrides the proxy's own lookup, and returning null, as for
      // non-WeAccess hosts or on any exception, lets the proxy resolve normally.
      if (hostPortParse != null) {

        String host = hostPortParse.getHost();
        if (WeaccessFilter.getInstance().isWeAccess(host)) {
          if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG, host + " use weaccess.");
          }
          String gateway = Weaccess.getCurrentGateWay();
          // A non-empty fixGatewayIP replaces the gateway name that would otherwise be resolved.
          if (!TextUtils.isEmpty(Weaccess.fixGatewayIP)) {
            gateway = Weaccess.fixGatewayIP;//自定义的实际地址
          }
          // 15分钟重新解析
          if (System.currentTimeMillis() - lastResolvedTime > GATEWAY_HOST_RESOLVE_INTERVAL
              || TextUtils.isEmpty(Weaccess.getCurrentGateWayIP())) {
            try {
              //解析网关地址，IPv4优先
              HostAndPort gateWayHostAndPort = this.getGateWayHostAndPort(gateway);
              List<InetAddress> addresses = new ArrayList<InetAddress>();
              for (InetAddress address : InetAddress.getAllByName(gateWayHostAndPort.getHost())) {
                if (address instanceof Inet4Address) {
                  addresses.add(0, address);
                } else {
                  addresses.add(address);
                }
              }
              InetAddress address = addresses.get(0);
              // The timestamp is updated on every successful lookup, even when the address has not
              // changed.
              lastResolvedTime = System.currentTimeMillis();
              if (Weaccess.isHuaweiIT()) {
                WeaccessLog.warn("HttpFiltersAdapter",
                        "Resolving host [" + gateway + "] success,ip is " + address
                                .getHostAddress() + ":" + gateWayHostAndPort.getPort());
              }
              //ip变化,来回切
              if (!HostAndPort.fromParts(address.getHostAddress(), gateWayHostAndPort.getPort())
                      .toString().equalsIgnoreCase(Weaccess.getCurrentGateWayIP())) {
                if (Weaccess.isHuaweiIT()) {
                  WeaccessLog.info(TAG,
                          "Gateway ip switch from " + Weaccess.getCurrentGateWayIP()
                                  + " to " + address.getHostAddress() + ":" + gateWayHostAndPort.getPort());
                }
                //client存储gateway地址
                Weaccess.setCurrentGateWayIP(
                        HostAndPort.fromParts(address.getHostAddress(), gateWayHostAndPort.getPort()).toString(),
                        address);
              }
              return new InetSocketAddress(address,gateWayHostAndPort.getPort());
            } catch (UnknownHostException e) {
              WeaccessLog.error(TAG, "Gateway dns fail:" + e.toString());
            }
          }
          if (Weaccess.getCurrentGateWayInetAddress() != null) {
            // The port comes from the cached "ip:port" string, defaulting to 443 when that string
            // has none.
            HostAndPort gateWayHostAndPort = HostAndPort.fromString(Weaccess.getCurrentGateWayIP());
            return new InetSocketAddress(Weaccess.getCurrentGateWayInetAddress(),
                    gateWayHostAndPort.getPortOrDefault(443));
          }
        } else {
          if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG, host + " not use weaccess.");
          }
        }
      }

    } catch (Exception e) {
      WeaccessLog.error(TAG, e.toString());
    }

    return null;
  }

  @Override
  public void proxyToServerResolutionSucceeded(String serverHostAndPort,
                                               InetSocketAddress resolvedRemoteAddress) {
    super.proxyToServerResolutionSucceeded(serverHostAndPort, resolvedRemoteAddress);
  }


  /**
   * 响应来自服务器
   */
  @Override
  public HttpObject serverToProxyResponse(HttpObject httpObject) {
    try {
      if (httpObject instanceof HttpResponse) {
        // Only the response head carries a status, so content chunks pass straight through.
        HttpResponse response = (HttpResponse) httpObject;
        //if modify code here, making sure need dns once more
        if (CODE_NO_TOKEN == response.getStatus().code()
            || CODE_TOKEN_EXPIRED == response.getStatus().code()) {
          // Zeroing the time and clearing the cached gateway makes the next
          // proxyToServerResolutionStarted resolve again. Clearing the token and flagging an SSO
          // refresh makes a new token be obtained.
          lastResolvedTime = 0L;
          Weaccess.setCurrentGateWayIP(null, null);
          WeaccessLog.error(TAG, "clear dns cache.");
          WeaccessTokenManager.clearToken();
          TokenManager.getInstance().setNeedFreshSSO(true);
        }
      }
    } catch (Exception e) {
      WeaccessLog.error(TAG, e.toString());
    }
    return super.serverToProxyResponse(httpObject);
  }

  @Override
  public void serverToProxyResponseReceived() {
    super.serverToProxyResponseReceived();
  }

  @Override
  public void serverToProxyResponseReceiving() {
    super.serverToProxyResponseReceiving();
  }

  @Override
  public void serverToProxyResponseTimedOut() {
    super.serverToProxyResponseTimedOut();
  }
}
