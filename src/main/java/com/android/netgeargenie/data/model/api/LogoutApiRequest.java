/*
 * Builds the JSON body of a logout call: each String field is written under the key named in its
 * @SerializedName, so the Java names may change while those keys must stay exactly as they are,
 * including the spelling devicePlateform. There is no constructor and no validation; every field
 * is null until its setter runs.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

public class LogoutApiRequest {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("devicePlateform")
    private String devicePlateform;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("email")
    private String email;

    /**
     * A String, not a boolean, so whatever text the caller sets is sent unchanged.
     */
    @SerializedName("oneCloudEventFlag")
    private String oneCloudEventFlag;

    @SerializedName("oneCloudUserId")
    private String oneCloudUserId;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDevicePlateform() {
        return this.devicePlateform;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getEmail() {
        return this.email;
    }

    public String getOneCloudEventFlag() {
        return this.oneCloudEventFlag;
    }

    public String getOneCloudUserId() {
        return this.oneCloudUserId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePlateform(String devicePlateform) {
        this.devicePlateform = devicePlateform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOneCloudEventFlag(String oneCloudEventFlag) {
        this.oneCloudEventFlag = oneCloudEventFlag;
    }

    public void setOneCloudUserId(String oneCloudUserId) {
        this.oneCloudUserId = oneCloudUserId;
    }
}
