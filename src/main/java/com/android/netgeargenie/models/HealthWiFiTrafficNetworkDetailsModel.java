/*
 * Top-level wrapper for a traffic response: a response status, a list of traffic info entries
 * under the JSON key "info", and a details object carrying an isSupported string.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 * Description: This model class is used to Serialized data.
 */

public class HealthWiFiTrafficNetworkDetailsModel {


    @SerializedName("response")
    @Expose
    private ResponseModel response;
    /**
     * The field is named networkInfo but the payload key is "info"; the annotation string, not the
     * field name, decides what Gson reads.
     */
    @SerializedName("info")
    @Expose
    private List<HealthWiFiTrafficNetworkInfoModel> networkInfo;

    /**
     * Has no annotations, so Gson uses the field name details as its key.
     */
    private DetailBean details;

    public DetailBean getDetails() {
        return details;
    }

    public List<HealthWiFiTrafficNetworkInfoModel> getNetworkInfo() {
        return networkInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailBean details) {
        this.details = details;
    }

    public void setNetworkInfo(List<HealthWiFiTrafficNetworkInfoModel> networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }


    public static class DetailBean implements Serializable {

        private String isSupported = "";

        public String getIsSupported() {
            return isSupported;
        }

        public void setIsSupported(String isSupported) {
            this.isSupported = isSupported;
        }
    }
}
