/*
 * Gson model of a billing answer's meta block: status code, error number and message. Boxed
 * Integer fields stay null when the JSON omits the key.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

/** Meta block of a billing API answer. */
public class Billing_Meta {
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
