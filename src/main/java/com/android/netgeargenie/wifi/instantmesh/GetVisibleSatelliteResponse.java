/*
 * Holds the parsed reply to a request for visible satellites: a list of discovered devices plus
 * the shared response status block. Gson fills it through its fields, and the getters and setters
 * only pass the values through.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetVisibleSatelliteResponse implements Serializable {

    private List<DiscoveredDeviceModel> deviceInfo;
    @SerializedName("response")
    private ResponseModel response;

    public List<DiscoveredDeviceModel> getDeviceInfo() {
        return deviceInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDeviceInfo(List<DiscoveredDeviceModel> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
