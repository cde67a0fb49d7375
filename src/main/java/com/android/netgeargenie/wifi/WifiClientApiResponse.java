/*
 * Gson-mapped response listing access-point entries, each with a status, name, two timestamps and
 * connected-client lists for the wlan0 and wlan1 interfaces. The shared ResponseModel travels
 * alongside the list.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WifiClientApiResponse implements Serializable {

    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("networkInfo")
    private List<NetworkInfoBean> networkInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Returns null, not an empty list, when the JSON has no "networkInfo" key.
     */
    public List<NetworkInfoBean> getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(List<NetworkInfoBean> networkInfo) {
        this.networkInfo = networkInfo;
    }

    public static class NetworkInfoBean implements Serializable {

        /**
         * The JSON key is "status", while the Java field is apStatus; because of the annotation,
         * renaming the field does not change parsing.
         */
        @SerializedName("status")
        private String apStatus;
        /**
         * lastSeen and currentTime have getters but no setters, so only Gson fills them; a missing
         * key leaves the value at 0.
         */
        @SerializedName("lastSeen")
        private long lastSeen;
        @SerializedName("currentTime")
        private long currentTime;
        @SerializedName("apName")
        private String apName;

        /**
         * The two lists come from separate keys and are independent; either may be null when its
         * key is missing, so callers check both before merging.
         */
        @SerializedName("wlan0ConnectedClients")
        private List<WlanClientModel> wlan0ConnectedClients;
        @SerializedName("wlan1ConnectedClients")
        private List<WlanClientModel> wlan1ConnectedClients;

        public String getApStatus() {
            return apStatus;
        }

        public void setApStatus(String apStatus) {
            this.apStatus = apStatus;
        }

        public long getLastSeen() {
            return lastSeen;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public String getApName() {
            return apName;
        }

        public void setApName(String apName) {
            this.apName = apName;
        }

        public List<WlanClientModel> getWlan0ConnectedClients() {
            return wlan0ConnectedClients;
        }

        public void setWlan0ConnectedClients(List<WlanClientModel> wlan0ConnectedClients) {
            this.wlan0ConnectedClients = wlan0ConnectedClients;
        }

        public List<WlanClientModel> getWlan1ConnectedClients() {
            return wlan1ConnectedClients;
        }

        public void setWlan1ConnectedClients(List<WlanClientModel> wlan1ConnectedClients) {
            this.wlan1ConnectedClients = wlan1ConnectedClients;
        }
    }
}
