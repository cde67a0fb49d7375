/*
 * Maps the reply to a port configuration sent to several devices: response carries the overall
 * outcome, and networkInfo holds one NetworkInfoBean per device. The overall flag and each
 * device's flag are separate booleans, so the reply can report success overall while a device
 * entry reports false, or the reverse.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a group port configuration: "response" and each device's result in "networkInfo".
 */
public class SetPortConfigResponse implements Serializable {
    @SerializedName("response")
    @Expose
    private ResponseModel response;
    /**
     * Null when the key is absent; the getter hands out the stored list itself.
     */
    @SerializedName("networkInfo")
    @Expose
    private List<NetworkInfoBean> networkInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<NetworkInfoBean> getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(List<NetworkInfoBean> networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * One device's result of a port configuration push.
     */
    public static class NetworkInfoBean implements Serializable {
        @SerializedName("deviceId")
        @Expose
        private String deviceId;
        @SerializedName("serialNumber")
        @Expose
        private String serialNumber;
        /**
         * Primitive, so a device entry without status reads as false; its getter is isStatus,
         * while ResponseModel uses getStatus.
         */
        @SerializedName("status")
        @Expose
        private boolean status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The per-device code as text; pair it with deviceId or serialNumber to tell which device
         * it belongs to.
         */
        @SerializedName("responseCode")
        @Expose
        private String responseCode;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }
    }

}
