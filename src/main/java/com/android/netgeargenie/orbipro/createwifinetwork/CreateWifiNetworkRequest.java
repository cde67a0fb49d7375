/*
 * Request body that Gson writes as deviceInfo.deviceWlanInfo, with each field under its
 * @SerializedName key. All three classes are also Serializable, so the whole tree can go into a
 * Bundle.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateWifiNetworkRequest implements Serializable {

    /**
     * Stays null until setDeviceInfo is called; Gson's default settings omit null fields from the
     * JSON.
     */
    @SerializedName("deviceInfo")
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class DeviceInfoBean implements Serializable {

        @SerializedName("deviceWlanInfo")
        private DeviceWlanInfoBean deviceWlanInfo;

        public DeviceWlanInfoBean getDeviceWlanInfo() {
            return deviceWlanInfo;
        }

        public void setDeviceWlanInfo(DeviceWlanInfoBean deviceWlanInfo) {
            this.deviceWlanInfo = deviceWlanInfo;
        }

        public static class DeviceWlanInfoBean implements Serializable {

            /**
             * enabled, encryptionMode and ssidBroadcast are Strings, so they are written as JSON
             * strings, not booleans, and left out when null.
             */
            @SerializedName("enabled")
            private String enabled;
            @SerializedName("encryptionMode")
            private String encryptionMode;
            /**
             * The JSON key is "SSID", the field is strSsid, and the accessors are getSSID and
             * setSSID.
             */
            @SerializedName("SSID")
            private String strSsid;
            @SerializedName("ssidBroadcast")
            private String ssidBroadcast;
            @SerializedName("wpaPassphrase")
            private String wpaPassphrase;
            /**
             * vlanProfile, vlanEnable and radiusPort are primitive ints, so they default to 0 and
             * Gson writes them even if never set.
             */
            @SerializedName("vlanProfile")
            private int vlanProfile;
            @SerializedName("vlanEnable")
            private int vlanEnable;
            @SerializedName("radiusPort")
            private int radiusPort;
            /**
             * radiusSecret and radiusIpAddress are Strings, so default Gson output leaves them out
             * while they are null.
             */
            @SerializedName("radiusSecret")
            private String radiusSecret;
            @SerializedName("radiusIpAddress")
            private String radiusIpAddress;

            public String getEnabled() {
                return enabled;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public String getEncryptionMode() {
                return encryptionMode;
            }

            public void setEncryptionMode(String encryptionMode) {
                this.encryptionMode = encryptionMode;
            }

            public String getSSID() {
                return strSsid;
            }

            public void setSSID(String strSsid) {
                this.strSsid = strSsid;
            }

            public String getSsidBroadcast() {
                return ssidBroadcast;
            }

            public void setSsidBroadcast(String ssidBroadcast) {
                this.ssidBroadcast = ssidBroadcast;
            }

            public String getWpaPassphrase() {
                return wpaPassphrase;
            }

            public void setWpaPassphrase(String wpaPassphrase) {
                this.wpaPassphrase = wpaPassphrase;
            }

            /**
             * The VLAN and RADIUS fields have setters but no getters, so their values are read
             * only through serialization.
             */
            public void setVlanProfile(int vlanProfile) {
                this.vlanProfile = vlanProfile;
            }

            public void setVlanEnable(int vlanEnable) {
                this.vlanEnable = vlanEnable;
            }

            public void setRadiusPort(int radiusPort) {
                this.radiusPort = radiusPort;
            }

            public void setRadiusSecret(String radiusSecret) {
                this.radiusSecret = radiusSecret;
            }

            public void setRadiusIpAddress(String radiusIpAddress) {
                this.radiusIpAddress = radiusIpAddress;
            }

        }
    }
}
