/*
 * Gson mapping of a body with an "info" array of traffic entries and a "response" object. @Expose
 * keeps both fields included when Gson is built to require that annotation, and either stays null
 * when its key is absent from the JSON.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthWiredTrafficNetworkDetailsModel {

    @SerializedName("info")
    @Expose
    private List<HealthWiredTrafficInfoModel> info;
    @SerializedName("response")
    @Expose
    private ResponseModel response;

    public List<HealthWiredTrafficInfoModel> getInfo() {
        return info;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setInfo(List<HealthWiredTrafficInfoModel> info) {
        this.info = info;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
