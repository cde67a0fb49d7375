/*
 * Groups the ports of one device for a membership screen: tagged and untagged member lists, the
 * full port list and the ports split into rows, plus device identity, selection flags and RADIUS
 * and VLAN support values. Equality and hashing rest on deviceId alone, so two instances with the
 * same device id count as the same entry in lists and hash-based collections whatever their port
 * lists hold. All lists start empty and are handed out live by their getters.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because equals and hashCode both read deviceId, changing deviceId on an instance already stored
 * in a HashSet or HashMap leaves it filed under its old hash and no longer found.
 */
public class SwitchPortMembersModel implements Serializable {
    /**
     * Tagged and untagged members are separate lists of PortSingleMembersModel; nothing here stops
     * one port from appearing in both.
     */
    private List<PortSingleMembersModel> mUntaggedList = new ArrayList<>();
    private List<PortSingleMembersModel> mTaggedList = new ArrayList<>();
    private String portName = "";
    private boolean isPortSelected = false;
    private boolean isSelectAllClicked = false;
    private List<PortSingleMembersModel> mListOfPort = new ArrayList<>();

    /**
     * The row list and portsRowCount are set independently, so portsRowCount need not match the
     * size of this list.
     */
    private List<PortsInRowModel> mPortsInRowModelList = new ArrayList<>();
    private String deviceId = "";
    private String deviceName = "";
    private int portsRowCount;
    private String deviceSerialNumber = "";
    private String modelNumber = "";
    private String portType = "";
    private String lagId = "";
    private boolean fwUpgradeRequired;
    private String radiusAuthenticationStatus = "";
    /**
     * Both RADIUS status fields start at "", unlike SwitchPortInfoModel where the status defaults
     * to "0".
     */
    private String defaultRadiusAuthenticationStatus = "";
  private boolean radiusSettings;

    private boolean isGatewayVlanFwRequired = false;

    /**
     * Gson uses the annotation's key for this field in JSON, not the field name.
     */
    @SerializedName("_isPrivateVlanSupported")
    private String isPrivateVlanSupported = "";

    @SerializedName("isVideoVlanSupported")
    private String isVideoVlanSupported = "1";

    /**
     * Two models are equal when they belong to the same device id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        // Comparing exact classes rather than using instanceof means a subclass instance is never
        // equal to a plain instance, even with the same deviceId.
        if (!this.getClass().equals(obj.getClass())) {
            return false;
        }

        final SwitchPortMembersModel comparingInstnace = (SwitchPortMembersModel) obj;

        // A null deviceId equals only this same instance. Two new models both hold "" as deviceId,
        // so they compare equal.
        return (deviceId != null) && deviceId.equals(comparingInstnace.getDeviceId());
    }

    public String getDefaultRadiusAuthenticationStatus() {
        return defaultRadiusAuthenticationStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getIsPrivateVlanSupported() {
        return isPrivateVlanSupported;
    }

    public String getIsVideoVlanSupported() {
        return isVideoVlanSupported;
    }

    public String getLagId() {
        return lagId;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getPortName() {
        return portName;
    }

    public String getPortType() {
        return portType;
    }

    public int getPortsRowCount() {
        return portsRowCount;
    }

    public String getRadiusAuthenticationStatus() {
        return radiusAuthenticationStatus;
    }

    public List<PortSingleMembersModel> getmListOfPort() {
        return mListOfPort;
    }

    public List<PortsInRowModel> getmPortsInRowModelList() {
        return mPortsInRowModelList;
    }

    public List<PortSingleMembersModel> getmTaggedList() {
        return mTaggedList;
    }

    public List<PortSingleMembersModel> getmUntaggedList() {
        return mUntaggedList;
    }

    /**
     * Matches equals: equal models share a deviceId and so a hash, and a null deviceId hashes to
     * 0; e.g. two models with deviceId "A" and different port lists hash alike and a HashSet keeps
     * only the first.
     */
    @Override
    public int hashCode() {
        return deviceId != null ? deviceId.hashCode() : 0;
    }

    public boolean isFwUpgradeRequired() {
        return fwUpgradeRequired;
    }

    public boolean isGatewayVlanFwRequired() {
        return isGatewayVlanFwRequired;
    }

    public boolean isPortSelected() {
        return isPortSelected;
    }

    public boolean isSelectAllClicked() {
        return isSelectAllClicked;
    }

    public void setDefaultRadiusAuthenticationStatus(String defaultRadiusAuthenticationStatus) {
        this.defaultRadiusAuthenticationStatus = defaultRadiusAuthenticationStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setFwUpgradeRequired(boolean fwUpgradeRequired) {
        this.fwUpgradeRequired = fwUpgradeRequired;
    }

    public void setGatewayVlanFwRequired(boolean gatewayVlanFwRequired) {
        isGatewayVlanFwRequired = gatewayVlanFwRequired;
    }

    public void setIsPrivateVlanSupported(String isSupported) {
        this.isPrivateVlanSupported = isSupported;
    }

    public void setIsVideoVlanSupported(String isSupported) {
        this.isVideoVlanSupported = isSupported;
    }

    public void setLagId(String lagId) {
        this.lagId = lagId;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setPortSelected(boolean portSelected) {
        isPortSelected = portSelected;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public void setPortsRowCount(int portsRowCount) {
        this.portsRowCount = portsRowCount;
    }

    public void setRadiusAuthenticationStatus(String radiusAuthenticationStatus) {
        this.radiusAuthenticationStatus = radiusAuthenticationStatus;
    }

    public void setSelectAllClicked(boolean selectAllClicked) {
        isSelectAllClicked = selectAllClicked;
    }

    /**
     * The list setters store the given reference without copying, so later changes to the caller's
     * list show up here.
     */
    public void setmListOfPort(List<PortSingleMembersModel> mListOfPort) {
        this.mListOfPort = mListOfPort;
    }

    public void setmPortsInRowModelList(List<PortsInRowModel> mPortsInRowModelList) {
        this.mPortsInRowModelList = mPortsInRowModelList;
    }

    public void setmTaggedList(List<PortSingleMembersModel> mTaggedList) {
        this.mTaggedList = mTaggedList;
    }

    public void setmUntaggedList(List<PortSingleMembersModel> mUntaggedList) {
        this.mUntaggedList = mUntaggedList;
    }

    public void setRadiusSettings(boolean radiusSettings) {
    this.radiusSettings = radiusSettings;
  }

  public boolean isRadiusSettings() {
    return radiusSettings;
  }
}
