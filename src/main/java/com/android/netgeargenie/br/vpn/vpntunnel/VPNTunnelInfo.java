/*
 * Holds one VPN tunnel's display data as strings, plus a UI-only expanded flag. Identity rests on
 * the tunnel id alone. Setters fill the fields, and VPNTunnelListAdapter reads them through
 * getters to draw a row. The adapter also toggles the expanded flag to show or hide that row's
 * details. Because the class is Serializable, the expanded flag is written along with the data
 * fields.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import java.io.Serializable;

public class VPNTunnelInfo implements Serializable {

    /**
     * Sole key for equals and hashCode. Two instances with the same id are equal even when every
     * other field differs.
     */
    private String tunnelId;
    private String tunnelName;
    private String tunnelDescription;
    private String currentDeviceName;
    private String connectedDeviceName;
    private String connectedNetworkName;
    private String currentNetworkName;
    private String virtualIp;
    /**
     * The adapter shows this followed by a space and the R.string.ms text, so "25" is displayed as
     * "25 " plus that unit.
     */
    private String latency;
    private String upPacket;
    /**
     * upByte and downByte are parsed with Double.parseDouble by the adapter, so they must be
     * numeric or empty.
     */
    private String upByte;
    private String downByte;
    private String downPacket;
    private String tunnelStatus; // "1" good, "2" in process, "0" bad

    /**
     * Starts true, so a newly created tunnel's row shows its details table until its arrow is
     * tapped.
     */
    private boolean boolIsExpanded = true;
    private String status;

    /**
     * Compares only the tunnel id for equality.
     */
    @Override
    public boolean equals(Object item) {
        // getClass().equals rather than instanceof, so a subclass instance never equals a plain
        // VPNTunnelInfo, and vice versa.
        return(null != item && getClass().equals(item.getClass())
                && tunnelId.equals(((VPNTunnelInfo) item).getTunnelId()));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal ids give equal hashes, which keeps this consistent with
        // equals.
        return tunnelId == null ? 0 : tunnelId.hashCode();
    }

    public boolean isBoolIsExpanded() {
        return boolIsExpanded;
    }

    public void setBoolIsExpanded(boolean boolIsExpanded) {
        this.boolIsExpanded = boolIsExpanded;
    }

    public void setConnectedNetworkName(String connectedNetworkName) {
        this.connectedNetworkName = connectedNetworkName;
    }

    public void setCurrentDeviceName(String currentDeviceName) {
        this.currentDeviceName = currentDeviceName;
    }

    public void setCurrentNetworkName(String currentNetworkName) {
        this.currentNetworkName = currentNetworkName;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public void setConnectedDeviceName(String connectedDeviceName) {
        this.connectedDeviceName = connectedDeviceName;
    }


    public void setDownByte(String downByte) {
        this.downByte = downByte;
    }

    public void setDownPacket(String downPacket) {
        this.downPacket = downPacket;
    }

    public void setUpByte(String upByte) {
        this.upByte = upByte;
    }

    public void setUpPacket(String upPacket) {
        this.upPacket = upPacket;
    }

    public String getTunnelName() {
        return tunnelName;
    }

    public void setTunnelName(String vtunnelName) {
        this.tunnelName = vtunnelName;
    }

    public String getTunnelDescription() {
        return tunnelDescription;
    }

    public void setTunnelDescription(String tunnelDescription) {
        this.tunnelDescription = tunnelDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVirtualIp() {
        return virtualIp;
    }

    public void setVirtualIp(String virtualIp) {
        this.virtualIp = virtualIp;
    }
    public void setTunnelStatus(String tunnelStatus) {
        this.tunnelStatus = tunnelStatus;
    }


    public String getTunnelId() {
        return tunnelId;
    }

    public void setTunnelId(String tunnelId) {
        this.tunnelId = tunnelId;
    }

    public String getConnectedNetworkName() {
        return connectedNetworkName;
    }

    public String getCurrentDeviceName() {
        return currentDeviceName;
    }

    public String getCurrentNetworkName() {
        return currentNetworkName;
    }

    public String getLatency() {
        return latency;
    }

    public String getConnectedDeviceName() {
        return connectedDeviceName;
    }

    public String getTunnelStatus(){ return tunnelStatus;}


    public String getDownByte() {
        return downByte;
    }

    public String getDownPacket() {
        return downPacket;
    }

    public String getUpByte() {
        return upByte;
    }

    public String getUpPacket() {
        return upPacket;
    }

}
