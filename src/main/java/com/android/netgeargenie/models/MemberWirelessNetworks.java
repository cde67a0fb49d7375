/*
 * Serializable pair of a wireless network id and name, with both fields marked @Expose for Gson.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MemberWirelessNetworks implements Serializable {
    @Expose
    private String wirelessNetworkId;

    @Expose
    private String wirelessNetworkName;

    public String getWirelessNetworkId() {
        return wirelessNetworkId;
    }

    public void setWirelessNetworkId(String wirelessNetworkId) {
        this.wirelessNetworkId = wirelessNetworkId;
    }

    public String getWirelessNetworkName() {
        return wirelessNetworkName;
    }

    public void setWirelessNetworkName(String wirelessNetworkName) {
        this.wirelessNetworkName = wirelessNetworkName;
    }

    @Override
    public String toString() {
        // Values are printed inside single quotes, so a null shows as 'null'.
        return "MemberWirelessNetworks{" +
                "wirelessNetworkId='" + wirelessNetworkId + "'" +
                ", wirelessNetworkName='" + wirelessNetworkName + "'" +
                '}';
    }
}
