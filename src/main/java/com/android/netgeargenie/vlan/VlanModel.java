/*
 * Gson-mapped result of the VLAN list request. It holds the response status, the list of VLAN
 * configurations and an info block with the selected management VLAN id. The info field carries no
 * SerializedName, so its JSON key is the field name.
 */
package com.android.netgeargenie.vlan;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VlanModel implements Serializable {
    private InfoBean info;
    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("vlanConfig")
    private List<VlanConfigBean> vlanConfig;

    public InfoBean getInfo() {
        return info;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public List<VlanConfigBean> getVlanConfig() {
        return vlanConfig;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setVlanConfig(List<VlanConfigBean> vlanConfig) {
        this.vlanConfig = vlanConfig;
    }

    /**
     * Gson calls this no-arg constructor, so the selected management VLAN id reads as "" rather
     * than null when the JSON omits it.
     */
    public static class InfoBean implements Serializable{
        private String selectedMgmtVlanId;

        public InfoBean() {
            this.selectedMgmtVlanId = "";
        }

        public String getSelectedMgmtVlanId() {
            return selectedMgmtVlanId;
        }

        public void setSelectedMgmtVlanId(String selectedMgmtVlanId) {
            this.selectedMgmtVlanId = selectedMgmtVlanId;
        }
    }
}
