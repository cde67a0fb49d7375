/*
 * Carries a ResponseModel status plus a list of InfoBean entries, each describing one device by
 * id, name, type, serial number and backup count, with a selected flag alongside. All fields are
 * private with plain accessors, and the class and its entries are Serializable, so the whole list
 * can be passed as one object.
 */
package com.android.netgeargenie.rmadevices;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class RMADeviceModel implements Serializable {
    private List<InfoBean> info;
    private ResponseModel response;

    public List<InfoBean> getInfo() {
        return info;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class InfoBean implements Serializable{

        /**
         * Primitive int, so an entry whose count is never set reads as 0 rather than null.
         */
        private int backupCount;
        private String deviceId;
        private String deviceName;
        private String deviceType;
        private String serialNo;
        /**
         * Defaults to false and changes only through setSelected, so a freshly built entry starts
         * unselected.
         */
        private boolean selected;

        public int getBackupCount() {
            return backupCount;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBackupCount(int backupCount) {
            this.backupCount = backupCount;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }
}
