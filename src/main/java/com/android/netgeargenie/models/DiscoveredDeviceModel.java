/*
 * Holds one network device's details as Gson fills them from JSON, and can be passed on through
 * Java serialization. Several fields accept two JSON keys through @SerializedName alternates, so
 * serialNo or serialNumber, deviceName or name, macAddress or deviceMacAddress, model or
 * modelNumber, ipAddress or ip, and hbProSubPeriod or hbSubPeriod each fill the same field. Many
 * string fields start empty, while others such as message, deviceId, modelNumber, ip, location and
 * the network settings start null, so callers must handle both cases. The MAC address field is
 * reached through two getter and setter pairs.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only silences IDE spelling and redundant-suppression inspections; it has no effect at runtime.
 */
@SuppressWarnings({"SpellCheckingInspection", "RedundantSuppression"})
public class DiscoveredDeviceModel implements Serializable {
    // Gson reads either "serialNumber" or "serialNo" into this field; if one object carries both
    // keys, the one parsed last wins. When serializing, Gson writes only the primary name
    // "serialNumber".
    @SerializedName(alternate = {"serialNo"}, value = "serialNumber")
    private String serialNumber = "";
    // Same alternate rule: "deviceName" also fills name, and output uses "name".
    @SerializedName(alternate = {"deviceName"}, value = "name")
    private String name = "";
    // Also read and written by getMacAddress and setMacAddress, so both accessor pairs share this
    // one value.
    @SerializedName(alternate = {"macAddress"}, value = "deviceMacAddress")
    private String deviceMacAddress = "";
    // Fields without @SerializedName map to JSON keys spelled exactly like the field name.
    private String responseCode = "";
    private String message;
    private String deviceId;
    // Starts null, unlike modelName, which starts empty.
    @SerializedName(alternate = {"model"}, value = "modelNumber")
    private String modelNumber;
    private String firmwareVersion;
    private String cloudStatus = "";
    private String airBridgeDeviceType = "";
    private String meshMode = "";
    // Filled from "ip" or "ipAddress". Null until one of them is present or setIp is called.
    @SerializedName(alternate = {"ipAddress"}, value = "ip")
    private String ip;
    private String location;
    // Defaults to false when the JSON omits it.
    private boolean status;
    // Kept as an int, defaulting to 0 when absent.
    private int enhanceSecurity;
    private String dhcpMode;
    private String networkMask;
    private String gatewayAddress;
    private String deviceMessage;
    private String numberOfImage;
    private String image1FwVersion;
    private String image2FwVersion;
    private String strAgentId;
    private String activeImage;
    // A String despite its flag-like name; its getter isSWitchV10() returns this String and
    // setSWitchV10 sets it.
    private String isSWitchV10;
    private boolean isLMDevice = false;
    private boolean boolTLV25Found = false;
    private String modelName = "";
    private boolean isAddedDeviceMeshable = false;
    private boolean isMeshable = false;
    private String countryName = "";
    private String upTime = "";
    private String connectedClients = "";
    private String deviceType = "";
    private String udn = "";
    // Null until set. The getter hands back this same array, so changes a caller makes to its
    // elements are seen here.
    private String[] networkId;
    // Starts as "device_unselected" instead of empty.
    private String rightIcon = "device_unselected";
    // Read and written only through getPassword and setPassword.
    private String pswrd = "";
    private String abGroupName = "";
    private boolean isValidName = false;
    private String offlineKey = "";
    private String isHbCreditUsed = "";
    private String isHbDevice = "";
    
    // Kept as an int defaulting to 0, not a boolean.
    private int needToDelete = 0;
    private int unmanagedDeviceLimit = 0;
    
    // Kept as a string with default "0".
    private String isHardBundle = "0";
    
    // Filled from "hbSubPeriod" or "hbProSubPeriod", defaulting to "0" when neither key is
    // present.
    @SerializedName(alternate = {"hbProSubPeriod"}, value = "hbSubPeriod")
	private String hbSubPeriod = "0";

    public String getAbGroupName() {
        return abGroupName;
    }

    public String getActiveImage() {
        return activeImage;
    }

