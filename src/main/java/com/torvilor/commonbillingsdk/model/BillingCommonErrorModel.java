package com.torvilor.commonbillingsdk.model;

/** An error of the billing SDK: its code and the text to show. */
public class BillingCommonErrorModel {
    private final String errorCode;
    private final String errorMessage;

    public BillingCommonErrorModel(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
