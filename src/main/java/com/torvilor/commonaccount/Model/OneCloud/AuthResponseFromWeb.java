package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-in answer the login web page hands to the app: its type (authResponse,
 * ocAuthUsingOtpResponse, ocAuthUsingOpenIdResponse), the entered e-mail and password and the cloud
 * API's response.
 */
public class AuthResponseFromWeb {
    @SerializedName("type")
    private String type;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("response")
    private OneCloudResponse response;

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public OneCloudResponse getResponse() {
        return response;
    }
}
