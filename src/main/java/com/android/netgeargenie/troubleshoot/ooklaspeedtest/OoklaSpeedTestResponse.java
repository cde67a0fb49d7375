/*
 * Models the JSON body of a speed test result: a response block plus a details block with downlink
 * and uplink speed, latency, message, request time, serial number and status fields, all held as
 * strings. The two top-level fields carry @Expose and @SerializedName, but the detail fields carry
 * neither. Under Gson's default naming, the detail fields map by their Java names, e.g. a JSON key
 * downLinkSpeed fills downLinkSpeed.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OoklaSpeedTestResponse implements Serializable {

    /**
     * Inner class, so building one in code needs an enclosing OoklaSpeedTestResponse, and
     * serializing it also serializes that outer object.
     */
    public class DetailsModel implements Serializable {

        /**
         * Speeds and latency are kept as received strings, so callers must parse them before any
         * arithmetic.
         */
        private String downLinkSpeed;
        private String latency;
        private String message;
        private String reqAt;
        private String serialNumber;
        private String status;
        /**
         * statusCode is public besides having accessors, while every other field here is private.
         */
        public String statusCode;
        private String upLinkSpeed;

        public String getDownLinkSpeed() {
            return downLinkSpeed;
        }

        public String getLatency() {
            return latency;
        }

        public String getMessage() {
            return message;
        }

        public String getReqAt() {
            return reqAt;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getUpLinkSpeed() {
            return upLinkSpeed;
        }

        public void setDownLinkSpeed(String downLinkSpeed) {
            this.downLinkSpeed = downLinkSpeed;
        }

        public void setLatency(String latency) {
            this.latency = latency;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setReqAt(String reqAt) {
            this.reqAt = reqAt;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setUpLinkSpeed(String upLinkSpeed) {
            this.upLinkSpeed = upLinkSpeed;
        }
    }

    @Expose
    @SerializedName("details")
    private DetailsModel details;
    @Expose
    @SerializedName("response")
    private ResponseModel response;

    public DetailsModel getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailsModel details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
