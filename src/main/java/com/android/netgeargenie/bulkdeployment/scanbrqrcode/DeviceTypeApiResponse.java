/*
 * Carries the server's reply to device-type lookups: a response envelope and a list of device
 * records. The class has no setters or constructor, so its fields are set only by whatever
 * deserialises it. Callers read the envelope first, then go through deviceInfo for each device's
 * model, type and the features it supports.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the device-type and prefix-supported calls: the response envelope plus one
 * DeviceInfoBean per serial number asked for.
 */
public class DeviceTypeApiResponse implements Serializable {

    private ResponseModel response;
    private List<DeviceInfoBean> deviceInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * One device's record, matched to the request by serialNo; a key missing from the reply leaves
     * Java's default, so it reads as null, 0 or false.
     */
    public static class DeviceInfoBean implements Serializable {

        private String serialNo;
        private String model;
        private String deviceType;
        private int macSupp;
        private boolean deviceNameLenSup;
        private boolean prefixSupported;
        private boolean brSecuritySupported;
        private String poeValue;

        public String getSerialNo() {
            return serialNo;
        }

        public String getModel() {
            return model;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getMacSupp() {
            return macSupp;
        }

        public boolean isDeviceNameLenSup() {
            return deviceNameLenSup;
        }

        public boolean isPrefixSupported() {
            return prefixSupported;
        }

        public boolean isBrSecuritySupported() {
            return brSecuritySupported;
        }

        public String getPoeValue() {
            return poeValue;
        }
    }
}
