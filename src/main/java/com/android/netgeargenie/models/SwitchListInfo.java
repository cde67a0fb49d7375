package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SwitchListInfo implements Serializable {
    @Expose
    private String previousIpAddress="0.0.0.0";
    @Expose
    private String previousSubnetMask="0.0.0.0";
    private String previousGatewayAddress="0.0.0.0";
    @Expose
    private String ipAddress;
    /**
     * Gson maps by field name, so the JSON key is isRouteEnable rather than routeEnable. The
     * accessors are isRouteEnable and setRouteEnable.
     */
    @Expose
    private boolean isRouteEnable;
    @Expose
    private String deviceId;
    @Expose
    private String ipMtu;
    /**
     * The JSON key follows this field's exact spelling, gatwayAddress, so renaming the field would
     * change which key is read and written.
     */
    @Expose
    private String gatwayAddress;
    /**
     * This flag is a String, not a boolean, and defaults to "1". It stays "1" when the incoming
     * JSON has no such key, because Gson builds the object through its no-argument constructor,
     * which runs the initializer.
     */
    @Expose
    private String isRoutingVlanSupported = "1";
    private String remoteMgmtSt;
    @Expose
    private String serialNo;
    /**
     * The getter and setter pass the same array reference, so editing an element changes this
     * switch's routes directly.
     */
    @Expose
    private StaticRouteInfo[] staticRouteInfo;
    @Expose
    private String name;
    @Expose
    private String subnetMask;
    /**
     * This flag is exposed, so it is written out under the key isModified whenever the object is
     * serialized.
     */
    @Expose
    private boolean isModified;
    private String deviceModel = "";
    /**
     * The validation messages start as null, meaning no error is recorded. They never take part in
     * JSON under the exposed-only Gson setting.
     */
    private String ipValidationError;
    private String subnetValidationError;
    private String gatewayValidationError;
    private boolean isGatewayVlanFwRequired=false;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getGatewayValidationError() {
        return gatewayValidationError;
    }

    public String getGatwayAddress() {
        return gatwayAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIpMtu() {
        return ipMtu;
    }

    public String getIpValidationError() {
        return ipValidationError;
    }

    public String getIsRoutingVlanSupported() {
        return isRoutingVlanSupported;
    }

    public String getName() {
        return name;
    }

    public String getPreviousGatewayAddress() {
        return previousGatewayAddress;
    }

    public String getPreviousIpAddress() {
        return previousIpAddress;
    }

    public String getPreviousSubnetMask() {
        return previousSubnetMask;
    }

    public String getRemoteMgmtSt() {
        return remoteMgmtSt;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public StaticRouteInfo[] getStaticRouteInfo() {
        return staticRouteInfo;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getSubnetValidationError() {
        return subnetValidationError;
    }

    public boolean isGatewayVlanFwRequired() {
        return isGatewayVlanFwRequired;
    }

    public boolean isModified() {
        return isModified;
    }

    public boolean isRouteEnable() {
        return isRouteEnable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGatewayValidationError(String gatewayValidationError) {
        this.gatewayValidationError = gatewayValidationError;
    }

    public void setGatewayVlanFwRequired(boolean gatewayVlanFwRequired) {
        isGatewayVlanFwRequired = gatewayVlanFwRequired;
    }

    public void setGatwayAddress(String gatwayAddress) {
        this.gatwayAddress = gatwayAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpMtu(String ipMtu) {
        this.ipMtu = ipMtu;
    }

    public void setIpValidationError(String ipValidationError) {
        this.ipValidationError = ipValidationError;
    }

    public void setIsRoutingVlanSupported(String isRoutingVlanSupported) {
        this.isRoutingVlanSupported = isRoutingVlanSupported;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviousGatewayAddress(String previousGatewayAddress) {
        this.previousGatewayAddress = previousGatewayAddress;
    }

    public void setPreviousIpAddress(String previousIpAddress) {
        this.previousIpAddress = previousIpAddress;
    }

    public void setPreviousSubnetMask(String previousSubnetMask) {
        this.previousSubnetMask = previousSubnetMask;
    }

    public void setRemoteMgmtSt(String remoteMgmtSt) {
        this.remoteMgmtSt = remoteMgmtSt;
    }

    public void setRouteEnable(boolean routeEnable) {
        isRouteEnable = routeEnable;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStaticRouteInfo(StaticRouteInfo[] staticRouteInfo) {
        this.staticRouteInfo = staticRouteInfo;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setSubnetValidationError(String subnetValidationError) {
        this.subnetValidationError = subnetValidationError;
    }

    /**
     * Only serialNo, staticRouteInfo, name and deviceId appear. The address, mask, gateway and
     * flag fields are left out of the text.
     */
    @Override
    public String toString() {
        return "ClassPojo [serialNo = " + serialNo + ", staticRouteInfo = " + staticRouteInfo + ", name = " + name + ", deviceId = " + deviceId + "]";
    }
}
