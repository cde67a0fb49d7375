/*
 * Callbacks through which the edit-name view model reports success or failure.
 */
package com.android.netgeargenie.device;

public interface EditDeviceNameNavigator {
    void onSuccessEditName(String discoveredDeviceModelName, String message);

    void onFailEditName(String errorMessage);
}
