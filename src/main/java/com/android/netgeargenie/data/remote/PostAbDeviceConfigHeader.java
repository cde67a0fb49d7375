/*
 * Holds the header values for posting a device configuration with a Bearer token: Authorization,
 * Content-Type and a fixed X-IM-APP value, each named for Gson by annotations.
 * ApiHeader.postAbDeviceConfigHeader supplies "Bearer " plus the stored AirBridge token, and
 * "Insight". Only the token and content type have accessors; the X-IM-APP value is set solely by
 * the constructor.
 */
package com.android.netgeargenie.data.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class PostAbDeviceConfigHeader implements Serializable {

    @SerializedName("Authorization")
    @Expose
    private String mAccessToken;


    @SerializedName("Content-Type")
    @Expose
    private String mStrContentType;


    /**
     * ApiHeader passes "Insight" here.
     */
    @SerializedName("X-IM-APP")
    @Expose
    private String mStrPostConfig;


    /**
     * The arguments come in the order content type, authorization, X-IM-APP, which differs from
     * the field order.
     */
    PostAbDeviceConfigHeader(String mStrContentType, String mAccessToken,String mStrPostConfig) {
        this.mAccessToken = mAccessToken;
        this.mStrContentType = mStrContentType;
        this.mStrPostConfig=mStrPostConfig;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getStrContentType() {
        return mStrContentType;
    }

    public void setAccessToken(String mStrAccessToken) {
        this.mAccessToken = mStrAccessToken;
    }

    public void setStrContentType(String mStrContentType) {
        this.mStrContentType = mStrContentType;
    }

    /**
     * Labels the Authorization value as "token" and leaves out X-IM-APP. The full Bearer string,
     * token included, appears in the result.
     */
    @Override
    public String toString() {
        return " token: " + getAccessToken() +
                "\n Content-Type: " + getStrContentType();
    }
}
