/*
 * Models the attached-devices reply for one router: a response envelope and a single deviceInfo
 * object that wraps the list of attached devices. Each field carries @SerializedName and @Expose,
 * so the JSON keys stay fixed if a field is renamed, and the fields are still included when Gson
 * is set to honour only exposed fields. Setters let the model be built or changed outside
 * deserialisation.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the devices attached to a router: "response" and "deviceInfo".
 */
public class BRAttachedDevicesResponse implements Serializable {
    @SerializedName("response")
    @Expose
    private com.android.netgeargenie.models.ResponseModel response;
    @SerializedName("deviceInfo")
    @Expose
    private DeviceInfoBean deviceInfo;

    public com.android.netgeargenie.models.ResponseModel getResponse() {
        return response;
    }

    public void setResponse(com.android.netgeargenie.models.ResponseModel response) {
        this.response = response;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The router's attached devices.
     */
    public static class DeviceInfoBean implements Serializable {
        @SerializedName("attachedDevices")
        @Expose
        private List<AttachedDevicesBean> attachedDevices;

        public List<AttachedDevicesBean> getAttachedDevices() {
            return attachedDevices;
        }

        public void setAttachedDevices(List<AttachedDevicesBean> attachedDevices) {
            this.attachedDevices = attachedDevices;
        }

        /**
         * One device attached to the router.
         */
        public static class AttachedDevicesBean implements Serializable {
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("ipAddress")
            @Expose
            private String ipAddress;
            @SerializedName("macAddress")
            @Expose
            private String macAddress;
            @SerializedName("interfaceName")
            @Expose
            private String interfaceName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIpAddress() {
                return ipAddress;
            }

            public void setIpAddress(String ipAddress) {
                this.ipAddress = ipAddress;
            }

            public String getMacAddress() {
                return macAddress;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }

            public String getInterfaceName() {
                return interfaceName;
            }

            public void setInterfaceName(String interfaceName) {
                this.interfaceName = interfaceName;
            }
        }

    }

}
