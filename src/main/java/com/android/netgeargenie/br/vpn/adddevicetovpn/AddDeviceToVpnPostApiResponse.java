/*
 * A read-only holder apart from one setter: a caller checks getResponse for the overall result and
 * walks getVpnInfo for each router's outcome.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the add-devices-to-VPN-group call: the envelope and one result per router (status, and
 * the response code when it failed).
 */
public class AddDeviceToVpnPostApiResponse implements Serializable {

    private ResponseModel response;
    /**
     * Stays null unless the reply fills it, so check it before iterating.
     */
    private List<VpnInfoBean> vpnInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public List<VpnInfoBean> getVpnInfo() {
        return vpnInfo;
    }

    public static class VpnInfoBean implements Serializable {
        /**
         * A primitive, so a router entry without a status reads as false.
         */
        private boolean status;
        private String responseCode;
        private String message;
        private String deviceName;
        private String deviceId;

        public boolean getStatus() {
            return status;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The only setter in the reply, so the message is the one value a caller can replace after
         * parsing.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
