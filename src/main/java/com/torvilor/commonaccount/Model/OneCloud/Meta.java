package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/** Meta block of a cloud API answer: the status code, the error number and the message. */
public class Meta {
    @SerializedName("code")
    private Integer code;
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public Integer getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
