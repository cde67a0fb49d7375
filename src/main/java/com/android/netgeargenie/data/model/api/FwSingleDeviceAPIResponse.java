/*
 * Holds a firmware-status reply for devices, split into four FirmwareMgtDeviceModel groups
 * (offline, status unavailable, needing upgrade, up to date) plus the ResponseModel status and an
 * auto-upgrade flag. Each getter returns its stored reference unchanged, so any group the reply
 * leaves out reads as null.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class FwSingleDeviceAPIResponse implements Serializable {

    private FirmwareMgtDeviceModel offlineDevices;
    private FirmwareMgtDeviceModel statusUnavailable;
    private ResponseModel response;
    private FirmwareMgtDeviceModel needFirmwareUpgrade;
    private FirmwareMgtDeviceModel uptoDateDevices;
    /**
     * Kept as a String rather than a boolean, and defaulting to "0" so it is non-null when the key
     * is absent and the object was built through the no-argument constructor.
     */
    private String isAutoUpgrade = "0";

    public String getIsAutoUpgrade() {
        return isAutoUpgrade;
    }

    public FirmwareMgtDeviceModel getNeedFirmwareUpgrade() {
        return needFirmwareUpgrade;
    }

    public FirmwareMgtDeviceModel getOfflineDevices() {
        return offlineDevices;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public FirmwareMgtDeviceModel getStatusUnavailable() {
        return statusUnavailable;
    }

    public FirmwareMgtDeviceModel getUptoDateDevices() {
        return uptoDateDevices;
    }

    public void setIsAutoUpgrade(String isAutoUpgrade) {
        this.isAutoUpgrade = isAutoUpgrade;
    }

    public void setNeedFirmwareUpgrade(FirmwareMgtDeviceModel firmwareMgtDeviceModel) {
        this.needFirmwareUpgrade = firmwareMgtDeviceModel;
    }

    public void setOfflineDevices(FirmwareMgtDeviceModel firmwareMgtDeviceModel) {
        this.offlineDevices = firmwareMgtDeviceModel;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setStatusUnavailable(FirmwareMgtDeviceModel firmwareMgtDeviceModel) {
        this.statusUnavailable = firmwareMgtDeviceModel;
    }

    public void setUptoDateDevices(FirmwareMgtDeviceModel firmwareMgtDeviceModel) {
        this.uptoDateDevices = firmwareMgtDeviceModel;
    }
}
