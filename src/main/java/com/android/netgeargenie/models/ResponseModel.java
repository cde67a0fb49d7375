/*
 * Holds the four fields of a response object as Gson reads them. There is no logic here, and the
 * two codes stay separate strings.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "response" object of a cloud reply: status flag, message and the codes that
 * MessagesAccToResponseCodes turns into text.
 */
public class ResponseModel implements Serializable {
    /**
     * A reply without status reads as false here, since the field is a primitive.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * responseCode and resultCode are distinct JSON keys; reading one when the reply fills only
     * the other gives null.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("resultCode")
    @Expose
    private String resultCode;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
