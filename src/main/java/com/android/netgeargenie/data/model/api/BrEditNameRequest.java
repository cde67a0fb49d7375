/*
 * Builds the JSON body of a rename call: a "deviceInfo" array whose entries each pair a deviceId
 * with its new deviceName. The caller fills it through the setters, and Gson writes the keys given
 * in @SerializedName.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that renames devices: one deviceId/deviceName pair per device.
 */
public class BrEditNameRequest {
    @SerializedName("deviceInfo")
    private List<DeviceInfoBean> deviceInfo;

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * One entry per device to rename; an entry whose deviceName was never set is written without
     * that key, since Gson leaves out nulls by default.
     */
    public static class DeviceInfoBean {
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceName")
        private String deviceName;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
