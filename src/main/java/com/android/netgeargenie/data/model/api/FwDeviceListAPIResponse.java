/*
 * Carries a firmware overview for a set of devices: a status block, an auto-upgrade flag and four
 * lists splitting the devices into those needing an upgrade, those up to date, those offline and
 * those whose status is unavailable. The flag is declared between its accessors and the other
 * fields, but field order does not affect reflective parsing. The lists share one model type, so a
 * device's category comes from which list holds it.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class FwDeviceListAPIResponse implements Serializable {
    private ResponseModel response;

    /**
     * Returns "0" unless the reply or a setter supplied another value.
     */
    public String getIsAutoUpgrade() {
        return isAutoUpgrade;
    }

    public void setIsAutoUpgrade(String isAutoUpgrade) {
        this.isAutoUpgrade = isAutoUpgrade;
    }

    /**
     * Initialized to "0", so the getter returns "0" rather than null when the reply has no
     * isAutoUpgrade key.
     */
    private String isAutoUpgrade = "0";

    /**
     * Null when the key is missing; callers need a null check before taking the size or iterating.
     */
    private List<FirmwareMgtDeviceModel> needFirmwareUpgrade;
    private List<FirmwareMgtDeviceModel> uptoDateDevices;
    private List<FirmwareMgtDeviceModel> offlineDevices;
    /**
     * Same entry type as the other lists, so a device here differs only in which list it sits in.
     */
    private List<FirmwareMgtDeviceModel> statusUnavailable;


    public List<FirmwareMgtDeviceModel> getNeedFirmwareUpgrade() {
        return needFirmwareUpgrade;
    }

    public List<FirmwareMgtDeviceModel> getOfflineDevices() {
        return offlineDevices;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public List<FirmwareMgtDeviceModel> getStatusUnavailable() {
        return statusUnavailable;
    }

    public List<FirmwareMgtDeviceModel> getUptoDateDevices() {
        return uptoDateDevices;
    }

    public void setNeedFirmwareUpgrade(List<FirmwareMgtDeviceModel> needFirmwareUpgrade) {
        this.needFirmwareUpgrade = needFirmwareUpgrade;
    }

    public void setOfflineDevices(List<FirmwareMgtDeviceModel> offlineDevices) {
        this.offlineDevices = offlineDevices;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setStatusUnavailable(List<FirmwareMgtDeviceModel> statusUnavailable) {
        this.statusUnavailable = statusUnavailable;
    }

    public void setUptoDateDevices(List<FirmwareMgtDeviceModel> uptoDateDevices) {
        this.uptoDateDevices = uptoDateDevices;
    }

}
