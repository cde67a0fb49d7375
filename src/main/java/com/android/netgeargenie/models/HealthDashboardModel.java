/*
 * Serializable summary of one device's dashboard: device name, serial number, client count,
 * storage totals, a response code, an error message and a list of per-volume storage entries. It
 * only stores and returns values; it does no parsing or checking.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

public class HealthDashboardModel implements Serializable {
    /**
     * totalConsumed is left out of the initializer below, so it stays null until set, unlike the
     * other strings.
     */
    private String totalConsumed;
    private String snapshots;
    private String totalSpace;
    private String volumeName;
    private String serialNo;
    private String totalConnectedClients;
    private String deviceName;
    private String errorMessage;
    private String responseCode;
    /**
     * Stays null until set; the getter returns this same list object, so changes made through it
     * are seen here.
     */
    private List<HealthVolumeStorageDashboardModel> volumeStorageDashboardModelArrayList;

    {
        snapshots = "";
        totalSpace = "";
        volumeName = "";
        serialNo = "";
        totalConnectedClients = "";
        deviceName = "";
        errorMessage = "";
        responseCode = "";
    }

    public HealthDashboardModel() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<HealthVolumeStorageDashboardModel> getHealthVolumeStorageDashboardModelArrayList() {
        return volumeStorageDashboardModelArrayList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSnapshots() {
        return snapshots;
    }

    public String getTotalConnectedClients() {
        return totalConnectedClients;
    }

    public String getTotalConsumed() {
        return totalConsumed;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHealthVolumeStorageDashboardModelArrayList(List<HealthVolumeStorageDashboardModel> volumeStorageDashboardModelArrayList) {
        this.volumeStorageDashboardModelArrayList = volumeStorageDashboardModelArrayList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSnapshots(String snapshots) {
        this.snapshots = snapshots;
    }

    public void setTotalConnectedClients(String totalConnectedClients) {
        this.totalConnectedClients = totalConnectedClients;
    }

    public void setTotalConsumed(String totalConsumed) {
        this.totalConsumed = totalConsumed;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }
}
