/*
 * Carries a flat set of device details and statistics as plain text values, one field per item.
 * Each value is read and written through a matching getter and setter pair, or directly by code in
 * the same package for the first twelve fields. Nothing is computed or checked: a setter stores
 * exactly what it is given, and a getter returns it. Every field except threshold starts as an
 * empty string, so unset values read as "" rather than null.
 */
package com.android.netgeargenie.models;

/**
 * It has only the default constructor and does not implement Serializable, so writing an instance
 * with ObjectOutputStream throws NotSerializableException.
 */
public class AboutAndStatisticsInfoModel {
    /**
     * These twelve fields have no access modifier, so any class in this package can read or assign
     * them directly, skipping the setters; an assignment made that way can also store null.
     */
    String message = "";
    String deviceType = "";
    String ipAddress = "";
    String inc = "";
    String deviceName = "";
    String serialNo = "";
    String macAddress = "";
    String model = "";
    String name = "";
    String portId = "";
    String description = "";
    String status = "";
    /**
     * From here on the fields are private and reached only through the accessors below.
     */
    private String hardwareVersion = "";
    private String totalTraffic = "";
    private String firmwareVersion = "";
    private String timeZone = "";
    private String ntpClientStatus = "";
    private String customNtpServer = "";
    private String ntpAddr = "";
    private String strStatus = "";
    /**
     * Usage figures such as this one and memoryUsed are kept as text, so whatever units or symbols
     * the producer includes stay in the string, and any arithmetic needs the caller to strip and
     * parse them first.
     */
    private String cpuUsage = "";
    /**
     * lanIpAddress is independent of ipAddress: setting one leaves the other at its previous
     * value, so code that shows one must know which setter its source fills.
     */
    private String lanIpAddress = "";

    /**
     * memoryUsed and memoryUsage, declared further down, are two distinct fields with no link
     * between them; a value written to one is never copied into the other.
     */
    private String memoryUsed = "";
    private String fanState = "";
    private String fanSpeed = "";
    private String poeState = "";
    /**
     * vlanId, mgmtVlanId and portVlanId are three unrelated strings; setting one VLAN identifier
     * never fills the others.
     */
    private String vlanId = "";
    private String voiceVlanState = "";
    private String autoVoipState = "";
    private String autoVideoState = "";
    private String igmpState = "";
    private String qosConfig = "";
    private String mgmtVlanId = "";
    /**
     * members holds whatever single string the caller supplies; the class keeps no list, so
     * splitting several members out of it is up to the reader.
     */
    private String members = "";
    private String protocolMode = "";
    private String memoryUsage = "";
    /**
     * subnetMask is separate from ipSubnetMask below, just as dnsServer is separate from the
     * primary and secondary DNS address fields.
     */
    private String subnetMask = "";
    private String portType = "";
    private String adminMode = "";
    private String portSpeed = "";
    private String dnsServer = "";
    private String duplexMode = "";
    private String linkTrap = "";
    private String maxFrameSize = "";
    /**
     * isPoe is text, not a boolean, so it must be compared as a string; at its default "" it
     * matches neither a true nor a false literal a caller might test for.
     */
    private String isPoe = "";
    /**
     * Counts like this one and numOfPorts are strings. Integer.parseInt on the untouched default
     * "" throws NumberFormatException, so a parse must check for empty first: "24" parses to 24
     * but "" fails.
     */
    private String numOfActivePorts = "";
    private String groupId = "";
    private String user = "";
    /**
     * The field name differs from its accessors, getPassword and setPassword, so any lookup by
     * field name, such as through reflection, must use pswrd.
     */
    private String pswrd = "";
    private String maxPowerAvailable = "";
    private String detectionMethod = "";
    private String classification = "";
    private String currentOutputPower = "";
    /**
     * powerLimit and powerLimitValue are stored independently; nothing here ties a value in one to
     * the other.
     */
    private String powerLimit = "";
    private String powerLimitValue = "";
    private String location = "";
    private String numOfPorts = "";
    /**
     * lastBootAt and lastReboot below are unrelated fields; each returns only what its own setter
     * stored.
     */
    private String lastBootAt = "";
    private String systemDetail = "";
    private String healthDetail = "";
    private String portVlanId = "";
    /**
     * bootcodeVersion, softwareVersion, firmwareVersion and hardwareVersion are held separately
     * and never compared; any version ordering must be done by the caller on the raw text.
     */
    private String bootcodeVersion = "";
    private String softwareVersion = "";
    private String upTime = "";

