/*
 * Serializable holder for one gateway route as five strings: mask, network address, route
 * preference, next hop and address family. Every field carries @Expose, so Gson includes it even
 * when configured to skip fields without that annotation.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GatewayInfo implements Serializable {
    @Expose
    private String ipMask;

    @Expose
    private String netAddr;

    @Expose
    private String routePref;

    @Expose
    private String nextHopIp;

    @Expose
    private String addrFamily;

    public String getIpMask ()
    {
        return ipMask;
    }

    public void setIpMask (String ipMask)
    {
        this.ipMask = ipMask;
    }

    public String getNetAddr ()
    {
        return netAddr;
    }

    public void setNetAddr (String netAddr)
    {
        this.netAddr = netAddr;
    }

    public String getRoutePref ()
    {
        return routePref;
    }

    public void setRoutePref (String routePref)
    {
        this.routePref = routePref;
    }

    /**
     * There is no separate ipAddress field: this getter and setIpAddress read and write nextHopIp.
     */
    public String getIpAddress ()
    {
        return nextHopIp;
    }

    public void setIpAddress (String nextHopIp)
    {
        this.nextHopIp = nextHopIp;
    }

    public String getAddrFamily ()
    {
        return addrFamily;
    }

    public void setAddrFamily (String addrFamily)
    {
        this.addrFamily = addrFamily;
    }

    @Override
    public String toString()
    {
        // The nextHopIp value is printed under the label ipAddress, matching the accessor name
        // rather than the field.
        return "ClassPojo [routePref = "+routePref+", ipMask = "+ipMask+", netAddr = "+netAddr+", addrFamily = "+addrFamily+", ipAddress = "+nextHopIp+"]";
    }
}
