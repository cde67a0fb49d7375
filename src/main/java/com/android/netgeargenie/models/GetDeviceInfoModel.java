/*
 * Collects the details reported for one network device as a flat set of string properties with
 * plain getters and setters: identity, addressing, DNS and time settings, and port, VLAN, PoE and
 * resource figures. Nothing is computed or checked: each setter overwrites one field and each
 * getter returns what was stored. Almost every field starts as "", so reading a field before it is
 * set gives an empty string instead of null. The exceptions are lastBootAt and threshold, which
 * start as null. The one list field is created empty at construction and can be replaced as a
 * whole.
 */
package com.android.netgeargenie.models;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceInfoModel {

    /**
     * Fields with no access modifier, like this one, are package-private. Other classes in this
     * package can read or write them directly and bypass the setters, so logic added to a setter
     * would not cover those writes.
     */
    String inc = "";
    private String machine = "";
    private String mnew = "";
    private String timestamp = "";
    private String date = "";
    private String time = "";
    /**
     * Counts, sizes and usage figures such as retryCount, numOfPorts and cpuUsage are stored as
     * text. Arithmetic needs parsing first, and Integer.parseInt("") on a field that was never set
     * throws NumberFormatException rather than giving 0.
     */
    private String retryCount = "";
    private String createdAt = "";
    private String modifiedAt = "";
    String deviceName = "";
    private String upnpStatus = "";
    String model = "";
    private String hardwareVersion = "";
    private String totalTraffic = "";
    private String firmwareVersion = "";
    private String deviceMode = "";
    private String lldpStatus = "";
    /**
     * strStatus and status are separate fields with their own accessor pairs. setStrStatus changes
     * only strStatus, and setStatus changes only the package-private status.
     */
    private String strStatus = "";
    String message = "";
    String deviceType = "";
    String ipAddress = "";
    String serialNo = "";
    /**
     * macAddress, serialNo and ipAddress are package-private, so their values can change without
     * going through the setters below.
     */
    String macAddress = "";
    private String lastSeen = "";
    private String dhcpClientStatus = "";
    private String ipSubnetMask = "";
    private String defaultGateway = "";
    /**
     * The list starts as an empty ArrayList, so callers can add entries through getDnsServer()
     * straight away. The getter returns this same list object rather than a copy, so edits made
     * through it change the model.
     */
    private List<String> dnsServer = new ArrayList<>();
    private String sysCountryRegion = "";
    /**
     * The primary and secondary addresses are separate from the dnsServer list, and no code here
     * keeps them in step with it, so each must be set on its own.
     */
    private String primaryDnsServerAddress = "";
    private String secondaryDnsServerAddress = "";
    private String timeZone = "";
    private String ntpClientStatus = "";
    private String customNtpServer = "";
    private String ntpAddr = "";
    /**
     * This field has no initializer, unlike its neighbours, so getLastBootAt returns null until it
     * is set. Code that assumes every field here is non-null text must check this one.
     */
    private String lastBootAt;
    private String numOfPorts = "";
    private String maxFrameSize = "";
    private String linkTrap = "";
    private String portSpeed = "";
    private String duplexMode = "";
    private String isPoe = "";
    /**
     * status, portId, name and description are package-private like the other fields without a
     * modifier, so same-package code can change them without calling their setters.
     */
    String status = "";
    private String portVlanId = "";
    private String location = "";
    String description = "";
    private String autoVoipState = "";
    private String igmpState = "";
    private String qosConfig = "";
    private String autoVideoState = "";
    private String vlanId = "";
    /**
     * mgmtVlanId, vlanId and portVlanId are three independent fields. Setting one leaves the other
     * two unchanged.
     */
    private String mgmtVlanId = "";
    private String members = "";
    private String protocolMode = "";
    private String portType = "";
    String portId = "";
    private String adminMode = "";
    private String cpuUsage = "";
    private String memoryUsage = "";
    private String memoryUsed = "";
    private String fanState = "";
    /**
     * name is distinct from deviceName; each has its own accessors and neither is derived from the
     * other.
     */
    String name = "";
    private String timeSecond = "";
    /**
     * lanIpAddress is held separately from ipAddress, and no code here copies one into the other.
     */
    private String lanIpAddress = "";
    private String poeState = "";
    private String voiceVlanState = "";
    private String numOfActivePorts = "";
    private String groupId = "";
    private String user = "";
    /**
     * This field is read and written through getPassword and setPassword, whose names differ from
     * the field's. The value is stored and returned exactly as given.
     */
    private String pswrd = "";
    private String maxPowerAvailable = "";
    private String detectionMethod = "";
    private String classification = "";
    private String currentOutputPower = "";
    private String powerLimit = "";
    private String powerLimitValue = "";
    /**
     * Like lastBootAt, this field has no default, so getThreshold returns null until setThreshold
     * is called.
     */
    private String threshold;
    /**
     * subnetMask is separate from ipSubnetMask. Each has its own accessors, and setting one leaves
     * the other unchanged.
     */
    private String subnetMask = "";

    public List<String> getDnsServer() {
        return dnsServer;
    }

    /**
     * This replaces the list reference rather than copying into it. Lists obtained from the getter
     * before the call no longer reflect the model, and passing null makes getDnsServer return
     * null.
     */
    public void setDnsServer(List<String> dnsServer) {
        this.dnsServer = dnsServer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPortVlanId() {
        return portVlanId;
    }

    public void setPortVlanId(String portVlanId) {
        this.portVlanId = portVlanId;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getLastBootAt() {
        return lastBootAt;
    }

    public void setLastBootAt(String lastBootAt) {
        this.lastBootAt = lastBootAt;
    }

    public String getNumOfPorts() {
        return numOfPorts;
    }

    public void setNumOfPorts(String numOfPorts) {
        this.numOfPorts = numOfPorts;
    }

    public String getMaxFrameSize() {
        return maxFrameSize;
    }

    public void setMaxFrameSize(String maxFrameSize) {
        this.maxFrameSize = maxFrameSize;
    }

    public String getLinkTrap() {
        return linkTrap;
    }

    public void setLinkTrap(String linkTrap) {
        this.linkTrap = linkTrap;
    }

    public String getDuplexMode() {
        return duplexMode;
    }

    public void setDuplexMode(String duplexMode) {
        this.duplexMode = duplexMode;
    }

    public String getIsPoe() {
        return isPoe;
    }

    public void setIsPoe(String isPoe) {
        this.isPoe = isPoe;
    }

    public String getNumOfActivePorts() {
        return numOfActivePorts;
    }

    public void setNumOfActivePorts(String numOfActivePorts) {
        this.numOfActivePorts = numOfActivePorts;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * This returns the pswrd field; there is no field named password.
     */
    public String getPassword() {
        return pswrd;
    }

    public void setPassword(String pswrd) {
        this.pswrd = pswrd;
    }

    public String getMaxPowerAvailable() {
        return maxPowerAvailable;
    }

    public void setMaxPowerAvailable(String maxPowerAvailable) {
        this.maxPowerAvailable = maxPowerAvailable;
    }

    public String getDetectionMethod() {
        return detectionMethod;
    }

    public void setDetectionMethod(String detectionMethod) {
        this.detectionMethod = detectionMethod;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCurrentOutputPower() {
        return currentOutputPower;
    }

    public void setCurrentOutputPower(String currentOutputPower) {
        this.currentOutputPower = currentOutputPower;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public String getPowerLimitValue() {
        return powerLimitValue;
    }

    public void setPowerLimitValue(String powerLimitValue) {
        this.powerLimitValue = powerLimitValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed(String portSpeed) {
        this.portSpeed = portSpeed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQosConfig() {
        return qosConfig;
    }

    public void setQosConfig(String qosConfig) {
        this.qosConfig = qosConfig;
    }

    public String getAutoVideoState() {
        return autoVideoState;
    }

    public void setAutoVideoState(String autoVideoState) {
        this.autoVideoState = autoVideoState;
    }

    public String getIgmpState() {
        return igmpState;
    }

    public void setIgmpState(String igmpState) {
        this.igmpState = igmpState;
    }

    public String getMgmtVlanId() {
        return mgmtVlanId;
    }

    public void setMgmtVlanId(String mgmtVlanId) {
        this.mgmtVlanId = mgmtVlanId;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getProtocolMode() {
        return protocolMode;
    }

    public void setProtocolMode(String protocolMode) {
        this.protocolMode = protocolMode;
    }

    public String getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(String memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public String getAdminMode() {
        return adminMode;
    }

    public void setAdminMode(String adminMode) {
        this.adminMode = adminMode;
    }

    public String getAutoVoipState() {
        return autoVoipState;
    }

    public void setAutoVoipState(String autoVoipState) {
        this.autoVoipState = autoVoipState;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getMemoryUsed() {
        return memoryUsed;
    }

    public void setMemoryUsed(String memoryUsed) {
        this.memoryUsed = memoryUsed;
    }

    public String getFanState() {
        return fanState;
    }

    public void setFanState(String fanState) {
        this.fanState = fanState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoeState() {
        return poeState;
    }

    public void setPoeState(String poeState) {
        this.poeState = poeState;
    }

    public String getVoiceVlanState() {
        return voiceVlanState;
    }

    public void setVoiceVlanState(String voiceVlanState) {
        this.voiceVlanState = voiceVlanState;
    }

    public String getLanIpAddress() {
        return lanIpAddress;
    }

    public void setLanIpAddress(String lanIpAddress) {
        this.lanIpAddress = lanIpAddress;
    }

    public String getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getDhcpClientStatus() {
        return dhcpClientStatus;
    }

    public void setDhcpClientStatus(String dhcpClientStatus) {
        this.dhcpClientStatus = dhcpClientStatus;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpSubnetMask() {
        return ipSubnetMask;
    }

    public void setIpSubnetMask(String ipSubnetMask) {
        this.ipSubnetMask = ipSubnetMask;
    }

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(String defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public String getPrimaryDnsServerAddress() {
        return primaryDnsServerAddress;
    }

    public void setPrimaryDnsServerAddress(String primaryDnsServerAddress) {
        this.primaryDnsServerAddress = primaryDnsServerAddress;
    }

    public String getSecondaryDnsServerAddress() {
        return secondaryDnsServerAddress;
    }

    public void setSecondaryDnsServerAddress(String secondaryDnsServerAddress) {
        this.secondaryDnsServerAddress = secondaryDnsServerAddress;
    }

    public String getTimeSecond() {
        return timeSecond;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }

    /**
     * This returns the package-private inc field, which same-package code may also have assigned
     * directly.
     */
    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMnew() {
        return mnew;
    }

    public void setMnew(String mnew) {
        this.mnew = mnew;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getSysCountryRegion() {
        return sysCountryRegion;
    }

    public void setSysCountryRegion(String sysCountryRegion) {
        this.sysCountryRegion = sysCountryRegion;
    }

    public String getLldpStatus() {
        return lldpStatus;
    }

    public void setLldpStatus(String lldpStatus) {
        this.lldpStatus = lldpStatus;
    }

    public String getUpnpStatus() {
        return upnpStatus;
    }

    public void setUpnpStatus(String upnpStatus) {
        this.upnpStatus = upnpStatus;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getTotalTraffic() {
        return totalTraffic;
    }

    public void setTotalTraffic(String totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getNtpClientStatus() {
        return ntpClientStatus;
    }

    public void setNtpClientStatus(String ntpClientStatus) {
        this.ntpClientStatus = ntpClientStatus;
    }

    /**
     * customNtpServer and ntpAddr are stored independently, and setting one does not clear or
     * update the other.
     */
    public String getCustomNtpServer() {
        return customNtpServer;
    }

    public void setCustomNtpServer(String customNtpServer) {
        this.customNtpServer = customNtpServer;
    }

    public String getNtpAddr() {
        return ntpAddr;
    }

    public void setNtpAddr(String ntpAddr) {
        this.ntpAddr = ntpAddr;
    }

    /**
     * This reads strStatus only; the package-private status field is returned by getStatus
     * instead.
     */
    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }
}
