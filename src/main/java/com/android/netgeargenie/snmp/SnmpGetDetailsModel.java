/*
 * Holds a reply made of a ResponseModel status plus one DetailsBean with access type, community
 * id, IP address and mask, status and version, all as strings. Gson's @SerializedName ties each
 * field to a JSON key, so renaming a Java field leaves the JSON key unchanged.
 */
package com.android.netgeargenie.snmp;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SnmpGetDetailsModel implements Serializable {

    @SerializedName("details") private DetailsBean details;
    @SerializedName("response") private ResponseModel response;

    public DetailsBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class DetailsBean implements Serializable {

        @SerializedName("accessType") private String accessType;
        @SerializedName("communityId") private String communityId;
        @SerializedName("ipAddress") private String ipAddress;
        @SerializedName("ipMask") private String ipMask;
        /**
         * Starts as "0" rather than null, so an object built with the no-argument constructor and
         * never given a status returns "0" from getStatus; with Gson, a JSON object lacking the
         * status key leaves this default in place.
         */
        @SerializedName("status") private String status = "0";
        @SerializedName("version") private String version;

        public String getAccessType() {
            return accessType;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getIpMask() {
            return ipMask;
        }

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setIpMask(String ipMask) {
            this.ipMask = ipMask;
        }

        /**
         * Accepts null, which replaces the "0" default, so getStatus can still return null after
         * this call.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