    /**
     * wlan1ConnClients is one of five separate client-count strings, with wlan0ConnClients,
     * wlan2ConnClients, wlan2SixConnClients and wlan5LowConnClients. No total is kept, so summing
     * them means parsing each one: values "3" and "5" plus three unset "" values reach 8 only if
     * the empty ones are skipped or treated as zero.
     */
    private String wlan1ConnClients = "";



    /**
     * trafficTx and trafficRx are separate from totalTraffic; the total is not derived from them,
     * so the three can disagree if a caller sets only some.
     */
    private String trafficTx = "";
    private String trafficRx = "";
    private String antiVirusDefVersion = "";
    private String antiVirusLastUpdated = "";
    private String lastReboot = "";
    /**
     * temperature is plain text with no unit or numeric range enforced, so an empty or non-numeric
     * value passes straight through to readers.
     */
    private String temperature = "";
    private String wlan0ConnClients = "";
    private String firmwareTime = "";
    private String modifiedAt = "";
    /**
     * dhcpClientStatus is stored apart from the address fields beside it; nothing here clears
     * ipSubnetMask or defaultGateway when it changes.
     */
    private String dhcpClientStatus = "";
    private String ipSubnetMask = "";
    private String defaultGateway = "";
    private String primaryDnsServerAddress = "";
    private String secondaryDnsServerAddress = "";
    /**
     * timeSecond, time, timestamp and date are four independent strings with no parsing or format
     * applied, so each carries whatever representation its setter was given.
     */
    private String timeSecond = "";
    private String machine = "";
    private String time = "";
    private String timestamp = "";
    private String date = "";
    private String mnew = "";
    /**
     * retryCount is a string, so incrementing it means parsing it, adding one and writing the
     * result back with setRetryCount; for example, "2" becomes "3".
     */
    private String retryCount = "";
    /**
     * createdAt, lastSeen and modifiedAt are stored as given and are never compared or ordered
     * here.
     */
    private String createdAt = "";
    private String lastSeen = "";
    private String deviceMode = "";
    private String sysCountryRegion = "";
    private String lldpStatus = "";
    private String upnpStatus = "";
    private String powerSource = "";
    private String wlan5LowConnClients = "";
    private String wlan2ConnClients = "";
    private String wlan2SixConnClients = "";
    /**
     * threshold is the only field with no initializer, so it stays null until setThreshold runs;
     * calling a String method on getThreshold() before then throws NullPointerException.
     */
    private String threshold;

    /**
     * Each getter returns the stored reference unchanged: "" for a field never set (threshold
     * aside), or whatever the last setter call or direct assignment stored, including null.
     */
    public String getAdminMode() {
        return adminMode;
    }

    public String getAntiVirusDefVersion() {
        return antiVirusDefVersion;
    }

    public String getAntiVirusLastUpdated() {
        return antiVirusLastUpdated;
    }

    public String getAutoVideoState() {
        return autoVideoState;
    }

    public String getAutoVoipState() {
        return autoVoipState;
    }

    public String getBootcodeVersion() {
        return bootcodeVersion;
    }

    public String getClassification() {
        return classification;
    }

