/*
 * Gson body for the set-mode call. It is an object whose deviceInfo holds the chosen mode string,
 * which gives JSON such as {"deviceInfo":{"deviceMode":"1"}}.
 */
package com.android.netgeargenie.orbipro.devicemode;

import com.google.gson.annotations.SerializedName;

public class DeviceModeRequest {

    @SerializedName("deviceInfo")
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class DeviceInfoBean {

        @SerializedName("deviceMode")
        private String deviceMode;

        public String getDeviceMode() {
            return deviceMode;
        }

        public void setDeviceMode(String deviceMode) {
            this.deviceMode = deviceMode;
        }
    }
}
