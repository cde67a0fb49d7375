/*
 * Builds the reboot command body as three nested objects, deviceInfo, command and deviceReboot,
 * each a class with setters. A caller creates them from the inside out, sets type and afterSecs,
 * and links each into its parent. Any level left unset is omitted from the JSON by Gson's default
 * null handling, so the command then arrives incomplete.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a device reboot command: deviceInfo.command {type, deviceReboot.afterSecs}.
 */
public class BrRebootRequest {
    @SerializedName("deviceInfo")
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class DeviceInfoBean {
        @SerializedName("command")
        private CommandBean command;

        public CommandBean getCommand() {
            return command;
        }

        public void setCommand(CommandBean command) {
            this.command = command;
        }

        public static class CommandBean {
            @SerializedName("type")
            private int type;
            @SerializedName("deviceReboot")
            private DeviceRebootBean deviceReboot;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public DeviceRebootBean getDeviceReboot() {
                return deviceReboot;
            }

            public void setDeviceReboot(DeviceRebootBean deviceReboot) {
                this.deviceReboot = deviceReboot;
            }

            public static class DeviceRebootBean {
                @SerializedName("afterSecs")
                private String afterSecs;

                public String getAfterSecs() {
                    return afterSecs;
                }

                public void setAfterSecs(String afterSecs) {
                    this.afterSecs = afterSecs;
                }
            }
        }
    }
}
