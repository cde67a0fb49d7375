/*
 * Holds one wireless client record as a mutable bean that Gson fills from JSON, or callers fill
 * through the setters, and that screens read back through matching getters. Most values are kept
 * as raw strings, including rates, byte counts, RSSI and idle time, so any arithmetic or ordering
 * on them needs parsing first. The class is Serializable with no transient fields, so Java
 * serialization writes every value, including the isChecked selection flag.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WlanClientModel implements Serializable{
    /**
     * Gson reads this field from either the "hostName" or the "name" key and always writes it back
     * as "hostName"; if one JSON object carries both keys, the one parsed last wins.
     */
    @SerializedName(value = "hostName", alternate = {"name"})
    private String hostName;
    private String serialNo;
    private String state;
    private String txRate;
    private String apName;
    /**
     * Primitive, so a fresh object or a JSON reply without this key leaves it at 0 rather than
     * null, and a reader cannot tell an absent value from a real zero.
     */
    private long lastSeen;
    /**
     * Selection flag that no other field depends on; it starts false, and Gson would also fill it
     * from a JSON key named "isChecked".
     */
    private boolean isChecked;
    private String connectionType;
    private String rssi;
    private String bssid;
    private String idletime;
    private String deviceName;
    private String macAddress;
    /**
     * Byte counters and rates are strings, so comparing two of them as text puts "9" after "10";
     * they must be parsed before numeric use.
     */
    private String rxBytes;
    private String band;
    private String clientIpAddress;
    private String type;
    private String vlanID;
    private String rxRate;
    private String channelWidth;
    private String apStatus;
    private String deviceType;
    private String mode;
    private String txBytes;
    private long currentTime;
    private String associatedSsid;
    private String stationStatus;
    private String assocTimeStamp;
    private String userName;
    private String deviceMode;
    private String deviceOs;
    private String allowOrBlock;
    private String channel;
    /**
     * Unlike the fields above, these four start as empty strings: Gson calls the no-argument
     * constructor, which runs these initializers, so a reply lacking the key leaves "" here, while
     * an explicit JSON null still stores null.
     */
    private String txPower = "";
    private String operateMode = "";
    private String radioStatus = "";
    private String mcsRate = "";

    /**
     * Gson relies on a no-argument constructor to run the field initializers; if only constructors
     * with arguments existed, Gson would allocate the object without them and txPower,
     * operateMode, radioStatus and mcsRate would start null.
     */
    public WlanClientModel(){

    }



    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns whichever of the "hostName" or "name" keys was parsed last, or null if neither was
     * present and no setter was called.
     */
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String name) {
        this.hostName = name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTxRate() {
        return txRate;
    }

    public void setTxRate(String txRate) {
        this.txRate = txRate;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    /**
     * Returns 0 when the value was never set or was missing from the JSON.
     */
    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getIdletime() {
        return idletime;
    }

    public void setIdletime(String idletime) {
        this.idletime = idletime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(String rxBytes) {
        this.rxBytes = rxBytes;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getClientIpAddress() {
        return clientIpAddress;
    }

    public void setClientIpAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVlanID() {
        return vlanID;
    }

    public void setVlanID(String vlanID) {
        this.vlanID = vlanID;
    }

    public String getRxRate() {
        return rxRate;
    }

    public void setRxRate(String rxRate) {
        this.rxRate = rxRate;
    }

    public String getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(String channelWidth) {
        this.channelWidth = channelWidth;
    }

    public String getApStatus() {
        return apStatus;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(String txBytes) {
        this.txBytes = txBytes;
    }

    /**
     * Like lastSeen, returns 0 when never set or absent from the JSON.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getAssociatedSsid() {
        return associatedSsid;
    }

    public void setAssociatedSsid(String associatedSsid) {
        this.associatedSsid = associatedSsid;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getAssocTimeStamp() {
        return assocTimeStamp;
    }

    public void setAssocTimeStamp(String assocTimeStamp) {
        this.assocTimeStamp = assocTimeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getAllowOrBlock() {
        return allowOrBlock;
    }

    public void setAllowOrBlock(String allowOrBlock) {
        this.allowOrBlock = allowOrBlock;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
    /**
     * Returns "" rather than null when nothing was set, unless a caller or the JSON explicitly
     * stored null.
     */
    public String getTxPower() {
        return txPower;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    public String getOperateMode() {
        return operateMode;
    }

    public void setOperateMode(String operateMode) {
        this.operateMode = operateMode;
    }

    public String getRadioStatus() {
        return radioStatus;
    }

    public void setRadioStatus(String radioStatus) {
        this.radioStatus = radioStatus;
    }

    public String getMcsRate() {
        return mcsRate;
    }

    public void setMcsRate(String mcsRate) {
        this.mcsRate = mcsRate;
    }
}
