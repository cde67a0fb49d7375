package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of "connectedClientsList" in the network's connected clients reply, as the wireless
 * MAC access screen reads it.
 */
public class WirelessConnectedClientModel implements Serializable {

    @SerializedName("mac")
    @Expose
    private String mac;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    @SerializedName("associatedSsid")
    @Expose
    private String associatedSsid;

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAssociatedSsid() {
        return associatedSsid;
    }
}
