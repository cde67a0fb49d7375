/*
 * Carries the outcome of a request to upgrade firmware on several devices: a status block plus
 * four lists that sort the devices into those with an upgrade applied, those already current,
 * those offline and those whose upgrade failed to start. Each list uses the same
 * FirmwareMgtDeviceModel shape, so the sorting comes from the list a device is in, not from a
 * field inside it.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class FwAllDeviceUpgradeAPIResponse implements Serializable {
    private ResponseModel response;

    /**
     * Each list is null, not empty, when its key is missing, so check for null before iterating.
     */
    private List<FirmwareMgtDeviceModel> upgradeApplied;
    private List<FirmwareMgtDeviceModel> uptoDateDevices;
    private List<FirmwareMgtDeviceModel> offlineDevices;
    /**
     * Nothing here stops one device from appearing in more than one list; that depends on the
     * server.
     */
    private List<FirmwareMgtDeviceModel> fwInitFailed;


    public List<FirmwareMgtDeviceModel> getFwInitFailed() {
        return fwInitFailed;
    }

    public List<FirmwareMgtDeviceModel> getOfflineDevices() {
        return offlineDevices;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public List<FirmwareMgtDeviceModel> getUpgradeApplied() {
        return upgradeApplied;
    }

    public List<FirmwareMgtDeviceModel> getUptoDateDevices() {
        return uptoDateDevices;
    }

    public void setFwInitFailed(List<FirmwareMgtDeviceModel> fwInitFailed) {
        this.fwInitFailed = fwInitFailed;
    }

    public void setOfflineDevices(List<FirmwareMgtDeviceModel> offlineDevices) {
        this.offlineDevices = offlineDevices;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setUpgradeApplied(List<FirmwareMgtDeviceModel> upgradeApplied) {
        this.upgradeApplied = upgradeApplied;
    }

    public void setUptoDateDevices(List<FirmwareMgtDeviceModel> uptoDateDevices) {
        this.uptoDateDevices = uptoDateDevices;
    }

}
