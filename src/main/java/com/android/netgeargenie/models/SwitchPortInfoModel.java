/*
 * Holds the state of one switch port as plain mutable fields, each read and written through its
 * own getter and setter, with no method that validates, converts or derives a value. An instance
 * can also act as a container, because listOfPortInfo holds further instances of this same class,
 * one per port. Neighbour identity data (chassis and port ids, their subtypes, names,
 * capabilities) lives in a list of the nested NeigbourInfoObject class. Figures such as traffic,
 * CRC counts and power usage are kept as text exactly as supplied. The class and its nested class
 * are both Serializable, so a whole model, lists included, can be passed through Java
 * serialization.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every String field starts at "" rather than null, so a getter returns a non-null value unless a
 * setter was handed null; the implicit no-argument constructor runs these initializers, which is
 * what lets Gson keep these defaults for JSON keys that are absent.
 */
public class SwitchPortInfoModel implements Serializable {

    /**
     * Entries are of this same class, so one instance can hold per-port instances; the getter
     * returns this live list, so adding to what it returns changes the model, and the setter swaps
     * the reference without copying.
     */
    private List<SwitchPortInfoModel> listOfPortInfo = new ArrayList<>();

    private String portVlanId = "";
    /**
     * The subtype fields carry a str prefix that their accessors drop (getChassisIdSubtype,
     * setPortIdSubtype), while Gson, mapping unannotated fields by field name, still uses the
     * prefixed names.
     */
    private String strChassisIdSubtype = "";
    private String strPortIdSubtype = "";
    private String portId = "";
    private boolean isEnable = false;
    private boolean isTagged = false;

    private String serialNo = "";
    private String portType = "";
    /**
     * Counters and usage figures stay as Strings; nothing here parses them, so a caller needing
     * numbers must convert them itself and handle the "" default.
     */
    private String bytesReceived = "";
    private String crcCrossPackets = "";
    private String powerUsage = "";

    private String name = "";
    private String capabilities = "";
    private String chassisId = "";
    private String portDescription = "";
    private String mgmtIpAddress = "";
    private String description = "";
    private String bytesSend = "";

    private String trafficUsage = "";

    private String speed = "";
    private boolean boolIsLagged = false;
    private String strMirroredState = "";
    private String defaultVlanId = "";
    private String defaultVlanIdName = "";
    /**
     * Numeric port id kept beside the String portId; as a primitive it defaults to 0, and no
     * method keeps the two values in step.
     */
    private int intportId;
    //STP switch
    private boolean isStpStatus = false;
    private String portStatus = "";
    private String portStpStatus = "";
    private String radiusAuthMode = "";
    private String deviceId = "";
    private boolean isGatewayVlanFwRequired = false;
    /**
     * Starts at "0", not "", so a model whose status was never set reports "0".
     */
    private String radiusAuthenticationStatus = "0";
    private String deviceType = "";
    /**
     * This and the int and boolean fields after it have no initializer, so they take Java
     * defaults: false for booleans, 0 for ints.
     */
    private boolean fwUpgradeRequired;
    private String portAuthState ="";
    private String portAuthMode="";
    private String lagName = "";
    /**
     * The two LAG counts are independent; no check keeps noOfLagsCreated at or below maxLagCount,
     * so setting 5 and then 3 is stored as given.
     */
    private int maxLagCount;
    private int noOfLagsCreated;
    private boolean radiusSettings;
    private boolean isUplinkPort;

    /**
     * Gson reads and writes this field under the annotation's key, not the field name, so renaming
     * the field leaves JSON unaffected but changing the key string changes which JSON entry fills
     * it.
     */
    @SerializedName("_isPrivateVlanSupportedid")
    private String isPrivateVlanSupported = "";

    /**
     * Starts empty, and like listOfPortInfo its getter returns the live list and its setter is
     * absent, so callers fill it by adding to the list returned.
     */
    private List<NeigbourInfoObject> neigbourInfoObjectList = new ArrayList<>();

    /**
     * Defaults to "1", so a model built without this key reports the value "1".
     */
    @SerializedName("isVideoVlanSupported")
    private String isVideoVlanSupported = "1";

    public String getBytesReceived() {
        return bytesReceived;
    }

