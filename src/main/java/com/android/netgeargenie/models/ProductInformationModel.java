/*
 * Carries product and device details such as name, model, MAC address, serial number, network,
 * SSID and login values, together with a response code, message and status flag. Gson maps it by
 * field name, and six fields accept a second JSON key, so one class can be filled from two
 * differently shaped payloads. Access is through getters and setters only, and Serializable lets
 * an instance travel through Java serialization.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductInformationModel implements Serializable {


    private String managedMode;
    private String message;
    /**
     * Fields given "" here keep that value when Gson parses JSON without their key, because the
     * implicit no-argument constructor runs the initializers; fields without an initializer stay
     * null, or 0 and false for primitives.
     */
    private String responseCode = "";
    private boolean status;
    /**
     * Exposed as getSSIDName and setSSIDName, but the JSON key Gson uses is still
     * "strDefaultSSID", since the mapping follows the field name.
     */
    private String strDefaultSSID;
    /**
     * Gson reads either "strDeviceName" or "deviceName" from JSON but writes "strDeviceName"; if a
     * payload holds both keys, the one parsed last wins. The five annotated fields below follow
     * the same rule with their own pair of names.
     */
    @SerializedName(value = "strDeviceName", alternate = "deviceName")
    private String strDeviceName;
    @SerializedName(value = "strDeviceModel", alternate = "model")
    private String strDeviceModel = "";
    @SerializedName(value = "strMacAddress", alternate = "macAddress")
    private String strMacAddress = "";
    /**
     * A payload that uses "networkId" and "networkName" lands in the location fields, so code
     * reading getLocationId sees the network id.
     */
    @SerializedName(value = "locationId", alternate = "networkId")
    private String locationId;
    @SerializedName(value = "locationName", alternate = "networkName")
    private String locationName;
    @SerializedName(value = "strSerialNumber", alternate = "serialNo")
    private String strSerialNumber = "";
    private String ssidKey;
    private String username;
    private String password;
    private String isHbDevice = "";
    private String isHbCreditUsed = "";
    private int hbProSubPeriod = 0;
    private String deviceType;
    private String ipAddress;
    /**
     * Starts false; Gson also fills it if a payload carries an "itemSelected" key.
     */
    private boolean itemSelected = false;

    public int getHbProSubPeriod() {
        return hbProSubPeriod;
    }

    public String getDeviceModel() {
        return strDeviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIsHbCreditUsed() {
        return isHbCreditUsed;
    }

    public String getIsHbDevice() {
        return isHbDevice;
    }

    public boolean getItemSelected() {
        return itemSelected;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getManagedMode() {
        return managedMode;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSsidKey() {
        return ssidKey;
    }

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public String getStrMacAddress() {
        return strMacAddress;
    }

    public String getStrSerialNumber() {
        return strSerialNumber;
    }

    public String getUsername() {
        return username;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * The accessor names drop the str prefix, yet the field and its JSON keys are "strDeviceModel"
     * or "model".
     */
    public void setDeviceModel(String strDeviceModel) {
        this.strDeviceModel = strDeviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHbProSubPeriod(int hbProSubPeriod) {
        this.hbProSubPeriod = hbProSubPeriod;
    }

    public void setIsHbCreditUsed(String isHbCreditUsed) {
        this.isHbCreditUsed = isHbCreditUsed;
    }

    public void setIsHbDevice(String isHbDevice) {
        this.isHbDevice = isHbDevice;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setManagedMode(String managedMode) {
        this.managedMode = managedMode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSSIDName() {
        return strDefaultSSID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSSIDName(String strDefaultSSID) {
        this.strDefaultSSID = strDefaultSSID;
    }

    public void setSsidKey(String ssidKey) {
        this.ssidKey = ssidKey;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public void setStrMacAddress(String strMacAddress) {
        this.strMacAddress = strMacAddress;
    }

    public void setStrSerialNumber(String strSerialNumber) {
        this.strSerialNumber = strSerialNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
