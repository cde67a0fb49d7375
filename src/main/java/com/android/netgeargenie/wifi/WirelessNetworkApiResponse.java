/*
 * Gson model of the SSID list reply: the wireless network list, a rate-limit summary and the
 * shared response status block. WifiVM checks getResponse() through handleApiResponse and, on
 * success, posts getRateEnabledSSID() and getWirelessNetworks() to its LiveData.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WirelessNetworkApiResponse implements Serializable {

    @SerializedName("wirelessNetworks")
    private List<WirelessNetworksModel> wirelessNetworks;

    @SerializedName("rateEnabledSSID")
    private RateEnabledSSID rateEnabledSSID = new RateEnabledSSID();

    /**
     * Gson matches the JSON key "response", not the Java field name.
     */
    @SerializedName("response")
    private ResponseModel responseModel;

    public RateEnabledSSID getRateEnabledSSID() {
        return rateEnabledSSID;
    }

    public ResponseModel getResponse() {
        return responseModel;
    }

    public List<WirelessNetworksModel> getWirelessNetworks() {
        // May be null when the reply has no "wirelessNetworks" key; there is no empty-list
        // default.
        return wirelessNetworks;
    }

    public void setRateEnabledSSID(RateEnabledSSID rateEnabledSSID) {
        this.rateEnabledSSID = rateEnabledSSID;
    }

    public void setResponse(ResponseModel response) {
        this.responseModel = response;
    }

    public void setWirelessNetworks(List<WirelessNetworksModel> wirelessNetworks) {
        this.wirelessNetworks = wirelessNetworks;
    }

    public static class RateEnabledSSID implements Serializable {
        @SerializedName("isRateLimitExceeded")
        private boolean isRateLimitExceeded;

        @SerializedName("rateEnabledSSIDNames")
        private List<String> rateEnabledSSIDNames;

        public List<String> getRateEnabledSSIDNames() {
            return rateEnabledSSIDNames;
        }

        public boolean isRateLimitExceeded() {
            return isRateLimitExceeded;
        }

        public void setRateEnabledSSIDNames(List<String> rateEnabledSSIDNames) {
            this.rateEnabledSSIDNames = rateEnabledSSIDNames;
        }

        public void setRateLimitExceeded(boolean rateLimitExceeded) {
            isRateLimitExceeded = rateLimitExceeded;
        }
    }

}
