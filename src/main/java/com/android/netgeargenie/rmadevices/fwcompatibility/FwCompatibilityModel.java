/*
 * Carries a ResponseModel status plus a list of DetailsBean results, one per device identified by
 * serial number and device type, each with its own status flag, response code and message. Both
 * the outer class and its entries are Serializable, so the whole result can be passed as one
 * object.
 */
package com.android.netgeargenie.rmadevices.fwcompatibility;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class FwCompatibilityModel implements Serializable {

    private List<DetailsBean> details;
    private ResponseModel response;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class DetailsBean implements Serializable {

        private String message;
        private String deviceType;
        /**
         * Held as a string, so checks against numeric codes must compare text or parse it first.
         */
        private String responseCode;
        private String serialNo;
        /**
         * Primitive boolean, so an entry whose status was never set reads as false.
         */
        private boolean status;

        public String getMessage() {
            return message;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public boolean isStatus() {
            return status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
