/*
 * Describes one network with three strings that Gson reads from networkId, networkName and
 * wirelessRegion.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A network of an organisation: id, name and wireless region.
 */
public class OrganizationNetworkInfo implements Serializable {
    /**
     * Stays null if the key is missing; no field here is checked or given a default.
     */
    @SerializedName("networkId")
    @Expose
    private String networkId;
    @SerializedName("networkName")
    @Expose
    private String networkName;
    /**
     * The region is a free string; nothing here checks it against the codes of a country list.
     */
    @SerializedName("wirelessRegion")
    @Expose
    private String wirelessRegion;

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getWirelessRegion() {
        return wirelessRegion;
    }

    public void setWirelessRegion(String wirelessRegion) {
        this.wirelessRegion = wirelessRegion;
    }
}
