/*
 * Serializable holder pairing a ResponseModel with a nested DetailsBean that carries ping settings
 * (packet size, interval, timeout, count, host name) and result fields (message, serial number,
 * request time, status). Both parts start null and change only through the setters. Nothing
 * validates or converts the values, so callers must null-check both getters. DetailsBean also
 * implements Serializable because serializing an object fails if it holds a non-null field whose
 * type is not serializable.
 */
package com.android.netgeargenie.troubleshoot.pingtest;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PingTestActivityModel implements Serializable {

    /**
     * Stays null until setDetails is called; a deserialized instance keeps whatever value was
     * written.
     */
    @Nullable
    private DetailsBean details;
    @Nullable
    private ResponseModel response;

    @Nullable
    public final DetailsBean getDetails() {
        return details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return response;
    }

    public final void setDetails(@Nullable final DetailsBean details) {
        this.details = details;
    }

    public final void setResponse(@Nullable final ResponseModel responseModel) {
        this.response = responseModel;
    }

    /**
     * Static nested class, so it holds no reference to an outer PingTestActivityModel and can be
     * created or serialized on its own. Until set, its int fields read as 0 and its String fields
     * as null.
     */
    public static final class DetailsBean implements Serializable {
        /**
         * The four int settings are stored exactly as passed, including zero or negative values;
         * units are not defined here.
         */
        private int packetSize;
        private int pingInterval;
        private int pingTimeout;
        private int pingCount;
        @Nullable
        private String hostName;
        @Nullable
        private String pingMsg;
        @Nullable
        private String serialNo;
        @Nullable
        private String reqAt;
        @Nullable
        private String status;

        @Nullable
        public String getHostName() {
            return this.hostName;
        }

        public int getPacketSize() {
            return this.packetSize;
        }

        public int getPingCount() {
            return this.pingCount;
        }

        public int getPingInterval() {
            return this.pingInterval;
        }

        @Nullable
        public String getPingMsg() {
            return this.pingMsg;
        }

        public int getPingTimeout() {
            return this.pingTimeout;
        }

        @Nullable
        public String getReqAt() {
            return this.reqAt;
        }

        @Nullable
        public String getSerialNo() {
            return this.serialNo;
        }

        @Nullable
        public String getStatus() {
            return this.status;
        }

        public void setHostName(@Nullable String hostName) {
            this.hostName = hostName;
        }

        public void setPacketSize(int packetSize) {
            this.packetSize = packetSize;
        }

        public void setPingCount(int pingCount) {
            this.pingCount = pingCount;
        }

        public void setPingInterval(int pingInterval) {
            this.pingInterval = pingInterval;
        }

        public void setPingMsg(@Nullable String pingMsg) {
            this.pingMsg = pingMsg;
        }

        public void setPingTimeout(int pingTimeout) {
            this.pingTimeout = pingTimeout;
        }

        public void setReqAt(@Nullable String reqAt) {
            this.reqAt = reqAt;
        }

        public void setSerialNo(@Nullable String serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(@Nullable String status) {
            this.status = status;
        }

    }
}
