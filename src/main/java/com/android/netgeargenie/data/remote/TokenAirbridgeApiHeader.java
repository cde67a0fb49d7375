/*
 * Two-field header for AirBridge-token requests, Authorization and Content-Type, named for Gson by
 * annotations. ApiHeader.tokenAirbridgeHeader fills Authorization with "Bearer " plus the stored
 * token; no API key is carried.
 */
package com.android.netgeargenie.data.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class TokenAirbridgeApiHeader implements Serializable {


    @SerializedName("Authorization")
    @Expose
    private String mAccessToken;

    @SerializedName("Content-Type")
    @Expose
    private String mStrContentType;


    /**
     * The content type comes first and the token second, the reverse of the field order. Both are
     * Strings, so a swap still compiles.
     */
    public TokenAirbridgeApiHeader(String mStrContentType, String mAccessToken) {
        this.mAccessToken = mAccessToken;
        this.mStrContentType=mStrContentType;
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
     * Prints the Authorization value under the label "token", then the content type on a new line.
     */
    @Override
    public String toString() {
        return " token: " + getAccessToken() +
                "\n Content-Type: " + getStrContentType();
    }
}
