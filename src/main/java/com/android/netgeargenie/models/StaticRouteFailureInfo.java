/*
 * Pairs a device id with a response code, both strings read by Gson from deviceId and
 * responseCode.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device that refused a static route change, with the code why.
 */
public class StaticRouteFailureInfo implements Serializable {
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * Text, so look it up as a string; it is null if the entry omits it.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
