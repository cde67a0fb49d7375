/*
 * Pairs a device id with an array of port ids, both filled by Gson from the JSON keys deviceId and
 * ports.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The ports of one switch that a PoE schedule covers.
 */
public class PortsDetailModel implements Serializable {
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("ports")
    @Expose
    private String[] ports;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model; a missing key leaves
     * it null.
     */
    public String[] getPorts() {
        return ports;
    }

    public void setPorts(String[] ports) {
        this.ports = ports;
    }
}
