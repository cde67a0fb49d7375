/*
 * Gson maps a response object with keys "userSetting" and "response" onto this Serializable
 * holder; the accessors just read and replace those two references.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationSettingsGenericModel implements Serializable {
    @Expose
    @SerializedName("userSetting")
    private UserSetting userSetting;

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    @Expose
    @SerializedName("response")
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

}
