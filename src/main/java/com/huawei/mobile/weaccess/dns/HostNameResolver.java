/*
 * Netty-proxy host resolver that looks up every address for a host and returns the first one
 * paired with the requested port, preferring IPv4.
 */
package com.huawei.mobile.weaccess.dns;

import org.littleshoot.proxy.HostResolver;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HostNameResolver implements HostResolver {
    @Override
    public InetSocketAddress resolve(String host, int port) throws UnknownHostException {
        List<InetAddress> addresses = new ArrayList<InetAddress>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address instanceof Inet4Address) {
                // Each IPv4 address is inserted at the front. For lookup results [v6a, v4b, v4c]
                // the list becomes [v4c, v4b, v6a], so the last IPv4 seen wins.
                addresses.add(0, address);
            } else {
                addresses.add(address);
            }
        }

        // An empty result, or a first entry without a textual address, is reported as an
        // unresolvable host.
        if(addresses.size() == 0 || addresses.get(0) ==null || addresses.get(0).getHostAddress() == null){
            throw new UnknownHostException();
        }

        InetAddress address = null;
        address = addresses.get(0);
        return new InetSocketAddress(address,port);
    }
}
