/*
 * Holds the result of a scheduler request for one device: a boolean status, a result code and
 * message kept as text, and a serial number, each with a plain getter and setter.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class GetSchedulerInfoModel implements Serializable {
    /**
     * No field has an initializer, so the strings are null and status is false until set.
     */
    private boolean status;
    private String resultCode;
    private String message;
    private String serialNo;

    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
