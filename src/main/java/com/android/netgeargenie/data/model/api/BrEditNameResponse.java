/*
 * Reads the rename reply: an overall response envelope and, in deviceInfo, one result per device
 * with its id, serial number, success flag, message and result code. Callers can match each result
 * to their request entry by deviceId.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a rename: "response" and each device's result.
 */
public class BrEditNameResponse {
    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("deviceInfo")
    private List<DeviceInfoBean> deviceInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public static class DeviceInfoBean {
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("serialNo")
        private String serialNo;
        /**
         * The per-device outcome, separate from the envelope's; a missing key reads as false.
         */
        @SerializedName("status")
        private boolean status;
        @SerializedName("message")
        private String message;
        @SerializedName("resultCode")
        private String resultCode;

        public String getDeviceId() {
            return deviceId;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public boolean isStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getResultCode() {
            return resultCode;
        }
    }
}
