/*
 * Gson request body whose only content is a fbWifiInfo object holding isFbRegistered as a string,
 * such as "1". Both classes implement Serializable, so an instance can also be stored in a Bundle
 * or Intent.
 */
package com.android.netgeargenie.wifi.captivefacebook;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbPageConfigurationPostApiRequest implements Serializable {

    /**
     * fbWifiInfo : {"isFbRegistered":""}
     */

    @SerializedName("fbWifiInfo")
    private FbWifiInfoBean fbWifiInfo;


    public FbWifiInfoBean getFbWifiInfo() {
        return fbWifiInfo;
    }

    public void setFbWifiInfo(FbWifiInfoBean fbWifiInfo) {
        this.fbWifiInfo = fbWifiInfo;
    }

    /**
     * Serialized under the fbWifiInfo key; a null isFbRegistered is left out by Gson's default
     * settings.
     */
    public static class FbWifiInfoBean implements Serializable {

        @SerializedName("isFbRegistered")
        private String isFbRegistered;


        public String getIsFbRegistered() {
            return isFbRegistered;
        }

        public void setIsFbRegistered(String isFbRegistered) {
            this.isFbRegistered = isFbRegistered;
        }
    }
}
