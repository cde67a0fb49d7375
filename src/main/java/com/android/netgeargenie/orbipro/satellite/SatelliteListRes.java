/*
 * Gson maps a JSON reply with a "details" array of satellites and a "response" status object onto
 * this model.
 */
package com.android.netgeargenie.orbipro.satellite;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SatelliteListRes implements Serializable {


    /**
     * The JSON key is "details"; the list stays null when the key is absent.
     */
    @SerializedName("details")
    @Expose
    private List<SatelliteInfoModel> satelliteInfoModel = null;
    /**
     * With an Expose-only Gson configuration, these two annotated fields are the ones read and
     * written.
     */
    @SerializedName("response")
    @Expose
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<SatelliteInfoModel> getSatelliteInfoModel() {
        return satelliteInfoModel;
    }

    public void setSatelliteInfoModel(List<SatelliteInfoModel> satelliteInfoModel) {
        this.satelliteInfoModel = satelliteInfoModel;
    }
}
