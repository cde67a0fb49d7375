/*
 * Parsed live status of one mesh device. It carries the response status, device details such as
 * serial numbers, MAC and IP addresses, reachability and state, and a table of integers keyed by
 * numeric strings. Gson fills everything by field name, except where @SerializedName sets the key.
 * DeviceInfoBean and StTimeMapping are separate static nested classes; the device bean points to
 * the mapping through stTimeMapping.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeshLiveStatusResponse implements Serializable {

    /**
     * Explicitly bound to "response"; this matches the field name, so renaming the field keeps the
     * JSON key.
     */
    @SerializedName("response")
    private ResponseModel response;
    /**
     * Null when the reply has no "deviceInfo" key; callers must check it before reading device
     * fields.
     */
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class DeviceInfoBean implements Serializable{

        private String rootSerialNo;
        /**
         * Held as a 32-bit int, so a JSON number outside the int range cannot be stored here and
         * makes parsing fail rather than wrap.
         */
        private int modifiedAt;
        private String macAddr;
        /**
         * The JSON key must use this same spelling, "reachabilty", since Gson matches it by the
         * field name as written.
         */
        private String reachabilty;
        /**
         * Same int limit as modifiedAt applies.
         */
        private int createdAt;
        private String serialNumber;
        private String ipAddr;
        private String priStatus;
        /**
         * Null when the reply has no "stTimeMapping" object. Otherwise its numeric keys are parsed
         * as described on StTimeMapping.
         */
        private StTimeMapping stTimeMapping;
        /**
         * Defaults to 0 when missing, so a missing value cannot be told apart from a real 0.
         */
        private int state;

        public String getRootSerialNo() {
            return rootSerialNo;
        }

        public int getModifiedAt() {
            return modifiedAt;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public String getReachabilty() {
            return reachabilty;
        }

        public int getCreatedAt() {
            return createdAt;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getIpAddr() {
            return ipAddr;
        }

        public String getPriStatus() {
            return priStatus;
        }

        public StTimeMapping getStTimeMapping() {
            return stTimeMapping;
        }

        public int getState() {
            return state;
        }

        public void setRootSerialNo(String rootSerialNo) {
            this.rootSerialNo = rootSerialNo;
        }

        public void setModifiedAt(int modifiedAt) {
            this.modifiedAt = modifiedAt;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public void setReachabilty(String reachabilty) {
            this.reachabilty = reachabilty;
        }

        public void setCreatedAt(int createdAt) {
            this.createdAt = createdAt;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setIpAddr(String ipAddr) {
            this.ipAddr = ipAddr;
        }

        public void setPriStatus(String priStatus) {
            this.priStatus = priStatus;
        }

        public void setStTimeMapping(StTimeMapping stTimeMapping) {
            this.stTimeMapping = stTimeMapping;
        }

        public void setState(int state) {
            this.state = state;
        }




    }


    public static class StTimeMapping implements Serializable{

        @SerializedName("25")
        private int waitingToBeConnected;
        @SerializedName("12")
        private int firmwareIsDownloading;
        @SerializedName("11")
        private int firmwareIsUpgrading;
        @SerializedName("10")
        private int configurationInProgress;
        @SerializedName("28")
        private int connectedToRoot;
        @SerializedName("4")
        private int deviceIsRebooting;
        @SerializedName("27")
        private int visibleToTheRoot;
        @SerializedName("22")
        private int gotIpAddress;
        @SerializedName("21")
        private int meshSetUpInProgress;

        public int getWaitingToBeConnected() {
            return waitingToBeConnected;
        }

        public int getFirmwareIsDownloading() {
            return firmwareIsDownloading;
        }

        public int getFirmwareIsUpgrading() {
            return firmwareIsUpgrading;
        }

        public int getConfigurationInProgress() {
            return configurationInProgress;
        }

        public int getConnectedToRoot() {
            return connectedToRoot;
        }

        public int getDeviceIsRebooting() {
            return deviceIsRebooting;
        }

        public int getVisibleToTheRoot() {
            return visibleToTheRoot;
        }

        public int getGotIpAddress() {
            return gotIpAddress;
        }

        public int getMeshSetUpInProgress() {
            return meshSetUpInProgress;
        }

        public void setWaitingToBeConnected(int waitingToBeConnected) {
            this.waitingToBeConnected = waitingToBeConnected;
        }

        public void setFirmwareIsDownloading(int firmwareIsDownloading) {
            this.firmwareIsDownloading = firmwareIsDownloading;
        }

        public void setFirmwareIsUpgrading(int firmwareIsUpgrading) {
            this.firmwareIsUpgrading = firmwareIsUpgrading;
        }

        public void setConfigurationInProgress(int configurationInProgress) {
            this.configurationInProgress = configurationInProgress;
        }

        public void setConnectedToRoot(int connectedToRoot) {
            this.connectedToRoot = connectedToRoot;
        }

        public void setDeviceIsRebooting(int deviceIsRebooting) {
            this.deviceIsRebooting = deviceIsRebooting;
        }

        public void setVisibleToTheRoot(int visibleToTheRoot) {
            this.visibleToTheRoot = visibleToTheRoot;
        }

        public void setGotIpAddress(int gotIpAddress) {
            this.gotIpAddress = gotIpAddress;
        }

        public void setMeshSetUpInProgress(int meshSetUpInProgress) {
            this.meshSetUpInProgress = meshSetUpInProgress;
        }
    }
}
