/*
 * Holds the parsed reply to a request for one device's WLAN settings: a details object and a
 * response status model. Gson fills them from the JSON keys "details" and "response" through the
 * annotations. DetailsBean groups four SSID detail models (primary, guest, guest portal and IoT)
 * with the device information, and any block missing from the JSON stays null. Both classes
 * implement Serializable, so they can be passed where Java serialization is used, which requires
 * the referenced model types to be serializable too.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiNwGetResponse implements Serializable {

    /**
     * Filled from the JSON "details" object; it stays null if the key is absent.
     */
    @SerializedName("details")
    private DetailsBean details;

    /**
     * Status block of the reply, filled from the JSON "response" key.
     */
    @SerializedName("response")
    private ResponseModel response;

    public DetailsBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Also the element type of WifiNwLevelGetResponse's list, where each bean carries one device's
     * WLAN blocks and device information.
     */
    public static class DetailsBean implements Serializable {

        /**
         * Primary WLAN details of the device.
         */
        @SerializedName("deviceWlanInfo")
        private SsidDetailModel deviceWlanInfo;

        /**
         * Guest WLAN details of the device.
         */
        @SerializedName("deviceGuestWlanInfo")
        private SsidDetailModel deviceGuestWlanInfo;

        /**
         * Guest portal WLAN details of the device.
         */
        @SerializedName("deviceGuestPortalWlanInfo")
        private SsidDetailModel deviceGuestPortalWlanInfo;

        /**
         * IoT WLAN details of the device.
         */
        @SerializedName("deviceIOTWlanInfo")
        private SsidDetailModel deviceIOTWlanInfo;

        /**
         * Device information.
         */
        @SerializedName("deviceInfo")
        private GetDeviceListModel deviceInfo;


        public SsidDetailModel getDeviceGuestPortalWlanInfo() {
            return deviceGuestPortalWlanInfo;
        }

        public SsidDetailModel getDeviceGuestWlanInfo() {
            return deviceGuestWlanInfo;
        }

        public SsidDetailModel getDeviceIOTWlanInfo() {
            return deviceIOTWlanInfo;
        }

        public GetDeviceListModel getDeviceInfo() {
            return deviceInfo;
        }

        public SsidDetailModel getDeviceWlanInfo() {
            return deviceWlanInfo;
        }

        public void setDeviceGuestPortalWlanInfo(SsidDetailModel deviceGuestPortalWlanInfo) {
            this.deviceGuestPortalWlanInfo = deviceGuestPortalWlanInfo;
        }

        public void setDeviceGuestWlanInfo(SsidDetailModel deviceGuestWlanInfo) {
            this.deviceGuestWlanInfo = deviceGuestWlanInfo;
        }

        public void setDeviceIOTWlanInfo(SsidDetailModel deviceIOTWlanInfo) {
            this.deviceIOTWlanInfo = deviceIOTWlanInfo;
        }

        public void setDeviceInfo(GetDeviceListModel deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setDeviceWlanInfo(SsidDetailModel deviceWlanInfo) {
            this.deviceWlanInfo = deviceWlanInfo;
        }
    }
}
