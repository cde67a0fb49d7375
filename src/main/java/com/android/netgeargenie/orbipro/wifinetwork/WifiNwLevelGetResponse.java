/*
 * Holds a network-level reply in which "details" is a JSON array of per-device DetailsBean
 * objects, instead of the single object in WifiNwGetResponse, together with the response status
 * model. The list stays null if the key is missing from the JSON.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WifiNwLevelGetResponse implements Serializable {

    @SerializedName("details")
    private List<WifiNwGetResponse.DetailsBean> detailsList;

    @SerializedName("response")
    private ResponseModel response;

    public List<WifiNwGetResponse.DetailsBean> getDetailsList() {
        return detailsList;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetailsList(List<WifiNwGetResponse.DetailsBean> detailsList) {
        this.detailsList = detailsList;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
