/*
 * Pairs a subnet domain with a VLAN id. The field is named mSubnetDomain, so Gson reads and writes
 * the key "mSubnetDomain", while the accessors and toString say "subnetDomain".
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SubnetDomain implements Serializable {
    @Expose
    private String mSubnetDomain;
    @Expose
    private String vlanId;

    public String getSubnetDomain() {
        return mSubnetDomain;
    }public String getVlanId() {
        return vlanId;
    }public void setSubnetDomain(String subnetDomain) {
        mSubnetDomain = subnetDomain;
    }public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }
    @Override
    public String toString() {
        return "SubnetDomain{" +
                "subnetDomain='" + mSubnetDomain + '\'' +
                ", vlanId='" + vlanId + '\'' +
                '}';
    }
}