    public String getCpuUsage() {
        return cpuUsage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrentOutputPower() {
        return currentOutputPower;
    }

    public String getCustomNtpServer() {
        return customNtpServer;
    }

    public String getDate() {
        return date;
    }

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public String getDescription() {
        return description;
    }

    public String getDetectionMethod() {
        return detectionMethod;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDhcpClientStatus() {
        return dhcpClientStatus;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public String getDuplexMode() {
        return duplexMode;
    }

    public String getFanSpeed() {
        return fanSpeed;
    }

    public String getFanState() {
        return fanState;
    }

    public String getFirmwareTime() {
        return firmwareTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getHealthDetail() {
        return healthDetail;
    }

    public String getIgmpState() {
        return igmpState;
    }

    public String getInc() {
        return inc;
    }

    /**
     * ipAddress is package-visible, so the value returned may have been assigned directly by code
     * in this package rather than through setIpAddress.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public String getIpSubnetMask() {
        return ipSubnetMask;
    }

    public String getIsPoe() {
        return isPoe;
    }

    public String getLanIpAddress() {
        return lanIpAddress;
    }

    public String getLastBootAt() {
        return lastBootAt;
    }

    public String getLastReboot() {
        return lastReboot;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getLinkTrap() {
        return linkTrap;
    }

    public String getLldpStatus() {
        return lldpStatus;
    }

    public String getLocation() {
        return location;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMachine() {
        return machine;
    }

    public String getMaxFrameSize() {
        return maxFrameSize;
    }

    public String getMaxPowerAvailable() {
        return maxPowerAvailable;
    }

    public String getMembers() {
        return members;
    }

    public String getMemoryUsage() {
        return memoryUsage;
    }

    public String getMemoryUsed() {
        return memoryUsed;
    }

    public String getMessage() {
        return message;
    }

    public String getMgmtVlanId() {
        return mgmtVlanId;
    }

    public String getMnew() {
        return mnew;
    }

    public String getModel() {
        return model;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    public String getNtpAddr() {
        return ntpAddr;
    }

    public String getNtpClientStatus() {
        return ntpClientStatus;
    }

    public String getNumOfActivePorts() {
        return numOfActivePorts;
    }

    public String getNumOfPorts() {
        return numOfPorts;
    }

    /**
     * Reads the pswrd field; this method and setPassword are its only accessors.
     */
    public String getPassword() {
        return pswrd;
    }

    public String getPoeState() {
        return poeState;
    }

    public String getPortId() {
        return portId;
    }

    public String getPortSpeed() {
        return portSpeed;
    }

    public String getPortType() {
        return portType;
    }

    public String getPortVlanId() {
        return portVlanId;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    public String getPowerLimitValue() {
        return powerLimitValue;
    }

    public String getPowerSource() {
        return powerSource;
    }

    public String getPrimaryDnsServerAddress() {
        return primaryDnsServerAddress;
    }

    public String getProtocolMode() {
        return protocolMode;
    }

    public String getQosConfig() {
        return qosConfig;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public String getSecondaryDnsServerAddress() {
        return secondaryDnsServerAddress;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * getStatus and getStrStatus read two separate fields, status and strStatus; a value set on
     * one is not visible through the other.
     */
    public String getStatus() {
        return status;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getSysCountryRegion() {
        return sysCountryRegion;
    }

    public String getSystemDetail() {
        return systemDetail;
    }

    public String getTemperature() {
        return temperature;
    }

    /**
     * Can return null when setThreshold was never called, unlike every other getter here, whose
     * field starts as "".
     */
    public String getThreshold() {
        return threshold;
    }

    public String getTime() {
        return time;
    }

    public String getTimeSecond() {
        return timeSecond;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotalTraffic() {
        return totalTraffic;
    }

    public String getTrafficRx() {
        return trafficRx;
    }

    public String getTrafficTx() {
        return trafficTx;
    }

    public String getUpTime() {
        return upTime;
    }

    public String getUpnpStatus() {
        return upnpStatus;
    }

    public String getUser() {
        return user;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getVoiceVlanState() {
        return voiceVlanState;
    }

    public String getWlan0ConnClients() {
        return wlan0ConnClients;
    }

    public String getWlan1ConnClients() {
        return wlan1ConnClients;
    }

    public String getWlan2ConnClients() {
        return wlan2ConnClients;
    }

    public String getWlan2SixConnClients() {
        return wlan2SixConnClients;
    }

    public String getWlan5LowConnClients() {
        return wlan5LowConnClients;
    }

    /**
     * Setters store their argument as is, with no trimming, checks or null handling; passing null
     * replaces the "" default, after which the matching getter returns null.
     */
    public void setAdminMode(String adminMode) {
        this.adminMode = adminMode;
    }

    public void setAntiVirusDefVersion(String antiVirusDefVersion) {
        this.antiVirusDefVersion = antiVirusDefVersion;
    }

    public void setAntiVirusLastUpdated(String antiVirusLastUpdated) {
        this.antiVirusLastUpdated = antiVirusLastUpdated;
    }

    public void setAutoVideoState(String autoVideoState) {
        this.autoVideoState = autoVideoState;
    }

    public void setAutoVoipState(String autoVoipState) {
        this.autoVoipState = autoVoipState;
    }

    public void setBootcodeVersion(String bootcodeVersion) {
        this.bootcodeVersion = bootcodeVersion;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentOutputPower(String currentOutputPower) {
        this.currentOutputPower = currentOutputPower;
    }

    public void setCustomNtpServer(String customNtpServer) {
        this.customNtpServer = customNtpServer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDefaultGateway(String defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetectionMethod(String detectionMethod) {
        this.detectionMethod = detectionMethod;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDhcpClientStatus(String dhcpClientStatus) {
        this.dhcpClientStatus = dhcpClientStatus;
    }

    public void setDnsServer(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    public void setDuplexMode(String duplexMode) {
        this.duplexMode = duplexMode;
    }

    public void setFanSpeed(String fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public void setFanState(String fanState) {
        this.fanState = fanState;
    }

    public void setFirmwareTime(String firmwareTime) {
        this.firmwareTime = firmwareTime;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHealthDetail(String healthDetail) {
        this.healthDetail = healthDetail;
    }

    public void setIgmpState(String igmpState) {
        this.igmpState = igmpState;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }

    /**
     * Writes only ipAddress; lanIpAddress keeps its own value.
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpSubnetMask(String ipSubnetMask) {
        this.ipSubnetMask = ipSubnetMask;
    }

    public void setIsPoe(String isPoe) {
        this.isPoe = isPoe;
    }

    public void setLanIpAddress(String lanIpAddress) {
        this.lanIpAddress = lanIpAddress;
    }

    public void setLastBootAt(String lastBootAt) {
        this.lastBootAt = lastBootAt;
    }

    public void setLastReboot(String lastReboot) {
        this.lastReboot = lastReboot;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLinkTrap(String linkTrap) {
        this.linkTrap = linkTrap;
    }

    public void setLldpStatus(String lldpStatus) {
        this.lldpStatus = lldpStatus;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public void setMaxFrameSize(String maxFrameSize) {
        this.maxFrameSize = maxFrameSize;
    }

    public void setMaxPowerAvailable(String maxPowerAvailable) {
        this.maxPowerAvailable = maxPowerAvailable;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setMemoryUsage(String memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public void setMemoryUsed(String memoryUsed) {
        this.memoryUsed = memoryUsed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMgmtVlanId(String mgmtVlanId) {
        this.mgmtVlanId = mgmtVlanId;
    }

    public void setMnew(String mnew) {
        this.mnew = mnew;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    /**
     * name, deviceName and model are independent; setting name here leaves getDeviceName
     * unchanged.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNtpAddr(String ntpAddr) {
        this.ntpAddr = ntpAddr;
    }

    public void setNtpClientStatus(String ntpClientStatus) {
        this.ntpClientStatus = ntpClientStatus;
    }

    public void setNumOfActivePorts(String numOfActivePorts) {
        this.numOfActivePorts = numOfActivePorts;
    }

    public void setNumOfPorts(String numOfPorts) {
        this.numOfPorts = numOfPorts;
    }

    /**
     * Writes the pswrd field under the parameter name password; a later getPassword returns this
     * same reference.
     */
    public void setPassword(String password) {
        this.pswrd = password;
    }

    public void setPoeState(String poeState) {
        this.poeState = poeState;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setPortSpeed(String portSpeed) {
        this.portSpeed = portSpeed;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public void setPortVlanId(String portVlanId) {
        this.portVlanId = portVlanId;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public void setPowerLimitValue(String powerLimitValue) {
        this.powerLimitValue = powerLimitValue;
    }

    public void setPowerSource(String powerSource) {
        this.powerSource = powerSource;
    }

    public void setPrimaryDnsServerAddress(String primaryDnsServerAddress) {
        this.primaryDnsServerAddress = primaryDnsServerAddress;
    }

    public void setProtocolMode(String protocolMode) {
        this.protocolMode = protocolMode;
    }

    public void setQosConfig(String qosConfig) {
        this.qosConfig = qosConfig;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setSecondaryDnsServerAddress(String secondaryDnsServerAddress) {
        this.secondaryDnsServerAddress = secondaryDnsServerAddress;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * Updates status only; strStatus changes only through setStrStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setSysCountryRegion(String sysCountryRegion) {
        this.sysCountryRegion = sysCountryRegion;
    }

    public void setSystemDetail(String systemDetail) {
        this.systemDetail = systemDetail;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Until this runs, threshold is null, and passing null leaves it null.
     */
    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalTraffic(String totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public void setTrafficRx(String trafficRx) {
        this.trafficRx = trafficRx;
    }

    public void setTrafficTx(String trafficTx) {
        this.trafficTx = trafficTx;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUpnpStatus(String upnpStatus) {
        this.upnpStatus = upnpStatus;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setVoiceVlanState(String voiceVlanState) {
        this.voiceVlanState = voiceVlanState;
    }

    /**
     * Each per-band client setter writes one count string and never updates a total or the other
     * bands.
     */
    public void setWlan0ConnClients(String wlan0ConnClients) {
        this.wlan0ConnClients = wlan0ConnClients;
    }

    public void setWlan1ConnClients(String wlan1ConnClients) {
        this.wlan1ConnClients = wlan1ConnClients;
    }

    public void setWlan2ConnClients(String wlan2ConnClients) {
        this.wlan2ConnClients = wlan2ConnClients;
    }

    public void setWlan2SixConnClients(String wlan2SixConnClients) {
        this.wlan2SixConnClients = wlan2SixConnClients;
    }

    /**
     * The class defines no equals, hashCode or toString, so two instances holding identical
     * strings are unequal under equals and print in Object's default form.
     */
    public void setWlan5LowConnClients(String wlan5LowConnClients) {
        this.wlan5LowConnClients = wlan5LowConnClients;
    }
}
