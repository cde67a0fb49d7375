/*
 * Filled by Gson from the reply of AppApiHelper's getWanIpSetting and getOrbiWanIpSetting: the
 * status part lands in response, and the settings land in a DeviceWANIPSettingsBean. Its five
 * settings keys are the same as in WanIpApiRequest's DeviceIpSettingsBean, so a value read here
 * can be set there unchanged.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with a device's WAN IP settings: "response" and "deviceWANIPSettings".
 */
public class WanIpSettingGetResponse {
    @SerializedName("response")
    @Expose
    private com.android.netgeargenie.models.ResponseModel response;
    /**
     * Stays null when the reply has no deviceWANIPSettings key. Readers should check it before
     * calling the bean's getters.
     */
    @SerializedName("deviceWANIPSettings")
    @Expose
    private DeviceWANIPSettingsBean deviceWANIPSettings;

    public com.android.netgeargenie.models.ResponseModel getResponse() {
        return response;
    }

    public void setResponse(com.android.netgeargenie.models.ResponseModel response) {
        this.response = response;
    }

    public DeviceWANIPSettingsBean getDeviceWANIPSettings() {
        return deviceWANIPSettings;
    }

    public void setDeviceWANIPSettings(DeviceWANIPSettingsBean deviceWANIPSettings) {
        this.deviceWANIPSettings = deviceWANIPSettings;
    }

    /**
     * The WAN IP settings a device reports.
     */
    public static class DeviceWANIPSettingsBean {
        /**
         * Each settings field is left null when its key is missing from the reply. Gson ignores
         * keys in the reply that this bean lacks.
         */
        @SerializedName("ipAddress")
        @Expose
        private String ipAddress;
        @SerializedName("subnetMask")
        @Expose
        private String subnetMask;
        @SerializedName("defaultGateway")
        @Expose
        private String defaultGateway;
        /**
         * Gson builds this as a list in reply order. A JSON null or a missing key leaves it null
         * rather than an empty list.
         */
        @SerializedName("dnsServer")
        @Expose
        private List<String> dnsServer;
        @SerializedName("protocolMode")
        @Expose
        private String protocolMode;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getSubnetMask() {
            return subnetMask;
        }

        public void setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
        }

        public String getDefaultGateway() {
            return defaultGateway;
        }

        public void setDefaultGateway(String defaultGateway) {
            this.defaultGateway = defaultGateway;
        }

        public List<String> getDnsServer() {
            return dnsServer;
        }

        public void setDnsServer(List<String> dnsServer) {
            this.dnsServer = dnsServer;
        }

        public String getProtocolMode() {
            return protocolMode;
        }

        public void setProtocolMode(String protocolMode) {
            this.protocolMode = protocolMode;
        }
    }

}
