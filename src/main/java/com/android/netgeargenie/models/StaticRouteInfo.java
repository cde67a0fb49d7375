package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StaticRouteInfo implements Serializable {
    @Expose
    private String previousNextHopIp="0.0.0.0";
    @Expose
    private String previousNetAddr="0.0.0.0";
    @Expose
    private String previousIpMask="0.0.0.0";
    @Expose
    private String addrFamily;
    @Expose
    private String deviceId;
    @Expose
    private String ipMask;
    @Expose
    private String netAddr;
    @Expose
    private String nextHopIp;
    @Expose
    private String routePref;
    @Expose
    private String type;

    public String getAddrFamily() {
        return addrFamily;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIpMask() {
        return ipMask;
    }

    public String getNetAddr() {
        return netAddr;
    }

    public String getNextHopIp() {
        return nextHopIp;
    }

    public String getPreviousIpMask() {
        return previousIpMask;
    }

    public String getPreviousNetAddr() {
        return previousNetAddr;
    }

    public String getPreviousNextHopIp() {
        return previousNextHopIp;
    }

    public String getRoutePref() {
        return routePref;
    }

    public String getType() {
        return type;
    }

    public void setAddrFamily(String addrFamily) {
        this.addrFamily = addrFamily;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    public void setNetAddr(String netAddr) {
        this.netAddr = netAddr;
    }

    public void setNextHopIp(String nextHopIp) {
        this.nextHopIp = nextHopIp;
    }

    public void setPreviousIpMask(String previousIpMask) {
        this.previousIpMask = previousIpMask;
    }

    public void setPreviousNetAddr(String previousNetAddr) {
        this.previousNetAddr = previousNetAddr;
    }

    public void setPreviousNextHopIp(String previousNextHopIp) {
        this.previousNextHopIp = previousNextHopIp;
    }

    public void setRoutePref(String routePref) {
        this.routePref = routePref;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The three previous values are left out, so two routes that differ only in them print the
     * same text. The ClassPojo label is literal text, not the class name.
     */
    @Override
    public String toString() {
        return "ClassPojo [nextHopIp = " + nextHopIp + ", routePref = " + routePref + ", ipMask = " + ipMask + ", type = " + type + ", addrFamily = " + addrFamily + ", netAddr = " + netAddr + ", deviceId = " + deviceId + "]";
    }
}
