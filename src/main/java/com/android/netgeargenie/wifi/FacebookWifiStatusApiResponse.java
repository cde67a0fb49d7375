/*
 * Holds a Gson-mapped status response: a nested object carrying the registration flag plus the
 * shared ResponseModel. Both classes are Serializable, so an instance can be placed in an Intent
 * or Bundle.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookWifiStatusApiResponse implements Serializable {

    @SerializedName("fbwifiInfo")
    private FbwifiInfoBean fbwifiInfo;
    @SerializedName("response")
    private ResponseModel response;

    public FbwifiInfoBean getFbwifiInfo() {
        return fbwifiInfo;
    }

    public void setFbwifiInfo(FbwifiInfoBean fbwifiInfo) {
        this.fbwifiInfo = fbwifiInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class FbwifiInfoBean implements Serializable {
        @SerializedName("isFbRegistered")
        private String isFbRegistered;

        public String getIsFbRegistered() {
            return isFbRegistered;
        }

        public void setIsFbRegistered(String isFbRegistered) {
            this.isFbRegistered = isFbRegistered;
        }
    }
}
