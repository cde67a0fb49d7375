/*
 * Holds one port's state across several features: membership, mirroring, link aggregation,
 * authentication, VLAN list, scheduling and per-port flags. It also records the owning device's
 * id, serial number, MAC, IP and name. It has no logic: each member is a field with a plain getter
 * and setter, and callers set the values they need. Most Strings start as "", and several flags
 * start true. Every field is a String or a boolean, so the class can be written with Java
 * serialization as is.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

/**
 * Boolean fields use an is prefix that their accessors drop. Under Gson's default naming the JSON
 * keys are the field names, for example isPortSelected rather than portSelected.
 */
public class PortSingleMembersModel implements Serializable {
    private String portName = "";
    private String portDesc = "";
    private boolean isPortSelected = false;
    private String deviceID = "";
    private String portType = "";

    /**
     * portState starts as excluded while isAlreadyMember starts as true. No setter links the two,
     * so each must be set to match the state the caller means.
     */
    private String portState = "excluded";
    private boolean isAlreadyMember = true;
    private String initialisedState = "";
    private String intFType = "";
    private String direction = "";
    private String listId = "";
    /**
     * isItDestinationPort, isSchedulerPort and isPortNeedToShow all start false and change only
     * through their setters.
     */
    private boolean isItDestinationPort = false;
    private boolean isSchedulerPort = false;
    private boolean isPortNeedToShow = false;
    /**
     * portMirrorState starts as port_mirror_src rather than empty, so an instance that never had
     * it set still reports that value.
     */
    private String portMirrorState = "port_mirror_src";
    private boolean isPortEnabled = true;
    /**
     * isError starts false, and nothing in this class sets it, so only callers can mark a port
     * this way.
     */
    private boolean isError = false;
    /**
     * isLaggedPort, declared further down, is not derived from these three Strings, so it must be
     * updated together with them.
     */
    private String lagGroupName = "";
    private String lagId = "";
    private String groupId = "";
    /**
     * isSelected is a separate flag from isPortSelected above; each has its own accessors and
     * neither updates the other.
     */
    private boolean isSelected = false;
    private boolean isStpStatus = false;
    private boolean isEmployeePort = false;
    private boolean isGuestPort = false;
    /**
     * isEmployeePort, isGuestPort and isPublicPort are three separate flags, and nothing here
     * stops more than one being true at once.
     */
    private boolean isPublicPort = false;

    public String getVlansList() {
        return vlansList;
    }

    public void setVlansList(String vlansList) {
        this.vlansList = vlansList;
    }

    /**
     * vlansList has no initializer, unlike most Strings here, so getVlansList returns null until
     * it is set.
     */
    private String vlansList;

    public String getPortStatus() {
        return portStatus;
    }

    public void setPortStatus(String portStatus) {
        this.portStatus = portStatus;
    }

    private String portStatus = "";
    /**
     * isSfpPlusPort starts false explicitly. isUplinkPort has no initializer but, as a primitive
     * boolean, also starts false.
     */
    private boolean isSfpPlusPort = false;
    private boolean isUplinkPort;

    public String getRadiusAuthMode() {
        return radiusAuthMode;
    }

    public void setRadiusAuthMode(String radiusAuthMode) {
        this.radiusAuthMode = radiusAuthMode;
    }

    private String radiusAuthMode = "";

    public String getDefaultRadiusAuthMode() {
        return defaultRadiusAuthMode;
    }

    public void setDefaultRadiusAuthMode(String defaultRadiusAuthMode) {
        this.defaultRadiusAuthMode = defaultRadiusAuthMode;
    }

    /**
     * Kept apart from radiusAuthMode and also starts empty; no setter copies one into the other.
     */
    private String defaultRadiusAuthMode = "";

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * serialNumber starts as null, like the device MAC, IP and name at the end of the class.
     */
    private String serialNumber;


    public boolean isPowered() {
        return isPowered;
    }

    public void setPowered(boolean powered) {
        isPowered = powered;
    }

    /**
     * Starts true, so a port counts as powered until a caller clears the flag.
     */
    private boolean isPowered = true;


    public boolean isLaggedPort() {
        return isLaggedPort;
    }

    public void setLaggedPort(boolean laggedPort) {
        isLaggedPort = laggedPort;
    }

    private boolean isLaggedPort = false;


    public String getOprState() {
        return oprState;
    }

    public void setOprState(String oprState) {
        this.oprState = oprState;
    }

    /**
     * oprState, portAuthState and portAuthMode start empty. isPrivateVlanSupported starts true and
     * stays so until setPrivateVlanSupported(false) is called.
     */
    private String oprState = "";
    private String portAuthState = "";
    private String portAuthMode = "";
    private boolean isPrivateVlanSupported = true;

