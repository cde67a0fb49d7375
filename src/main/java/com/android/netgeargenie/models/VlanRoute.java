/*
 * Holds one route entry as Gson reads it: the device it belongs to, by deviceId, plus its
 * ipAddress, subnetMask and ipMtu. All four are strings, so an MTU such as 1500 arrives as text
 * and is neither parsed nor range-checked here. A key absent from the JSON leaves its field null,
 * and the setters store whatever text they are given.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A switch's routing interface on a VLAN: its IP address, subnet mask and IP MTU.
 */
public class VlanRoute implements Serializable {
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;
    @SerializedName("subnetMask")
    @Expose
    private String subnetMask;
    @SerializedName("ipMtu")
    @Expose
    private String ipMtu;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getIpMtu() {
        return ipMtu;
    }

    public void setIpMtu(String ipMtu) {
        this.ipMtu = ipMtu;
    }
}
