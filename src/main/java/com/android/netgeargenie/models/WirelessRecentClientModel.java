package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of "recentClientsList" in the network's recent clients reply. modifiedAt is the last
 * seen time in epoch seconds, kept as the text the server sends.
 */
public class WirelessRecentClientModel implements Serializable {

    @SerializedName("mac")
    @Expose
    private String mac;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    @SerializedName("modifiedAt")
    @Expose
    private String modifiedAt;

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }
}
