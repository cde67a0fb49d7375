/*
 * Holds a VLAN network list response as read with Gson: the per-network details, the limits and
 * flags in InfoBean, the shared-network entries and the response status. Each field name serves as
 * its JSON key, and the classes are Serializable so the whole model, including its nested beans,
 * can be serialized.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model class used for field info and basic operations on it
 */
public class VlanNetworkListModel implements Serializable {

    /**
     * Null when the response has no details key, so callers should check before iterating.
     */
    private List<DetailsBean> details;
    private InfoBean info;
    private List<NetworkSharingResponseModel> nwshared;
    /**
     * The JSON key is response, matching the field name, so the annotation only fixes the key if
     * the field is renamed.
     */
    @SerializedName("response")
    private ResponseModel response;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<NetworkSharingResponseModel> getNwshared() {
        return nwshared;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setNwshared(List<NetworkSharingResponseModel> nwshared) {
        this.nwshared = nwshared;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * One VLAN network as listed in the adapter: vlanNwName is the shown name, and vlanId is the
     * value compared with "1" to decide whether the row can be deleted.
     */
    public static class DetailsBean implements Serializable{

        /**
         * Read from the JSON key isVlanAssociatedPr, because Gson matches the field name and not
         * the accessor names.
         */
        private boolean isVlanAssociatedPr;
        private String qosProfile;
        /**
         * Kept as a string, so comparisons against ids use string equality.
         */
        private String vlanId;
        private String vlanNwId;
        private String vlanNwName;

        public String getQosProfile() {
            return qosProfile;
        }

        public String getVlanId() {
            return vlanId;
        }

        public String getVlanNwId() {
            return vlanNwId;
        }

        public String getVlanNwName() {
            return vlanNwName;
        }

        public boolean isVlanAssociatedPr() {
            return isVlanAssociatedPr;
        }

        public void setQosProfile(String qosProfile) {
            this.qosProfile = qosProfile;
        }

        public void setVlanAssociatedPr(boolean vlanAssociatedPr) {
            isVlanAssociatedPr = vlanAssociatedPr;
        }

        public void setVlanId(String vlanId) {
            this.vlanId = vlanId;
        }

        public void setVlanNwId(String vlanNwId) {
            this.vlanNwId = vlanNwId;
        }

        public void setVlanNwName(String vlanNwName) {
            this.vlanNwName = vlanNwName;
        }
    }

    /**
     * Counts and flags returned with the list. The flags are strings and the limits are ints,
     * which keep the value 0 when their keys are missing.
     */
    public static class InfoBean implements Serializable {

        private String allowHttps;
        private int allowedRoutingLimit;
        private int avlSSIDLimit;
        private int enableRoutingCount;
        private String fbPageName;
        private String isFbRegistered;

        public String getAllowHttps() {
            return allowHttps;
        }

        public int getAllowedRoutingLimit() {
            return allowedRoutingLimit;
        }

        public int getAvlSSIDLimit() {
            return avlSSIDLimit;
        }

        public int getEnableRoutingCount() {
            return enableRoutingCount;
        }

        public String getFbPageName() {
            return fbPageName;
        }

        public String getIsFbRegistered() {
            return isFbRegistered;
        }

        public void setAllowHttps(String allowHttps) {
            this.allowHttps = allowHttps;
        }

        public void setAllowedRoutingLimit(int allowedRoutingLimit) {
            this.allowedRoutingLimit = allowedRoutingLimit;
        }

        public void setAvlSSIDLimit(int avlSSIDLimit) {
            this.avlSSIDLimit = avlSSIDLimit;
        }

        public void setEnableRoutingCount(int enableRoutingCount) {
            this.enableRoutingCount = enableRoutingCount;
        }

        public void setFbPageName(String fbPageName) {
            this.fbPageName = fbPageName;
        }

        public void setIsFbRegistered(String isFbRegistered) {
            this.isFbRegistered = isFbRegistered;
        }
    }
}
