/*
 * A mutable body that a caller fills before sending: set teamId and the networkInfo list on a
 * VpnConfigInfoBean, then wrap it with setVpnConfigInfo. The nested classes give the body's shape:
 * vpnConfigInfo holds teamId and networkInfo, and each networkInfo entry holds networkId and
 * deviceId.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the add-devices-to-VPN-group call: the group (team) id and the routers to add, each by
 * network and device id.
 */
public class AddDeviceToVpnRequest implements Serializable {

    /**
     * Stays null until setVpnConfigInfo is called.
     */
    private VpnConfigInfoBean vpnConfigInfo;

    public VpnConfigInfoBean getVpnConfigInfo() {
        return vpnConfigInfo;
    }

    public void setVpnConfigInfo(VpnConfigInfoBean vpnConfigInfo) {
        this.vpnConfigInfo = vpnConfigInfo;
    }

    public static class VpnConfigInfoBean implements Serializable {
        private String teamId;
        private List<NetworkInfoBean> networkInfo;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public List<NetworkInfoBean> getNetworkInfo() {
            return networkInfo;
        }

        public void setNetworkInfo(List<NetworkInfoBean> networkInfo) {
            // Stores the caller's list itself, not a copy, so later changes to that list show up
            // in the request.
            this.networkInfo = networkInfo;
        }

        /**
         * One router to add; both ids are plain strings set separately, and nothing here checks
         * that either is present.
         */
        public static class NetworkInfoBean implements Serializable {
            private String networkId;
            private String deviceId;

            public String getNetworkId() {
                return networkId;
            }

            public void setNetworkId(String networkId) {
                this.networkId = networkId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }
        }
    }
}
