/*
 * Holds the state of one access point as plain mutable properties, each read and written through a
 * getter and setter pair that does no validation, conversion or cross-field work. Callers fill an
 * instance field by field and read it back. Nothing in the class ties one value to another, so
 * keeping the values consistent is up to the caller. Defaults differ by field: several start as
 * empty strings, one starts as "1", the primitive ints start at 0 and the rest start as null.
 */
package com.android.netgeargenie.models;

public class ApInfoModel   {

    /**
     * This field is a primitive, so an unset health reads as 0 rather than null, and a real 0
     * cannot be told apart from a value that was never set.
     */
    private int health;
    private String macAddress;
    private String model;
    private String upTime;
    private String ip;
    private String firmwareVersion;
    private String serialNo;
    /**
     * This field is a boxed Integer, so it stays null until it is set. Unboxing it into an int
     * before any set throws NullPointerException.
     */
    private Integer ssidCount;
    /**
     * Like health, this is a primitive that reads 0 until it is set.
     */
    private int priStatus;
    private String latestFirmwareVersionStatus;
    /**
     * Traffic and client totals are kept as strings, so callers must parse them, and
     * Integer.parseInt on a null or non-numeric value throws instead of giving 0.
     */
    private String totalTrafficInMB;
    private String totalClients;
    private String deviceName;
    private String lastSeen;
    /**
     * These string fields start as "" rather than null, so string methods can be called on them
     * before any setter runs. Passing null to their setters makes the getters return null.
     */
    private String powerSource = "";
    private String ledControl = "";
    /**
     * This field starts as "1", unlike the other string flags, so a new instance reports this flag
     * as "1" until a setter replaces it.
     */
    private String isFwValidForSpeedTest = "1";
    private String dhcpClientStatus = "";

    public String getFwValidForDnsSupport() {
        return isFwValidForDnsSupport;
    }

    public void setFwValidForDnsSupport(String isFwValidForDnsSupport) {
        this.isFwValidForDnsSupport = isFwValidForDnsSupport;
    }

    /**
     * The field is declared after its accessors, which Java allows. It has no initializer, unlike
     * the speed-test flag, so it reads null until it is set.
     */
    private String isFwValidForDnsSupport;

    public String getPowerSource() {
        return powerSource;
    }

    public void setPowerSource(String powerSource) {
        this.powerSource = powerSource;
    }

    public String getOfflineKey() {
        return offlineKey;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    /**
     * This field starts as "" like powerSource and ledControl, so getOfflineKey returns an empty
     * string rather than null until a setter changes it.
     */
    private String offlineKey = "";

    public String getLatestFirmwareVersionStatus() {
        return latestFirmwareVersionStatus;
    }

    public void setLatestFirmwareVersionStatus(String latestFirmwareVersionStatus) {
        this.latestFirmwareVersionStatus = latestFirmwareVersionStatus;
    }

    public String getTotalTrafficInMB() {
        return totalTrafficInMB;
    }

    public void setTotalTrafficInMB(String totalTrafficInMB) {
        this.totalTrafficInMB = totalTrafficInMB;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getPriStatus() {
        return priStatus;
    }

    public void setPriStatus(int priStatus) {
        this.priStatus = priStatus;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getTotalClients() {
        return totalClients;
    }

    public void setTotalClients(String totalClients) {
        this.totalClients = totalClients;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getSsidCount() {
        return ssidCount;
    }

    public void setSsidCount(Integer ssidCount) {
        this.ssidCount = ssidCount;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDhcpClientStatus() {
        return dhcpClientStatus;
    }

    public void setDhcpClientStatus(String dhcpClientStatus) {
        this.dhcpClientStatus = dhcpClientStatus;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getLedControl() {
        return ledControl;
    }

    public void setLedControl(String ledControl) {
        this.ledControl = ledControl;
    }

    public String getIsFwValidForSpeedTest() {
        return isFwValidForSpeedTest;
    }

    public void setIsFwValidForSpeedTest(String isFwValidForSpeedTest) {
        this.isFwValidForSpeedTest = isFwValidForSpeedTest;
    }
}
