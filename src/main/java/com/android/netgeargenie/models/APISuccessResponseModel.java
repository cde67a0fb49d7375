/*
 * Holds Gson's mapping of a configuration-push reply: the overall result under "response", plus a
 * "details" list with one entry per device telling whether that device accepted the change. The
 * @Expose marks matter only when the Gson instance excludes fields that lack them.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a configuration push: the overall "response" and, per device, whether it took the change.
 */
public class APISuccessResponseModel {
    @SerializedName("response")
    @Expose
    private ResponseModel response;
    /**
     * This is null when the reply has no "details" key, so callers must check it before iterating.
     */
    @SerializedName("details")
    @Expose
    private List<DetailsBean> details;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /** One device's result. */
    public static class DetailsBean {
        @SerializedName("deviceName")
        @Expose
        private String deviceName;
        @SerializedName("status")
        @Expose
        private boolean status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Kept as a string, so any numeric code is compared as text.
         */
        @SerializedName("responseCode")
        @Expose
        private String responseCode;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public boolean getStatus() {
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
