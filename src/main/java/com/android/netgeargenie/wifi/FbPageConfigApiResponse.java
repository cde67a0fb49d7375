/*
 * Gson-mapped response whose "fbwifiInfo" key is read as a CaptiveFBConfigModel.
 * FacebookWifiStatusApiResponse maps the same key to a different bean, so each endpoint needs its
 * own class.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.models.CaptiveFBConfigModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbPageConfigApiResponse implements Serializable {

    @SerializedName("fbwifiInfo")
    private CaptiveFBConfigModel fbwifiInfo;
    @SerializedName("response")
    private ResponseModel response;

    public CaptiveFBConfigModel getFbwifiInfo() {
        return fbwifiInfo;
    }

    public void setFbwifiInfo(CaptiveFBConfigModel fbwifiInfo) {
        this.fbwifiInfo = fbwifiInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
