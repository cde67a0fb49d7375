/*
 * Models the JSON body of a DNS lookup result for Gson. It holds a response block plus a details
 * block with the queried domain, request time, status fields, serial number and the resolved
 * addresses with their TTLs. The whole tree implements Serializable. Because the nested classes
 * are inner classes, serializing a nested object also serializes its enclosing DNSLookupResponse.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DNSLookupResponse implements Serializable {
    @SerializedName("details")
    @Expose
    private DNSLookupResponse.DetailsModel details;
    @Expose
    @SerializedName("response")
    private ResponseModel response;

    /**
     * Inner class, so building one in code needs an enclosing instance, e.g. outer.new
     * DetailsModel().
     */
    public class DetailsModel implements Serializable {

        @Expose
        @SerializedName("ipListResponse")
        private List<IPModel> ipListResponse;

        @SerializedName("domainName")
        String domainName;

        @SerializedName("reqAt")
        String reqAt;

        @SerializedName("status")
        public String status;

        @SerializedName("statusCode")
        public String statusCode;

        @SerializedName("serialNo")
        public String serialNo;

        public String getDomainName() {
            return domainName;
        }

        public List<IPModel> getIpListResponse() {
            return ipListResponse;
        }

        public String getReqAt() {
            return reqAt;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public void setIpListResponse(List<IPModel> ipListResponse) {
            this.ipListResponse = ipListResponse;
        }

        public void setReqAt(String reqAt) {
            this.reqAt = reqAt;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

    }

    /**
     * Also an inner class; each entry pairs one ip string with its ttl, and ipListResponse stays
     * null if the JSON omits it.
     */
    public class IPModel implements Serializable {
        @SerializedName("ip")
        private String ip;

        /**
         * Primitive long, so an absent ttl reads as 0 rather than null.
         */
        @SerializedName("ttl")
        private long ttl;

        public String getIp() {
            return ip;
        }

        public long getTtl() {
            return ttl;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setTtl(long ttl) {
            this.ttl = ttl;
        }

    }

    public DNSLookupResponse.DetailsModel getDetails() {
        return this.details;
    }

    public ResponseModel getResponse() {
        return this.response;
    }

    public void setDetails(DNSLookupResponse.DetailsModel details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
