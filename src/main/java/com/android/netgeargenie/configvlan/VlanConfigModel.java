/*
 * Serializable holder that pairs a response object with a VLAN configuration bean, with plain
 * getters and setters and no validation.
 */
package com.android.netgeargenie.configvlan;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.vlan.VlanConfigBean;

import java.io.Serializable;

/**
 * Both fields stay null until their setters run or a deserializer fills them.
 */
public class VlanConfigModel implements Serializable {
    private ResponseModel response;
    private VlanConfigBean vlanConfig;

    public ResponseModel getResponse() {
        return response;
    }

    public VlanConfigBean getVlanConfig() {
        return vlanConfig;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setVlanConfig(VlanConfigBean vlanConfig) {
        this.vlanConfig = vlanConfig;
    }

}
