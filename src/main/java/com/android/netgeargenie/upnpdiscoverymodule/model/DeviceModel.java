/*
 * Plain mutable holder for one device record from UPnP discovery, with getters and setters that
 * just read or write each field. Because the fields are public, other code can also bypass the
 * setters.
 */
package com.android.netgeargenie.upnpdiscoverymodule.model;

/**
 * This <code></DeviceModel></code> class responsible to hold upnp discovery response object data
 **/
public class DeviceModel {
    /**
     * Every String field starts as an empty string rather than null, so a getter returns "" for a
     * value never set. The setters do not check their input, so passing null replaces that default
     * with null.
     */
    public String deviceID = "";
    public String deviceName = "";
    public String deviceMAC = "";
    public String deviceIP = "";
    public String deviceCreationOn = "";
    public String deviceModificationOn = "";
    /**
     * Flag-like values such as this one, deviceDelete and isAccessFromCloud are stored as text, so
     * callers must compare strings, not booleans.
     */
    public String deviceSyncFlag = "";
    public String deviceSerialNumber = "";
    public String deviceUserIdFK = "";
    public String deviceStatus = "";
    public String deviceDelete = "";
    /**
     * The only non-String field is a boxed Boolean that defaults to false. setIsManuallyAdded
     * accepts null, so code that unboxes getIsManuallyAdded() into a boolean must handle that
     * case.
     */
    public Boolean isManuallyAdded = false;
    public String isAccessFromCloud = "";

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getDeviceCreationOn() {
        return deviceCreationOn;
    }

    public void setDeviceCreationOn(String deviceCreationOn) {
        this.deviceCreationOn = deviceCreationOn;
    }

    public String getDeviceModificationOn() {
        return deviceModificationOn;
    }

    public void setDeviceModificationOn(String deviceModificationOn) {
        this.deviceModificationOn = deviceModificationOn;
    }

    public String getDeviceSyncFlag() {
        return deviceSyncFlag;
    }

    public void setDeviceSyncFlag(String deviceSyncFlag) {
        this.deviceSyncFlag = deviceSyncFlag;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getDeviceUserIdFK() {
        return deviceUserIdFK;
    }

    public void setDeviceUserIdFK(String deviceUserIdFK) {
        this.deviceUserIdFK = deviceUserIdFK;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceDelete() {
        return deviceDelete;
    }

    public void setDeviceDelete(String deviceDelete) {
        this.deviceDelete = deviceDelete;
    }

    public Boolean getIsManuallyAdded() {
        return isManuallyAdded;
    }

    /**
     * The parameter name differs from the field, so the plain assignment writes the field without
     * needing this.
     */
    public void setIsManuallyAdded(Boolean manuallyAdded) {
        isManuallyAdded = manuallyAdded;
    }

    public String getIsAccessFromCloud() {
        return isAccessFromCloud;
    }

    public void setIsAccessFromCloud(String isAccessFromCloud) {
        this.isAccessFromCloud = isAccessFromCloud;
    }
}
