/*
 * Holds a response object made of a ResponseModel, a DetailsBean with two page limits, and a list
 * of InfoBean records. Each InfoBean carries device name and model, IP, RSSI, signal strength,
 * SSID, start time and duration. Every reference field starts null and the getters return it as
 * is, so callers must check for null; the long fields and the page limits read zero when unset.
 * The outer class and both nested classes declare Serializable, so serializing the whole object
 * also needs the ResponseModel and the list implementation to be serializable.
 */
package com.android.netgeargenie.connectedclientslist;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CRHDataModel implements Serializable {
    @Nullable
    private ResponseModel response;
    @Nullable
    private DetailsBean details;
    @Nullable
    private List<InfoBean> info;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    @Nullable
    public final DetailsBean getDetails() {
        return this.details;
    }

    public final void setDetails(@Nullable DetailsBean details) {
        this.details = details;
    }

    @Nullable
    public final List<InfoBean> getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable List<InfoBean> info) {
        // Stores the caller's list reference directly, so later changes to that list show through
        // getInfo.
        this.info = info;
    }

    public static final class DetailsBean implements Serializable {
        /**
         * Both limits are plain ints that stay 0 unless set, so a zero can mean either no value or
         * an actual zero limit.
         */
        private int clientPageLimit;
        private int crhPageLimit;

        public final int getClientPageLimit() {
            return this.clientPageLimit;
        }

        public final void setClientPageLimit(int clientPageLimit) {
            this.clientPageLimit = clientPageLimit;
        }

        public final int getCrhPageLimit() {
            return this.crhPageLimit;
        }

        public final void setCrhPageLimit(int crhPageLimit) {
            this.crhPageLimit = crhPageLimit;
        }
    }

    public static final class InfoBean implements Serializable {
        @Nullable
        private String deviceModel;
        @Nullable
        private String deviceName;
        /**
         * Held as a raw long with no stated unit, like startTime, and both read 0 when never set.
         */
        private long duration;
        @Nullable
        private String ip;
        /**
         * Signal values are kept as strings, so numeric comparisons need parsing and must handle
         * null.
         */
        @Nullable
        private String rssi;
        @Nullable
        private String signalStrength;
        @Nullable
        private String ssid;
        private long startTime;

        @Nullable
        public final String getIp() {
            return this.ip;
        }

        public final void setIp(@Nullable String ip) {
            this.ip = ip;
        }

        @Nullable
        public final String getRssi() {
            return this.rssi;
        }

        public final void setRssi(@Nullable String rssi) {
            this.rssi = rssi;
        }

        @Nullable
        public final String getSsid() {
            return this.ssid;
        }

        public final void setSsid(@Nullable String ssid) {
            this.ssid = ssid;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Nullable
        public final String getDeviceModel() {
            return this.deviceModel;
        }

        public final void setDeviceModel(@Nullable String deviceModel) {
            this.deviceModel = deviceModel;
        }

        @Nullable
        public final String getDeviceName() {
            return this.deviceName;
        }

        public final void setDeviceName(@Nullable String deviceName) {
            this.deviceName = deviceName;
        }

        @Nullable
        public final String getSignalStrength() {
            return this.signalStrength;
        }

        public final void setSignalStrength(@Nullable String signalStrength) {
            this.signalStrength = signalStrength;
        }
    }
}
