/*
 * Collects the dashboard view of one switch: identity, firmware state, health, uptime, traffic and
 * power figures, port counts, VLANs in use, a port member list and the switch's SwitchCapability.
 * It is a plain mutable holder with no logic; callers fill it through setters and read it back
 * through getters. Several fields start with defaults rather than null, so a reader gets those
 * values for anything never set. Most flags are held as strings or ints rather than booleans;
 * poEState is the only boolean.
 */
package com.android.netgeargenie.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike SwitchCapability, this class is neither Serializable nor Gson-annotated. A reflective
 * mapper would use field names such as isFwValidForDnsSupport and mPortList, not the getter names.
 */
public class SwitchDashboardInfoModel {
    private String deviceName;
    private String firmwareVersion;
    private String isFwValidForDnsSupport;
    private String health;
    private String ipAddress;
    private String lastSeen;
    private String latestFirmwareVersionStatus;
    private String macAddress;
    private String model;
    /**
     * offlineKey and priStatus default to the empty string, so their getters return "" rather than
     * null before any set.
     */
    private String offlineKey = "";
    /**
     * Defaults to "1" and is returned unchanged until setIsFwValidForSpeedTest overrides it.
     * isRoutingVlanSupported below follows the same rule.
     */
    private String isFwValidForSpeedTest = "1";
    private String priStatus = "";
    private String powerInUsePoEDevices;
    private String serialNo;
    /**
     * Power, traffic and uptime values are strings; parse them before any arithmetic and expect
     * null when they were never set.
     */
    private String totalPowerAvaiable;
    private String totalPowerUsed;
    private String totalTrafficInMb;
    private String upTime;
    private String isRoutingVlanSupported = "1";
    /**
     * The counts and protocolMode are ints defaulting to 0, so an unset count cannot be told apart
     * from a real zero.
     */
    private int numOfActivePorts;
    private int numOfPorts;
    private int protocolMode;
    private int isTestFirmware = 0;
    /**
     * vlanInUse starts null while mPortList starts as an empty list, so only vlanInUse needs a
     * null check before it is first set.
     */
    private List<String> vlanInUse;
    private List<SwitchPortMembersModel> mPortList = new ArrayList<>();
    private boolean poEState = false;
    /**
     * Created eagerly, so getCapability returns a non-null object with empty port lists until
     * setCapability is called with another value or null.
     */
    private SwitchCapability capability=new SwitchCapability();

    public SwitchCapability getCapability() {
        return this.capability;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getFwValidForDnsSupport() {
        return this.isFwValidForDnsSupport;
    }

    public String getHealth() {
        return this.health;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public String getIsFwValidForSpeedTest() {
        return this.isFwValidForSpeedTest;
    }

    public int getIsTestFirmware() {
        return this.isTestFirmware;
    }

    public String getLastSeen() {
        return this.lastSeen;
    }

    public String getLatestFirmwareVersionStatus() {
        return this.latestFirmwareVersionStatus;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getModel() {
        return this.model;
    }

    public int getNumOfActivePorts() {
        return this.numOfActivePorts;
    }

    public int getNumOfPorts() {
        return this.numOfPorts;
    }

    public String getOfflineKey() {
        return this.offlineKey;
    }

    public String getPowerInUsePoEDevices() {
        return this.powerInUsePoEDevices;
    }

    public String getPriStatus() {
        return this.priStatus;
    }

    public int getProtocolMode() {
        return this.protocolMode;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getTotalPowerAvaiable() {
        return this.totalPowerAvaiable;
    }

    public String getTotalPowerUsed() {
        return this.totalPowerUsed;
    }

    public String getTotalTrafficInMb() {
        return this.totalTrafficInMb;
    }

    public String getUpTime() {
        return this.upTime;
    }

    public List<String> getVlanInUse() {
        return this.vlanInUse;
    }

    /**
     * Returns the live list; adding or removing entries changes this model's port list directly.
     */
    public List<SwitchPortMembersModel> getmPortList() {
        return this.mPortList;
    }

    public boolean isPoEState() {
        return this.poEState;
    }

    /**
     * Returns the String flag despite the "is" prefix; it pairs with setIsRoutingVlanSupported.
     */
    public String isRoutingVlanSupportedStatus() {
        return this.isRoutingVlanSupported;
    }

    public void setCapability(SwitchCapability capability) {
        this.capability = capability;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFwValidForDnsSupport(String isFwValidForDnsSupport) {
        this.isFwValidForDnsSupport = isFwValidForDnsSupport;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsFwValidForSpeedTest(String isFwValidForSpeedTest) {
        this.isFwValidForSpeedTest = isFwValidForSpeedTest;
    }

    public void setIsRoutingVlanSupported(String isRoutingVlanSupported) {
        this.isRoutingVlanSupported = isRoutingVlanSupported;
    }

    public void setIsTestFirmware(int isTestFirmware) {
        this.isTestFirmware = isTestFirmware;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLatestFirmwareVersionStatus(String latestFirmwareVersionStatus) {
        this.latestFirmwareVersionStatus = latestFirmwareVersionStatus;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNumOfActivePorts(int numOfActivePorts) {
        this.numOfActivePorts = numOfActivePorts;
    }

    public void setNumOfPorts(int numOfPorts) {
        this.numOfPorts = numOfPorts;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    public void setPoEState(boolean poEState) {
        this.poEState = poEState;
    }

    public void setPowerInUsePoEDevices(String powerInUsePoEDevices) {
        this.powerInUsePoEDevices = powerInUsePoEDevices;
    }

    public void setPriStatus(String priStatus) {
        this.priStatus = priStatus;
    }

    public void setProtocolMode(int protocolMode) {
        this.protocolMode = protocolMode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTotalPowerAvaiable(String totalPowerAvaiable) {
        this.totalPowerAvaiable = totalPowerAvaiable;
    }

    public void setTotalPowerUsed(String totalPowerUsed) {
        this.totalPowerUsed = totalPowerUsed;
    }

    public void setTotalTrafficInMb(String totalTrafficInMb) {
        this.totalTrafficInMb = totalTrafficInMb;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setVlanInUse(List<String> vlanInUse) {
        this.vlanInUse = vlanInUse;
    }

    /**
     * Stores the caller's list without copying; passing null replaces the empty default, and
     * getmPortList then returns null.
     */
    public void setmPortList(List<SwitchPortMembersModel> mPortList) {
        this.mPortList = mPortList;
    }
}
