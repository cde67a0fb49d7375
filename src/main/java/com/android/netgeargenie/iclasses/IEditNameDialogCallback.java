package com.android.netgeargenie.iclasses;

import com.android.netgeargenie.models.DiscoveredDeviceModel;

import java.util.ArrayList;

/**
 * Interface for generating dialog callback when
 * edit name dialog occurs on Save button clicked.
 */
public interface IEditNameDialogCallback {
    /**
     * Receives the list of online devices when Save is clicked.
     */
    void onSaveClicked(ArrayList<DiscoveredDeviceModel> mListOnlineDevices);
}
