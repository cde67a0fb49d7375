/*
 * Gson maps a JSON reply onto this class: the "aclSettings" key fills an AclSettingsPojo and the
 * "response" key fills a ResponseModel. Each field stays null when its key is absent, and @Expose
 * matters only if Gson is told to skip unexposed fields.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ACLPojo {
    @SerializedName("aclSettings")
    @Expose
    private AclSettingsPojo aclSettings;
    @SerializedName("response")
    @Expose
    private ResponseModel mResponseModel;

    public AclSettingsPojo getAclSettings() {
        return aclSettings;
    }

    public ResponseModel getResponse() {
        return mResponseModel;
    }

    public void setAclSettings(AclSettingsPojo aclSettings) {
        this.aclSettings = aclSettings;
    }

    public void setResponse(ResponseModel responseModel) {
        this.mResponseModel = responseModel;
    }
}