    public String getAirBridgeDeviceType() {
        return airBridgeDeviceType;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getConnectedClients() {
        return connectedClients;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public String getDeviceMessage() {
        return deviceMessage;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDhcpMode() {
        return dhcpMode;
    }

    public int getEnhanceSecurity() {
        return enhanceSecurity;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getGatewayAddress() {
        return gatewayAddress;
    }

    public String getHbSubPeriod() {
		return hbSubPeriod;
	}

	public String getImage1FwVersion() {
        return image1FwVersion;
    }

    public String getImage2FwVersion() {
        return image2FwVersion;
    }

    public String getIp() {
        return ip;
    }

    public String getIsHardBundle() {
        return isHardBundle;
    }

    public String getIsHbCreditUsed() {
        return isHbCreditUsed;
    }

    public String getIsHbDevice() {
        return isHbDevice;
    }

    public String getLocation() {
        return location;
    }

    // Alias of getDeviceMacAddress; both return deviceMacAddress.
    public String getMacAddress() {
        return deviceMacAddress;
    }

    public String getMeshMode() {
        return meshMode;
    }

    public String getMessage() {
        return message;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getName() {
        return name;
    }

    public int getNeedToDelete() {
		return needToDelete;
	}

    // Returns the stored reference itself, which is null until setNetworkId is called.
    public String[] getNetworkId() {
        return networkId;
    }

    public String getNetworkMask() {
        return networkMask;
    }

    public String getNumberOfImage() {
        return numberOfImage;
    }

    public String getOfflineKey() {
        return offlineKey;
    }

    public String getPassword() {
        return pswrd;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStrAgentId() {
        return strAgentId;
    }

    public String getUdn() {
        return udn;
    }

    public int getUnmanagedDeviceLimit() {
        return unmanagedDeviceLimit;
    }

    public String getUpTime() {
        return upTime;
    }

    public boolean isAddedDeviceMeshable() {
        return isAddedDeviceMeshable;
    }

    public boolean isBoolTLV25Found() {
        return boolTLV25Found;
    }

    public boolean isLMDevice() {
        return isLMDevice;
    }

    public boolean isMeshable() {
        return isMeshable;
    }

    // Returns the raw String, not a boolean, despite the is-prefix.
    public String isSWitchV10() {
        return isSWitchV10;
    }

    public boolean isStatus() {
        return status;
    }

    // The annotation only affects IDE inspections; the getter behaves like the others.
    @SuppressWarnings("unused")
    public boolean isValidName() {
        return isValidName;
    }

    public void setAbGroupName(String abGroupName) {
        this.abGroupName = abGroupName;
    }

    public void setActiveImage(String activeImage) {
        this.activeImage = activeImage;
    }

    public void setAddedDeviceMeshable(boolean addedDeviceMeshable) {
        isAddedDeviceMeshable = addedDeviceMeshable;
    }

    public void setAirBridgeDeviceType(String airBridgeDeviceType) {
        this.airBridgeDeviceType = airBridgeDeviceType;
    }

    public void setBoolTLV25Found(boolean boolTLV25Found) {
        this.boolTLV25Found = boolTLV25Found;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setConnectedClients(String connectedClients) {
        this.connectedClients = connectedClients;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setDeviceMessage(String deviceMessage) {
        this.deviceMessage = deviceMessage;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDhcpMode(String dhcpMode) {
        this.dhcpMode = dhcpMode;
    }

    public void setEnhanceSecurity(int enhanceSecurity) {
        this.enhanceSecurity = enhanceSecurity;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGatewayAddress(String gatewayAddress) {
        this.gatewayAddress = gatewayAddress;
    }

    public void setHbSubPeriod(String hbSubPeriod) {
		this.hbSubPeriod = hbSubPeriod;
	}

	public void setImage1FwVersion(String image1FwVersion) {
        this.image1FwVersion = image1FwVersion;
    }

    public void setImage2FwVersion(String image2FwVersion) {
        this.image2FwVersion = image2FwVersion;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsHardBundle(String isHardBundle) {
        this.isHardBundle = isHardBundle;
    }

    public void setIsHbCreditUsed(String isHbCreditUsed) {
        this.isHbCreditUsed = isHbCreditUsed;
    }

    public void setIsHbDevice(String isHbDevice) {
        this.isHbDevice = isHbDevice;
    }

    public void setLMDevice(boolean LMDevice) {
        isLMDevice = LMDevice;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    // Writes the same field as setDeviceMacAddress, so whichever of the two is called last decides
    // the value.
    public void setMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setMeshMode(String meshMode) {
        this.meshMode = meshMode;
    }

    public void setMeshable(boolean meshable) {
        isMeshable = meshable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedToDelete(int needToDelete) {
		this.needToDelete = needToDelete;
	}

    public void setNetworkId(String[] networkId) {
        this.networkId = networkId;
    }

    public void setNetworkMask(String networkMask) {
        this.networkMask = networkMask;
    }

    public void setNumberOfImage(String numberOfImage) {
        this.numberOfImage = numberOfImage;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    // Stores the value in pswrd, the field getPassword returns.
    public void setPassword(String pswrd) {
        this.pswrd = pswrd;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setSWitchV10(String SWitchV10) {
        isSWitchV10 = SWitchV10;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStrAgentId(String strAgentId) {
        this.strAgentId = strAgentId;
    }

    public void setUdn(String udn) {
        this.udn = udn;
    }

    public void setUnmanagedDeviceLimit(int unmanagedDeviceLimit) {
        this.unmanagedDeviceLimit = unmanagedDeviceLimit;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setValidName(boolean validName) {
        isValidName = validName;
    }


}
