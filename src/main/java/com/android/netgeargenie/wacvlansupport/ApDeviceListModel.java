/*
 * Holds one device list reply: an optional ResponseModel and an optional list of DetailsBean
 * entries. Both classes are plain Serializable holders with getters and setters and no checks, so
 * any object field may be null and any int may be zero. Because the nested class is static and
 * Serializable, the whole model can be written with Java serialization, provided ResponseModel is
 * Serializable whenever response is set.
 */
package com.android.netgeargenie.wacvlansupport;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ApDeviceListModel implements Serializable {

    /**
     * Null until set, so callers must check before iterating.
     */
    @Nullable
    private List<DetailsBean> details;
    /**
     * Null until setResponse is called; getResponse hands it back unchanged.
     */
    @Nullable
    private ResponseModel response;

    /**
     * Returns the stored reference, not a copy, so edits to the returned list change this model.
     */
    @Nullable
    public final List<DetailsBean> getDetails() {
        return this.details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setDetails(@Nullable List<DetailsBean> list) {
        this.details = list;
    }

    public final void setResponse(@Nullable ResponseModel responseModel) {
        this.response = responseModel;
    }

    /**
     * A static nested class, so it serializes without an outer instance; each one is an entry of
     * the details list.
     */
    public static final class DetailsBean implements Serializable {

        @Nullable
        private String clients;
        @Nullable
        private String deviceId;
        @Nullable
        private String deviceName;
        /**
         * Left at 0 when never set, so a zero status cannot be told apart from a missing one.
         */
        private int deviceStatus;
        @Nullable
        private String deviceType;
        @Nullable
        private String firmwareVersion;
        @Nullable
        private String ipSettings;
        /**
         * Kept as a String, not a boolean; its accessors are isVlanFeatureSupport and
         * setVlanFeatureSupport rather than the usual get/set pair for this field name.
         */
        @Nullable
        private String isVlanFeatureSupport;
        @Nullable
        private String macAddress;
        /**
         * maxvlans and numberOfVlans are plain ints defaulting to 0; nothing here keeps
         * numberOfVlans at or below maxvlans.
         */
        private int maxvlans;
        @Nullable
        private String model;
        private int numberOfVlans;
        @Nullable
        private String remoteMgmtSt;
        @Nullable
        private String serialNo;
        @Nullable
        private String upTime;

        @Nullable
        public final String getClients() {
            return this.clients;
        }

        @Nullable
        public final String getDeviceId() {
            return this.deviceId;
        }

        @Nullable
        public final String getDeviceName() {
            return this.deviceName;
        }

        public final int getDeviceStatus() {
            return this.deviceStatus;
        }

        @Nullable
        public final String getDeviceType() {
            return this.deviceType;
        }

        @Nullable
        public final String getFirmwareVersion() {
            return this.firmwareVersion;
        }

        @Nullable
        public final String getIpSettings() {
            return this.ipSettings;
        }

        @Nullable
        public final String getMacAddress() {
            return this.macAddress;
        }

        public final int getMaxvlans() {
            return this.maxvlans;
        }

        @Nullable
        public final String getModel() {
            return this.model;
        }

        public final int getNumberOfVlans() {
            return this.numberOfVlans;
        }

        @Nullable
        public final String getRemoteMgmtSt() {
            return this.remoteMgmtSt;
        }

        @Nullable
        public final String getSerialNo() {
            return this.serialNo;
        }

        @Nullable
        public final String getUpTime() {
            return this.upTime;
        }

        /**
         * Returns the String field, so callers compare its text rather than test a boolean; null
         * when unset.
         */
        @Nullable
        public final String isVlanFeatureSupport() {
            return this.isVlanFeatureSupport;
        }

        public final void setClients(@Nullable String clients) {
            this.clients = clients;
        }

        public final void setDeviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
        }

        public final void setDeviceName(@Nullable String deviceName) {
            this.deviceName = deviceName;
        }

        public final void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public final void setDeviceType(@Nullable String deviceType) {
            this.deviceType = deviceType;
        }

        public final void setFirmwareVersion(@Nullable String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public final void setIpSettings(@Nullable String ipSettings) {
            this.ipSettings = ipSettings;
        }

        public final void setMacAddress(@Nullable String macAddress) {
            this.macAddress = macAddress;
        }

        public final void setMaxvlans(int maxvlans) {
            this.maxvlans = maxvlans;
        }

        public final void setModel(@Nullable String model) {
            this.model = model;
        }

        public final void setNumberOfVlans(int numberOfVlans) {
            this.numberOfVlans = numberOfVlans;
        }

        public final void setRemoteMgmtSt(@Nullable String remoteMgmtSt) {
            this.remoteMgmtSt = remoteMgmtSt;
        }

        public final void setSerialNo(@Nullable String serialNo) {
            this.serialNo = serialNo;
        }

        public final void setUpTime(@Nullable String upTime) {
            this.upTime = upTime;
        }

        /**
         * The one setter whose name drops the field's is prefix; it writes isVlanFeatureSupport.
         */
        public final void setVlanFeatureSupport(@Nullable String vlanFeatureSupport) {
            this.isVlanFeatureSupport = vlanFeatureSupport;
        }
    }
}
