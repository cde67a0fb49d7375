package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

/** One field error of a billing request: the field and the message. */
public class Billing_ValidationErrorItem {
    @SerializedName("field")
    private String field;
    @SerializedName("message")
    private String message;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }
}
