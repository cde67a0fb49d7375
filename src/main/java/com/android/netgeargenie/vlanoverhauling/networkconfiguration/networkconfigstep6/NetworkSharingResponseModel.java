package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Network sharing of one router (by serial number): the VLANs the network can be shared with,
 * each with its route status ("1" shared, "0" not). It is also the reply of the sharing-list call.
 */
public class NetworkSharingResponseModel implements Serializable {

    private String serialNo;
    private List<NwSharedInfoBean> nwSharedInfo = new ArrayList<>();
    @SerializedName("response")
    private ResponseModel response;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<NwSharedInfoBean> getNwSharedInfo() {
        return nwSharedInfo;
    }

    public void setNwSharedInfo(List<NwSharedInfoBean> nwSharedInfo) {
        this.nwSharedInfo = nwSharedInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    /**
     * One VLAN the network can be shared with. oldRouteStatus is the status as loaded, kept to
     * tell whether the user changed it.
     */
    public static class NwSharedInfoBean implements Serializable {
        private String vlanId;
        private String vlanName;
        private String routeStatus;
        private String oldRouteStatus;

        public String getVlanId() {
            return vlanId;
        }

        public void setVlanId(String vlanId) {
            this.vlanId = vlanId;
        }

        public String getVlanName() {
            return vlanName;
        }

        public void setVlanName(String vlanName) {
            this.vlanName = vlanName;
        }

        public String getRouteStatus() {
            return routeStatus;
        }

        public void setRouteStatus(String routeStatus) {
            this.routeStatus = routeStatus;
        }

        public String getOldRouteStatus() {
            return oldRouteStatus;
        }

        public void setOldRouteStatus(String oldRouteStatus) {
            this.oldRouteStatus = oldRouteStatus;
        }
    }
}
