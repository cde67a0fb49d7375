package com.torvilor.commonbillingsdk.model;

/** Answer to a renewal discount request: the server's error code and message. */
public class AutoRenewAppliedDiscountResponseModel {
    private Integer error;
    private String message;

    public Integer getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
