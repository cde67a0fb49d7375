/*
 * Serializable entry of an IP filter list: device IP, subnet mask, ACL name, sequence number,
 * device name and a selection flag. Its identity is the trimmed IP and mask pair, so list lookups
 * and hash sets treat two entries with the same pair as duplicates, whatever their other fields
 * hold.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPFilteringInfoModel implements Serializable {

    private int sequenceNo;
    private String deviceIP;
    private String subnetMask;
    private String aclName;
    /**
     * The selection flag takes no part in equals or hashCode.
     */
    private boolean boolIsDeviceItemSelected = false;
    @SerializedName("deviceName")
    private String strDeviceName = "";

    public boolean isBoolIsDeviceItemSelected() {
        return boolIsDeviceItemSelected;
    }

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public void setBoolIsDeviceItemSelected(boolean boolIsDeviceItemSelected) {
        this.boolIsDeviceItemSelected = boolIsDeviceItemSelected;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getAclName() {
        return aclName;
    }

    public void setAclName(String aclName) {
        this.aclName = aclName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IPFilteringInfoModel other = (IPFilteringInfoModel) obj;
        // Both objects need a non-null IP and mask here, since trim on a null field throws
        // NullPointerException.
        return other.getDeviceIP().trim().equals(deviceIP.trim()) && other.getSubnetMask().trim().equals(subnetMask.trim());
    }

    @Override
    public int hashCode() {
        // Trims the same way equals does, so equal entries share a hash; a null field counts as 0.
        int result = deviceIP == null ? 0 : deviceIP.trim().hashCode();
        return 31 * result + (subnetMask == null ? 0 : subnetMask.trim().hashCode());
    }
}
