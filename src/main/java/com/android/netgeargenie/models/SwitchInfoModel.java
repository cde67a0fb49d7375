/*
 * Holds one switch's serial number and STP mode, both marked @Expose so Gson reads and writes them
 * under the keys serialNo and stpMode, and toString prints both values.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SwitchInfoModel implements Serializable {

    @Expose
    private String serialNo;

    @Expose
    private String stpMode;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStpMode() {
        return stpMode;
    }

    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    @Override
    public String toString() {
        return "ClassPojo [serialNo = " + serialNo + ", stpMode = " + stpMode + "]";
    }

}