    public boolean isBoolExistsInOtherPortMirror() {
        return boolExistsInOtherPortMirror;
    }

    public void setBoolExistsInOtherPortMirror(boolean boolExistsInOtherPortMirror) {
        this.boolExistsInOtherPortMirror = boolExistsInOtherPortMirror;
    }

    /**
     * This field has no is prefix, so under default naming its JSON key is
     * boolExistsInOtherPortMirror, while the getter is isBoolExistsInOtherPortMirror.
     */
    private boolean boolExistsInOtherPortMirror = false;

    public String getPortAuthState() {
        return portAuthState;
    }

    public void setPortAuthState(String portAuthState) {
        this.portAuthState = portAuthState;
    }

    public String getPortAuthMode() {
        return portAuthMode;
    }

    public void setPortAuthMode(String portAuthMode) {
        this.portAuthMode = portAuthMode;
    }

    public boolean isPrivateVlanSupported() {
        return isPrivateVlanSupported;
    }

    public void setPrivateVlanSupported(boolean privateVlanSupported) {
        isPrivateVlanSupported = privateVlanSupported;
    }


    public boolean isUplinkPort() {
        return isUplinkPort;
    }

    public void setUplinkPort(boolean uplinkPort) {
        isUplinkPort = uplinkPort;
    }


    public boolean isSfpPlusPort() {
        return isSfpPlusPort;
    }

    public void setSfpPlusPort(boolean sfpPlusPort) {
        isSfpPlusPort = sfpPlusPort;
    }


    public boolean isStpStatus() {
        return isStpStatus;
    }

    public void setStpStatus(boolean stpStatus) {
        isStpStatus = stpStatus;
    }


    public boolean isEmployeePort() {
        return isEmployeePort;
    }

    public void setEmployeePort(boolean employeePort) {
        isEmployeePort = employeePort;
    }

    public boolean isGuestPort() {
        return isGuestPort;
    }

    public void setGuestPort(boolean guestPort) {
        isGuestPort = guestPort;
    }

    public boolean isPublicPort() {
        return isPublicPort;
    }

    public void setPublicPort(boolean publicPort) {
        isPublicPort = publicPort;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getLagGroupName() {
        return lagGroupName;
    }

    public void setLagGroupName(String lagGroupName) {
        this.lagGroupName = lagGroupName;
    }

    public String getLagId() {
        return lagId;
    }

    public void setLagId(String lagId) {
        this.lagId = lagId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isPortEnabled() {
        return isPortEnabled;
    }

    public void setPortEnabled(boolean portEnabled) {
        isPortEnabled = portEnabled;
    }

    public String getPortMirrorState() {
        return portMirrorState;
    }

    public void setPortMirrorState(String portMirrorState) {
        this.portMirrorState = portMirrorState;
    }

    public boolean isPortNeedToShow() {
        return isPortNeedToShow;
    }

    public void setPortNeedToShow(boolean portNeedToShow) {
        isPortNeedToShow = portNeedToShow;
    }

    public boolean isSchedulerPort() {
        return isSchedulerPort;
    }

    public void setSchedulerPort(boolean schedulerPort) {
        isSchedulerPort = schedulerPort;
    }

    public boolean isItDestinationPort() {
        return isItDestinationPort;
    }

    public void setItDestinationPort(boolean itDestinationPort) {
        isItDestinationPort = itDestinationPort;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getIntFType() {
        return intFType;
    }

    public void setIntFType(String intFType) {
        this.intFType = intFType;
    }

    public String getInitialisedState() {
        return initialisedState;
    }

    public void setInitialisedState(String initialisedState) {
        this.initialisedState = initialisedState;
    }

    public boolean isAlreadyMember() {
        return isAlreadyMember;
    }

    public void setAlreadyMember(boolean alreadyMember) {
        isAlreadyMember = alreadyMember;
    }

    public String getPortState() {
        return portState;
    }

    public void setPortState(String portState) {
        this.portState = portState;
    }


    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public boolean isPortSelected() {
        return isPortSelected;
    }

    public void setPortSelected(boolean portSelected) {
        isPortSelected = portSelected;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getPortDesc() {
        return portDesc;
    }

    public void setPortDesc(String portDesc) {
        this.portDesc = portDesc;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceIPAddress() {
        return deviceIPAddress;
    }

    public void setDeviceIPAddress(String deviceIPAddress) {
        this.deviceIPAddress = deviceIPAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * These three have no initializer, so they read null, not "", until set.
     */
    private String deviceMacAddress;
    private String deviceIPAddress;
    private String deviceName;
}