    public String getBytesSend() {
        return bytesSend;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getChassisId() {
        return chassisId;
    }

    public String getChassisIdSubtype() {
        return strChassisIdSubtype;
    }

    public String getCrcCrossPackets() {
        return crcCrossPackets;
    }

    public String getDefaultVlanId() {
        return defaultVlanId;
    }

    public String getDefaultVlanIdName() {
        return defaultVlanIdName;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getIntportId() {
        return intportId;
    }

    public String getIsPrivateVlanSupported() {
        return isPrivateVlanSupported;
    }

    public String getIsVideoVlanSupported() {
        return isVideoVlanSupported;
    }

    public List<SwitchPortInfoModel> getListOfPortInfo() {
        return listOfPortInfo;
    }

    public List<NeigbourInfoObject> getNeigbourInfoObjectList() {
        return neigbourInfoObjectList;
    }

    public String getPortAuthMode() {
        return portAuthMode;
    }

    public String getPortAuthState() {
        return portAuthState;
    }

    public String getPortDescription() {
        return portDescription;
    }

    public String getPortId() {
        return portId;
    }

    public String getPortIdSubtype() {
        return strPortIdSubtype;
    }

    public String getPortStatus() {
        return portStatus;
    }

    public String getPortStpStatus() {
        return portStpStatus;
    }

    public String getPortType() {
        return portType;
    }

    public String getPortVlanId() {
        return portVlanId;
    }

    public String getPowerUsage() {
        return powerUsage;
    }

    public String getRadiusAuthMode() {
        return radiusAuthMode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStrMirroredState() {
        return strMirroredState;
    }

    public String getTrafficUsage() {
        return trafficUsage;
    }

    /**
     * The boolean accessors follow the is/set naming, so isBoolIsLagged pairs with setBoolIsLagged
     * and isStpStatus with setStpStatus.
     */
    public boolean isBoolIsLagged() {
        return boolIsLagged;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isStpStatus() {
        return isStpStatus;
    }

    public boolean isTagged() {
        return isTagged;
    }

    public void setBoolIsLagged(boolean boolIsLagged) {
        this.boolIsLagged = boolIsLagged;
    }

    public void setBytesReceived(String bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void setBytesSend(String bytesSend) {
        this.bytesSend = bytesSend;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setChassisId(String chassisId) {
        this.chassisId = chassisId;
    }

    public void setChassisIdSubtype(String strChassisIdSubtype) {
        this.strChassisIdSubtype = strChassisIdSubtype;
    }

    public void setCrcCrossPackets(String crcCrossPackets) {
        this.crcCrossPackets = crcCrossPackets;
    }

    public void setDefaultVlanId(String defaultVlanId) {
        this.defaultVlanId = defaultVlanId;
    }

    public void setDefaultVlanIdName(String defaultVlanIdName) {
        this.defaultVlanIdName = defaultVlanIdName;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setIntportId(int intportId) {
        this.intportId = intportId;
    }

    public void setIsPrivateVlanSupported(String isSupported) {
        this.isPrivateVlanSupported = isSupported;
    }

    public void setIsVideoVlanSupported(String isSupported) {
        this.isVideoVlanSupported = isSupported;
    }

    public void setListOfPortInfo(List<SwitchPortInfoModel> listOfPortInfo) {
        this.listOfPortInfo = listOfPortInfo;
    }

    public void setPortAuthMode(String portAuthMode) {
        this.portAuthMode = portAuthMode;
    }

    public void setPortAuthState(String portAuthState) {
        this.portAuthState = portAuthState;
    }

    public void setPortDescription(String portDescription) {
        this.portDescription = portDescription;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setPortIdSubtype(String strPortIdSubtype) {
        this.strPortIdSubtype = strPortIdSubtype;
    }

    public void setPortStatus(String portStatus) {
        this.portStatus = portStatus;
    }

    public void setPortStpStatus(String portStpStatus) {
        this.portStpStatus = portStpStatus;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public void setPortVlanId(String portVlanId) {
        this.portVlanId = portVlanId;
    }

    public void setPowerUsage(String powerUsage) {
        this.powerUsage = powerUsage;
    }

    public void setRadiusAuthMode(String radiusAuthMode) {
        this.radiusAuthMode = radiusAuthMode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStpStatus(boolean stpStatus) {
        isStpStatus = stpStatus;
    }

    public void setStrMirroredState(String strMirroredState) {
        this.strMirroredState = strMirroredState;
    }

    public void setTagged(boolean tagged) {
        isTagged = tagged;
    }

    public void setTrafficUsage(String trafficUsage) {
        this.trafficUsage = trafficUsage;
    }

    public boolean isGatewayVlanFwRequired() {
        return isGatewayVlanFwRequired;
    }

    public String getRadiusAuthenticationStatus() {
        return radiusAuthenticationStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setGatewayVlanFwRequired(boolean gatewayVlanFwRequired) {
        isGatewayVlanFwRequired = gatewayVlanFwRequired;
    }

    public void setRadiusAuthenticationStatus(String radiusAuthenticationStatus) {
        this.radiusAuthenticationStatus = radiusAuthenticationStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isFwUpgradeRequired() {
        return fwUpgradeRequired;
    }

    public void setFwUpgradeRequired(boolean fwUpgradeRequired) {
        this.fwUpgradeRequired = fwUpgradeRequired;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLagName(String lagName) {
        this.lagName = lagName;
    }

    public String getLagName() {
        return lagName;
    }

    public void setMaxLagCount(int maxLagCount) {
        this.maxLagCount = maxLagCount;
    }

    public int getMaxLagCount() {
        return maxLagCount;
    }

    public void setNoOfLagsCreated(int noOfLagsCreated) {
        this.noOfLagsCreated = noOfLagsCreated;
    }

    public int getNoOfLagsCreated() {
        return noOfLagsCreated;
    }

  public void setRadiusSettings(boolean radiusSettings) {
    this.radiusSettings = radiusSettings;
  }

  /**
   * This boolean is read with getRadiusSettings, while SwitchPortMembersModel reads its flag of
   * the same name with isRadiusSettings, so code copying it between the two must use both names.
   */
  public boolean getRadiusSettings() {
    return radiusSettings;
  }

    /**
     * Static, so it holds no reference to an enclosing instance and can be created on its own; it
     * must be Serializable because the outer model keeps a list of it, and Java serialization of
     * the outer object throws NotSerializableException on any element that is not.
     */
    public static class NeigbourInfoObject implements Serializable {
        private String strChassisIdSubtype = "";
        private String portId = "";
        private String name = "";
        private String capabilities = "";
        private String chassisId = "";
        private String strPortIdSubtype = "";
        private String portDescription = "";
        private String mgmtIpAddress = "";
        private String description = "";

        public String getCapabilities() {
            return capabilities;
        }

        public String getChassisId() {
            return chassisId;
        }

        public String getChassisIdSubtype() {
            return strChassisIdSubtype;
        }

        public String getDescription() {
            return description;
        }

        public String getMgmtIpAddress() {
            return mgmtIpAddress;
        }

        public String getName() {
            return name;
        }

        public String getPortDescription() {
            return portDescription;
        }

        public String getPortId() {
            return portId;
        }

        public String getPortIdSubtype() {
            return strPortIdSubtype;
        }

        public void setCapabilities(String capabilities) {
            this.capabilities = capabilities;
        }

        public void setChassisId(String chassisId) {
            this.chassisId = chassisId;
        }

        public void setChassisIdSubtype(String strChassisIdSubtype) {
            this.strChassisIdSubtype = strChassisIdSubtype;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMgmtIpAddress(String mgmtIpAddress) {
            this.mgmtIpAddress = mgmtIpAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPortDescription(String portDescription) {
            this.portDescription = portDescription;
        }

        public void setPortId(String portId) {
            this.portId = portId;
        }

        public void setPortIdSubtype(String strPortIdSubtype) {
            this.strPortIdSubtype = strPortIdSubtype;
        }
    }

    /**
     * Defaults to false until set, since the field has no initializer.
     */
    public void setUplinkPort(boolean uplinkPort) {
        isUplinkPort = uplinkPort;
    }

    public boolean isUplinkPort() {
        return isUplinkPort;
    }
}
