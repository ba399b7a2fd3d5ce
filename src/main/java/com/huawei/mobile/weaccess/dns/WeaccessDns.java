/*
 * OkHttp DNS lookup that returns all addresses for a hostname, with IPv4 entries moved ahead of
 * IPv6 ones.
 */
package com.huawei.mobile.weaccess.dns;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class WeaccessDns implements Dns {
  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    if (hostname == null) {
      throw new UnknownHostException();
    }
    List<InetAddress> lookup = new ArrayList<InetAddress>();
    for (InetAddress address : InetAddress.getAllByName(hostname)) {
      if (address instanceof Inet4Address) {
        // Front insertion reverses the relative order of IPv4 entries, while IPv6 entries keep
        // their order at the tail.
        lookup.add(0, address);
      } else {
        lookup.add(address);
      }
    }
    return lookup;
  }
}
