/*
 * Carries a ResponseModel status plus a list of NetworkInfoModel entries, one per device, each
 * naming the device by name, type, model and serial number and giving its own status flag,
 * response code and message. The outer status and the per-entry status are separate fields, so a
 * reply can carry an overall response alongside entries whose status is false.
 */
package com.android.netgeargenie.stp;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class NetworkLevelResponseModel implements Serializable {

    private ResponseModel response;
    private List<NetworkInfoModel> networkInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<NetworkInfoModel> getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(List<NetworkInfoModel> networkInfo) {
        this.networkInfo = networkInfo;
    }

    public static class NetworkInfoModel implements Serializable {

        private String deviceName;
        private String deviceType;
        private String message;
        private String model;
        /**
         * A string, not a number, so comparing it with numeric codes needs text comparison or
         * parsing.
         */
        private String responseCode;
        private String serialNo;
        /**
         * Primitive boolean defaulting to false, so an entry never given a status reads the same
         * as an explicit false; isStatus is its getter.
         */
        private boolean status;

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
