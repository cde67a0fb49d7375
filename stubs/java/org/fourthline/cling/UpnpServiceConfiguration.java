// Stand-in for Cling (org.fourthline.cling, a UPnP stack that no registry here serves): where SSDP
// searches go. The address is the system property cling.ssdp.target (host:port), else 127.0.0.1:1900
// on this machine (on a phone it would be the 239.255.255.250:1900 group), so that nothing is sent
// to another host or broadcast.
package org.fourthline.cling;

import java.net.InetSocketAddress;

public class UpnpServiceConfiguration {
    public InetSocketAddress getSearchTarget() {
        String target = System.getProperty("cling.ssdp.target", "127.0.0.1:1900");
        int colon = target.lastIndexOf(':');
        return new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1)));
    }

    /** Seconds a device may wait before it answers a search (the MX header). */
    public int getSearchMaxWait() {
        return 3;
    }
}
