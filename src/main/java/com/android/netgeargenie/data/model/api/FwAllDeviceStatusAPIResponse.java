/*
 * Carries a status block and a list of per-device firmware status entries. Field names serve as
 * the JSON keys under reflective mapping like Gson's, so a missing key leaves its field null.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class FwAllDeviceStatusAPIResponse implements Serializable {
    private ResponseModel response;

    /**
     * Null, not empty, when the reply has no deviceStatusInfo key.
     */
    private List<FirmwareMgtDeviceModel> deviceStatusInfo;

    public List<FirmwareMgtDeviceModel> getDeviceStatusInfo() {
        return deviceStatusInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDeviceStatusInfo(List<FirmwareMgtDeviceModel> deviceStatusInfo) {
        this.deviceStatusInfo = deviceStatusInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
