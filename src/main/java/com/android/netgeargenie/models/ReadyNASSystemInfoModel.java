/*
 * Plain holder for ReadyNAS system details: firmware name, version and time, CPU count and
 * frequency, memory, language, registration, MAC address, model, serial number, RAID level,
 * antivirus details and read-only data volumes. Every value is a string stored as given, with no
 * checks, and is null until set. It does not implement Serializable.
 */
package com.android.netgeargenie.models;

/**
 * The CPU and MAC accessors use capital acronyms, getCPUFrequency and getMACAddress, while the
 * fields are cpuFrequency and macAddress, so code that looks up accessors from field names will
 * not find them.
 */
public class ReadyNASSystemInfoModel {
    private String firmwareName;
    private String cpuNumber;
    private String memory;
    private String language;
    private String registered;
    private String macAddress;
    private String cpuFrequency;
    private String modelNumber;

    private String firmwareVersion;
    private String serialNumber;
    private String raidLevel;
    private String firmwareTime;
    private String antiVirusLastUpdated;
    private String antiVirusDefVersion;
    private String readOnlyDataVolumes;

    /**
     * Leaves every field null; callers set only the values they have.
     */
    public ReadyNASSystemInfoModel() {

    }

    public String getAntiVirusDefVersion() {
        return antiVirusDefVersion;
    }

    public String getAntiVirusLastUpdated() {
        return antiVirusLastUpdated;
    }

    /**
     * Returns the frequency text as stored, with no unit added or checked.
     */
    public String getCPUFrequency() {
        return cpuFrequency;
    }

    public String getCPUNumber() {
        return cpuNumber;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public String getFirmwareTime() {
        return firmwareTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the address exactly as given; its format is not checked.
     */
    public String getMACAddress() {
        return macAddress;
    }

    public String getMemory() {
        return memory;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    /**
     * Kept as a string like the rest, so any count or flag in it must be parsed by the caller.
     */
    public String getReadOnlyDataVolumes() {
        return readOnlyDataVolumes;
    }

    public String getRegistered() {
        return registered;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAntiVirusDefVersion(String antiVirusDefVersion) {
        this.antiVirusDefVersion = antiVirusDefVersion;
    }

    public void setAntiVirusLastUpdated(String antiVirusLastUpdated) {
        this.antiVirusLastUpdated = antiVirusLastUpdated;
    }

    public void setCPUFrequency(String cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
    }

    public void setCPUNumber(String cpuNumber) {
        this.cpuNumber = cpuNumber;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public void setFirmwareTime(String firmwareTime) {
        this.firmwareTime = firmwareTime;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The name uses MACAddress while the field is macAddress; both the getter and setter follow
     * that spelling.
     */
    public void setMACAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public void setReadOnlyDataVolumes(String readOnlyDataVolumes) {
        this.readOnlyDataVolumes = readOnlyDataVolumes;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
