/*
 * Holds one device row of the firmware screen as Gson reads it. This covers the identity fields,
 * current and available versions, mesh and satellite details, and the upgrade progress flags.
 * Equality and hashing use only serialNo, so a fresh status entry finds the matching device
 * already in a list through indexOf or contains, and then its values can be copied across.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device in the firmware screen: its versions, mesh details and upgrade progress.
 */
public class FirmwareMgtDeviceModel implements Serializable {
    /**
     * This is the sole key for equals and hashCode. Changing it through setSerialNo while the
     * object sits in a HashSet or HashMap leaves it filed under the old hash.
     */
    @SerializedName("serialNo")
    @Expose
    private String serialNo;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("currentVersion")
    @Expose
    private String currentVersion;
    @SerializedName("updatedVersion")
    @Expose
    private String updatedVersion;
    /**
     * A primitive long, so a missing "lastUpdated" reads as 0.
     */
    @SerializedName("lastUpdated")
    @Expose
    private long lastUpdated;
    /**
     * An int flag taken straight from JSON. It is 0 when absent.
     */
    @SerializedName("isTestFirmware")
    @Expose
    private int isTestFirmware;
    @SerializedName("latestFirmware")
    @Expose
    private boolean latestFirmware;
    @SerializedName("allSatLatestFw")
    @Expose
    private boolean allSatLatestFw;
    /**
     * Held as a string, and its getter isMeshable returns that raw text, not a boolean.
     */
    @SerializedName("meshable")
    @Expose
    private String meshable;
    @SerializedName("meshMode")
    @Expose
    private String meshMode;
    @SerializedName("abMode")
    @Expose
    private String abMode;
    @SerializedName("currentSt")
    @Expose
    private String currentSt;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("health")
    @Expose
    private String health;
    @SerializedName("retryCount")
    @Expose
    private int retryCount;
    /**
     * This is null when the device has no "satelliteDetails", so check it before looping.
     */
    @SerializedName("satelliteDetails")
    @Expose
    private List<SatelliteStModel> satelliteDetails;
    /**
     * The primitive progress fields inProgress, retrying, percent and fwUpgradeInProgress default
     * to false or 0 when the JSON omits them.
     */
    @SerializedName("inProgress")
    @Expose
    private boolean inProgress;
    @SerializedName("retrying")
    @Expose
    private boolean retrying;
    @SerializedName("percent")
    @Expose
    private int percent;
    @SerializedName("strUpgradeStatus")
    @Expose
    private String strUpgradeStatus;
    @SerializedName("fwUpgradeInProgress")
    @Expose
    private boolean fwUpgradeInProgress;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getUpdatedVersion() {
        return updatedVersion;
    }

    public void setUpdatedVersion(String updatedVersion) {
        this.updatedVersion = updatedVersion;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public int getIsTestFirmware() {
        return isTestFirmware;
    }

    public void setIsTestFirmware(int isTestFirmware) {
        this.isTestFirmware = isTestFirmware;
    }

    public boolean isLatestFirmware() {
        return latestFirmware;
    }

    public void setLatestFirmware(boolean latestFirmware) {
        this.latestFirmware = latestFirmware;
    }

    public boolean isAllSatLatestFw() {
        return allSatLatestFw;
    }

    public void setAllSatLatestFw(boolean allSatLatestFw) {
        this.allSatLatestFw = allSatLatestFw;
    }

    /**
     * Returns the stored string as is, and null if it was never set.
     */
    public String isMeshable() {
        return meshable;
    }

    public void setMeshable(String meshable) {
        this.meshable = meshable;
    }

    public String getMeshMode() {
        return meshMode;
    }

    public void setMeshMode(String meshMode) {
        this.meshMode = meshMode;
    }

    public String getAbMode() {
        return abMode;
    }

    public void setAbMode(String abMode) {
        this.abMode = abMode;
    }

    public String getCurrentSt() {
        return currentSt;
    }

    public void setCurrentSt(String currentSt) {
        this.currentSt = currentSt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public List<SatelliteStModel> getSatelliteDetails() {
        return satelliteDetails;
    }

    public void setSatelliteDetails(List<SatelliteStModel> satelliteDetails) {
        this.satelliteDetails = satelliteDetails;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isRetrying() {
        return retrying;
    }

    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getStrUpgradeStatus() {
        return strUpgradeStatus;
    }

    public void setStrUpgradeStatus(String strUpgradeStatus) {
        this.strUpgradeStatus = strUpgradeStatus;
    }

    public boolean isFwUpgradeInProgress() {
        return fwUpgradeInProgress;
    }

    public void setFwUpgradeInProgress(boolean fwUpgradeInProgress) {
        this.fwUpgradeInProgress = fwUpgradeInProgress;
    }

    /**
     * Two entries are the same device when their serial numbers match, so a status list can be
     * merged into the device list by indexOf.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is always equal, even when serialNo is null.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof FirmwareMgtDeviceModel)) {
            return false;
        }
        // The other object's field is read directly, so no getter override can change the
        // comparison.
        String other = ((FirmwareMgtDeviceModel) o).serialNo;
        // A null serial matches nothing but its own instance. For example, two entries with serial
        // "A1" are equal, but two separate entries with no serial are not.
        return serialNo != null && serialNo.equals(other);
    }

    @Override
    public int hashCode() {
        // Equal objects always have the same non-null serial, so they share a hash. A null serial
        // hashes to 0.
        return serialNo != null ? serialNo.hashCode() : 0;
    }

    /**
     * One satellite of a mesh device and its firmware status.
     */
    public static class SatelliteStModel implements Serializable {
        /**
         * SatelliteStModel does not override equals, so two satellite entries compare by identity,
         * not by serialNo.
         */
        @SerializedName("serialNo")
        @Expose
        private String serialNo;
        @SerializedName("status")
        @Expose
        private String status;

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
