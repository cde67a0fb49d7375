/*
 * Holds one satellite's reported properties as plain strings, including flags and counters. It is
 * Serializable so it can travel in a Bundle: SatelliteInfo reads it back with
 * getSerializable("model"), and SatelliteListRes carries a list of it.
 */
package com.android.netgeargenie.orbipro.satellite;

import java.io.Serializable;

public class SatelliteInfoModel implements Serializable {

    /**
     * SatelliteInfo uses this as the initial name only when it is non-null.
     */
    private String deviceName;
    private String connectedClients;
    private String macAddr;
    private String modelName;
    private String serialNo;
    /**
     * Read as LED on only when it equals "1"; anything else, null included, is shown as off.
     */
    private String ledSt;
    private String sigStrength;
    private String ipAddr;
    /**
     * Only "1" adds the green dot in SatelliteInfo.
     */
    private String health;
    private String satelliteType;
    /**
     * Not read by the satellite details screen.
     */
    private String connSt;
    private String ledSupportSt;
    /**
     * Kept as a string and displayed without formatting, as is rxBytes.
     */
    private String txBytes;
    private String rxBytes;
    private String fwVersion;
    /**
     * Not read by the satellite details screen.
     */
    private String isLatestFirmware;

    public String getConnSt() {
        return connSt;
    }

    public void setConnSt(String connSt) {
        this.connSt = connSt;
    }

    public String getConnectedClients() {
        return connectedClients;
    }

    public void setConnectedClients(String connectedClients) {
        this.connectedClients = connectedClients;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getIsLatestFirmware() {
        return isLatestFirmware;
    }

    public void setIsLatestFirmware(String isLatestFirmware) {
        this.isLatestFirmware = isLatestFirmware;
    }

    public String getLedSt() {
        return ledSt;
    }

    public void setLedSt(String ledSt) {
        this.ledSt = ledSt;
    }

    public String getLedSupportSt() {
        return ledSupportSt;
    }

    public void setLedSupportSt(String ledSupportSt) {
        this.ledSupportSt = ledSupportSt;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(String rxBytes) {
        this.rxBytes = rxBytes;
    }

    public String getSatelliteType() {
        return satelliteType;
    }

    public void setSatelliteType(String satelliteType) {
        this.satelliteType = satelliteType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSigStrength() {
        return sigStrength;
    }

    public void setSigStrength(String sigStrength) {
        this.sigStrength = sigStrength;
    }

    public String getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(String txBytes) {
        this.txBytes = txBytes;
    }
}
