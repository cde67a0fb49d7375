package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/**
 * A password-less code answer the login web page hands to the app: its type
 * (ocGeneratePasswordLessOtpResponse, resendCodeResponse) and the cloud API's response.
 */
public class PasswordLessOtpResponseFromWeb {
    @SerializedName("type")
    private String type;
    @SerializedName("response")
    private OneCloudResponse response;

    public String getType() {
        return type;
    }

    public OneCloudResponse getResponse() {
        return response;
    }
}
