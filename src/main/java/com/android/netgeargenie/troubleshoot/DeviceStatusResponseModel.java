/*
 * Serializable data holder for a device status response: an optional common ResponseModel plus an
 * optional list of per-device DetailsBean entries. Every field is a plain mutable property with a
 * getter and setter and no validation, so any of them may be null, or 0 for the int fields, when
 * absent. The nested DetailsBean records one device's identity, model and type, support flags,
 * test statuses and request times, all as strings apart from deviceStatus and priStatus.
 */
package com.android.netgeargenie.troubleshoot;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape and
 * adding or removing fields changes it; the ResponseModel stored here must also be serializable at
 * runtime.
 */
public final class DeviceStatusResponseModel implements Serializable {

    /**
     * Null until set; no default ResponseModel is created.
     */
    @Nullable
    private ResponseModel response;

    /**
     * May be null as well as empty, so callers must check both before iterating.
     */
    @Nullable
    private List<DetailsBean> details;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    /**
     * Returns the stored list itself, so changes made through it change this model.
     */
    @Nullable
    public final List<DetailsBean> getDetails() {
        return this.details;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public final void setDetails(@Nullable List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested class, so entries can be created and serialized without an enclosing
     * DeviceStatusResponseModel.
     */
    public static final class DetailsBean implements Serializable {
        /**
         * Request time kept as the raw string received; nothing here parses it.
         */
        @Nullable
        private String reqAt;
        @Nullable
        private String deviceId;
        @Nullable
        private String macAddress;
        @Nullable
        private String deviceName;
        @Nullable
        private String model;
        /**
         * Primitive, so it reads 0 when never set rather than null.
         */
        private int deviceStatus;
        /**
         * The is* support and usage flags are strings, not booleans, so callers compare their text
         * rather than test them as true or false.
         */
        @Nullable
        private String isSpeedTestSupport;
        @Nullable
        private String isHbCreditUsed;
        @Nullable
        private String isPingTraceRouteSupport;
        @Nullable
        private String isDnsSupport;
        /**
         * Status fields for the speed test, trace route, ping and DNS checks are likewise
         * free-form strings.
         */
        @Nullable
        private String speedTestStatus;
        @Nullable
        private String traceRouteStatus;
        @Nullable
        private String pingStatus;
        @Nullable
        private String dnsStatus;

        @Nullable
        public final String getReqAt() {
            return this.reqAt;
        }

        public final void setReqAt(@Nullable String reqAt) {
            this.reqAt = reqAt;
        }

        @Nullable
        public final String getDeviceId() {
            return this.deviceId;
        }

        public final void setDeviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
        }

        @Nullable
        public final String getMacAddress() {
            return this.macAddress;
        }

        public final void setMacAddress(@Nullable String macAddress) {
            this.macAddress = macAddress;
        }

        @Nullable
        public final String getDeviceName() {
            return this.deviceName;
        }

        public final void setDeviceName(@Nullable String deviceName) {
            this.deviceName = deviceName;
        }

        @Nullable
        public final String getModel() {
            return this.model;
        }

        public final void setModel(@Nullable String model) {
            this.model = model;
        }

        public final int getDeviceStatus() {
            return this.deviceStatus;
        }

        public final void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        /**
         * These getters keep the is prefix and return String while the matching setters drop it,
         * for example isSpeedTestSupport() pairs with setSpeedTestSupport().
         */
        @Nullable
        public final String isSpeedTestSupport() {
            return this.isSpeedTestSupport;
        }

        public final void setSpeedTestSupport(@Nullable String isSpeedTestSupport) {
            this.isSpeedTestSupport = isSpeedTestSupport;
        }

        @Nullable
        public final String isHbCreditUsed() {
            return this.isHbCreditUsed;
        }

        public final void setHbCreditUsed(@Nullable String isHbCreditUsed) {
            this.isHbCreditUsed = isHbCreditUsed;
        }

        @Nullable
        public final String isPingTraceRouteSupport() {
            return this.isPingTraceRouteSupport;
        }

        public final void setPingTraceRouteSupport(@Nullable String isPingTraceRouteSupport) {
            this.isPingTraceRouteSupport = isPingTraceRouteSupport;
        }

        @Nullable
        public final String isDnsSupport() {
            return this.isDnsSupport;
        }

        public final void setDnsSupport(@Nullable String isDnsSupport) {
            this.isDnsSupport = isDnsSupport;
        }

        @Nullable
        public final String getSpeedTestStatus() {
            return this.speedTestStatus;
        }

        public final void setSpeedTestStatus(@Nullable String speedTestStatus) {
            this.speedTestStatus = speedTestStatus;
        }

        @Nullable
        public final String getTraceRouteStatus() {
            return this.traceRouteStatus;
        }

        public final void setTraceRouteStatus(@Nullable String traceRouteStatus) {
            this.traceRouteStatus = traceRouteStatus;
        }

        @Nullable
        public final String getPingStatus() {
            return this.pingStatus;
        }

        public final void setPingStatus(@Nullable String pingStatus) {
            this.pingStatus = pingStatus;
        }

        @Nullable
        public final String getDnsStatus() {
            return this.dnsStatus;
        }

        public final void setDnsStatus(@Nullable String dnsStatus) {
            this.dnsStatus = dnsStatus;
        }

        /**
         * Fields declared further down follow the same pattern: nullable strings, except the int
         * priStatus.
         */
        @Nullable
        private String deviceType;
        @Nullable
        private String isHardBundle;
        /**
         * Primitive like deviceStatus, so it defaults to 0.
         */
        private int priStatus;
        /**
         * Per-test request times, kept as raw strings like reqAt.
         */
        @Nullable
        private String speedTestReqAt;
        @Nullable
        private String traceRouteReqAt;
        @Nullable
        private String pingTestReqAt;

        public final int getPriStatus() {
            return this.priStatus;
        }

        public final void setPriStatus(int priStatus) {
            this.priStatus = priStatus;
        }

        @Nullable
        public final String getSpeedTestReqAt() {
            return this.speedTestReqAt;
        }

        public final void setSpeedTestReqAt(@Nullable String speedTestReqAt) {
            this.speedTestReqAt = speedTestReqAt;
        }

        @Nullable
        public final String getTraceRouteReqAt() {
            return this.traceRouteReqAt;
        }

        public final void setTraceRouteReqAt(@Nullable String traceRouteReqAt) {
            this.traceRouteReqAt = traceRouteReqAt;
        }

        @Nullable
        public final String getPingTestReqAt() {
            return this.pingTestReqAt;
        }

        public final void setPingTestReqAt(@Nullable String pingTestReqAt) {
            this.pingTestReqAt = pingTestReqAt;
        }

        @Nullable
        public final String isHardBundle() {
            return this.isHardBundle;
        }

        public final void setHardBundle(@Nullable String isHardBundle) {
            this.isHardBundle = isHardBundle;
        }

        /**
         * serialNo is declared after its accessors; Java allows methods to use a field declared
         * later in the class.
         */
        @Nullable
        public final String getSerialNo() {
            return this.serialNo;
        }

        public final void setSerialNo(@Nullable String serialNo) {
            this.serialNo = serialNo;
        }

        @Nullable
        private String serialNo;

        @Nullable
        public final String getDeviceType() {
            return this.deviceType;
        }

        public final void setDeviceType(@Nullable String deviceType) {
            this.deviceType = deviceType;
        }
    }
}
