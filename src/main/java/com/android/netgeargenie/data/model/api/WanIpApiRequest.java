/*
 * The caller fills a DeviceIpSettingsBean, puts it with a type in a CommandBean, wraps that in a
 * DeviceInfoBean and sets it here. AppApiHelper's setOrbiWanIpSetting and postWanIpSetting then
 * pass the tree to send, which turns it into the POST body with a plain Gson. Nothing here checks
 * or converts values; each string and list is sent exactly as it was set. Its settings keys match
 * those in WanIpSettingGetResponse, so values read from there can be copied into
 * DeviceIpSettingsBean one field at a time.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Request body that sets a device's WAN IP: deviceInfo.command {type, deviceIpSettings}.
 */
public class WanIpApiRequest {
    @SerializedName("deviceInfo")
    @Expose
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The command for the device.
     */
    public static class DeviceInfoBean {
        @SerializedName("command")
        @Expose
        private CommandBean command;

        public CommandBean getCommand() {
            return command;
        }

        public void setCommand(CommandBean command) {
            this.command = command;
        }

        /**
         * Command type and its IP settings.
         */
        public static class CommandBean {
            /**
             * type is a primitive int, so it is always written, as 0 when setType was never
             * called, while a null deviceIpSettings is left out of the JSON.
             */
            @SerializedName("type")
            @Expose
            private int type;
            @SerializedName("deviceIpSettings")
            @Expose
            private DeviceIpSettingsBean deviceIpSettings;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public DeviceIpSettingsBean getDeviceIpSettings() {
                return deviceIpSettings;
            }

            public void setDeviceIpSettings(DeviceIpSettingsBean deviceIpSettings) {
                this.deviceIpSettings = deviceIpSettings;
            }

            /**
             * The WAN IP settings sent.
             */
            public static class DeviceIpSettingsBean {
                /**
                 * The address strings pass through unchanged; this class does no format check, so
                 * a malformed address reaches the server as typed.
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
                 * Written as a JSON array in list order, so a list holding server one and server
                 * two becomes a two-element array with those strings. An empty list gives [], and
                 * a null list drops the dnsServer key.
                 */
                @SerializedName("dnsServer")
                @Expose
                private List<String> dnsServer;
                /**
                 * Left out of the body when null, like every other String field here, because
                 * default Gson does not write nulls.
                 */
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

    }

}
