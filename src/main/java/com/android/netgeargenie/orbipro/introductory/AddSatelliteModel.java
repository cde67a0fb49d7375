package com.android.netgeargenie.orbipro.introductory;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the mesh router's satellite list (getSatellites): the response envelope and one entry
 * per satellite, whose status AddSatelliteVM counts ("0" found, "2" failed).
 */
public class AddSatelliteModel implements Serializable {

    @SerializedName("info")
    private List<Info> info;

    @SerializedName("response")
    private ResponseModel response;

    public List<Info> getInfo() {
        return info;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public static class Info implements Serializable {

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
