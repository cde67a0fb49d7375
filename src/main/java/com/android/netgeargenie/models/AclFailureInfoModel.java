/*
 * Pairs an IP string with a ResponseModel, both null until set; serializing an instance also
 * writes the ResponseModel, which must then be serializable.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class AclFailureInfoModel implements Serializable{
    private String strIp;
    private ResponseModel mResponseModel;

    public String getStrIp() {
        return strIp;
    }

    public ResponseModel getmResponseModel() {
        return mResponseModel;
    }

    public void setStrIp(String strIp) {
        this.strIp = strIp;
    }

    public void setmResponseModel(ResponseModel mResponseModel) {
        this.mResponseModel = mResponseModel;
    }
}
