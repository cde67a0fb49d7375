/*
 * Holds a MAC address with an optional device name and mask, which Gson maps from the keys
 * "deviceName" and "macNetworkMask". The mac field has no annotation, so Gson uses the name "mac"
 * for it unless it is built to require @Expose. equals trims both MACs and turns colons into
 * dashes before a case-insensitive compare, and it logs intermediate values through
 * NetgearUtils.showLog. hashCode uses only that normalised MAC, so objects that equals treats as
 * equal hash alike whatever their masks.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.utils.NetgearUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class MacInfoModel implements Serializable {

    @SerializedName("deviceName")
    @Expose
    private String devName;

    @SerializedName("macNetworkMask")
    @Expose
    private String networkMask;

    private String mac;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getNetworkMask() {
        return networkMask;
    }

    public void setNetworkMask(String networkMask) {
        this.networkMask = networkMask;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Method to check if two MacInfo objects are equal by checking their MAC address and network mask (can be null).
     *
     * @param obj: MacInfo object
     * @return true or false depending on equality of two objects
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MacInfoModel modelMacInfo = (MacInfoModel) obj;

        String strNewMac = "", strNewNetMask = "", strExistingMac = "", strExistingNetMask = "";

        // Trimming and replacing ":" with "-" lets "aa:bb" and "AA-BB" compare equal; the contains
        // check only skips a replace that would change nothing.
        if (this.mac.trim().contains(":")) {
            strNewMac = this.mac.trim().replace(":", "-");
        } else {
            strNewMac = this.mac.trim();
        }
        if (modelMacInfo.getMac().trim().contains(":")) {
            strExistingMac = modelMacInfo.getMac().trim().replace(":", "-");
        } else {
            strExistingMac = modelMacInfo.getMac().trim();
        }

        NetgearUtils.showLog("MacInfoModel", "networkMask : " + networkMask);
        // A null or empty mask is left as "", so the mask comparison further down never works on
        // null.
        if (networkMask != null && !networkMask.isEmpty()) {
            if (this.networkMask.trim().contains(":")) {
                strNewNetMask = this.networkMask.trim().replace(":", "-");
            } else {
                strNewNetMask = this.networkMask.trim();
            }
        }
        NetgearUtils.showLog("MacInfoModel1", "modelMacInfo.getNetworkMask() : " + modelMacInfo.getNetworkMask());
        if (modelMacInfo.getNetworkMask() != null && !modelMacInfo.getNetworkMask().isEmpty()) {
            if (modelMacInfo.getNetworkMask().trim().contains(":")) {
                strExistingNetMask = modelMacInfo.getNetworkMask().trim().replace(":", "-");
            } else {
                strExistingNetMask = modelMacInfo.getNetworkMask().trim();
            }
        }

        // The mask counts only when this object's own mask is set, and then the MAC and the mask
        // must both match ignoring case. When this mask is null or empty, the MAC alone decides.
        // For example, this mac "AA:BB" with mask null against another "aa-bb" with mask "FF-FF"
        // returns true.
        if (networkMask != null && !networkMask.isEmpty()) {
            NetgearUtils.showLog("MacInfoModel2", "inside networkMask ");
            if (strNewMac.equalsIgnoreCase(strExistingMac) && strNewNetMask.equalsIgnoreCase(strExistingNetMask)) {
                NetgearUtils.showLog("MacInfoModel3", "strNewNetMask: " + strNewNetMask + " strExistingNetMask: " + strExistingNetMask);
                return true;
            } else {
                return false;
            }
        } else {
            NetgearUtils.showLog("MacInfoModel4", "outside networkMask ");
            if (strNewMac.equalsIgnoreCase(strExistingMac)) {
                NetgearUtils.showLog("MacInfoModel5", "strNewMac: " + strNewMac + " strExistingMac: " + strExistingMac);
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    public int hashCode() {
        // A null mac hashes to 0. Otherwise the MAC goes through the same trim and colon-to-dash
        // steps as equals, and it is lower-cased with Locale.ROOT to agree with the
        // case-insensitive compare.
        if (mac == null) {
            return 0;
        }
        return mac.trim().replace(":", "-").toLowerCase(Locale.ROOT).hashCode();
    }

}
