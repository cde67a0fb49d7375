/*
 * Gson model of the fast-roaming enable reply. The "response" object maps to ResponseModel, and
 * the "fastRoaming" object maps to FastRoamingBean, which carries mobilityId and status strings.
 */
package com.android.netgeargenie.wifi.fastroaming;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FastRoamingEnableApiResponse implements Serializable {
    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("fastRoaming")
    private FastRoamingBean fastRoaming;

    public FastRoamingBean getFastRoaming() {
        return fastRoaming;
    }

    public void setFastRoaming(FastRoamingBean fastRoaming) {
        this.fastRoaming = fastRoaming;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance.
     */
    public static class FastRoamingBean implements Serializable{
        @SerializedName("mobilityId")
        private String mobilityId;
        @SerializedName("status")
        private String status;

        public String getMobilityId() {
            return mobilityId;
        }

        public void setMobilityId(String mobilityId) {
            this.mobilityId = mobilityId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
