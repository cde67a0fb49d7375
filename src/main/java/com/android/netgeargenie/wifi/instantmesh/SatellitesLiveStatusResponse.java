/*
 * Parsed reply listing satellites' live status, grouped by network. Each network entry carries an
 * id, a name and a list of device models, under a networkInfo wrapper beside the common response
 * block. Any level can be null if its key is missing, so readers must null-check networkInfo,
 * networkDevices and devices in that order.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SatellitesLiveStatusResponse implements Serializable {

    private NetworkInfoBean networkInfo;
    @SerializedName("response")
    private ResponseModel response;

    public NetworkInfoBean getNetworkInfo() {
        return networkInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setNetworkInfo(NetworkInfoBean networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Wrapper with a single list; a missing "networkDevices" key leaves it null, not empty.
     */
    public static class NetworkInfoBean implements Serializable{
        private List<NetworkDevicesBean> networkDevices;

        public List<NetworkDevicesBean> getNetworkDevices() {
            return networkDevices;
        }

        public void setNetworkDevices(List<NetworkDevicesBean> networkDevices) {
            this.networkDevices = networkDevices;
        }

        /**
         * One network with its devices. networkId and networkName are bound by field name and are
         * not checked.
         */
        public static class NetworkDevicesBean implements Serializable{
            private String networkId;
            private String networkName;
            /**
             * The explicit key matches the field name, so this list binds to "devices" even if the
             * field is renamed.
             */
            @SerializedName("devices")
            private List<GetDeviceListModel> devices;

            public String getNetworkId() {
                return networkId;
            }

            public String getNetworkName() {
                return networkName;
            }

            public List<GetDeviceListModel> getDevices() {
                return devices;
            }

            public void setNetworkId(String networkId) {
                this.networkId = networkId;
            }

            public void setNetworkName(String networkName) {
                this.networkName = networkName;
            }

            public void setDevices(List<GetDeviceListModel> devices) {
                this.devices = devices;
            }
        }

    }
}
