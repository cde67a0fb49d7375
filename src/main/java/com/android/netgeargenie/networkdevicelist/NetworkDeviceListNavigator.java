/*
 * Screen callbacks: one handles a false device-list response, one shows an API warning message.
 */
package com.android.netgeargenie.networkdevicelist;

public interface NetworkDeviceListNavigator {
    void manageNwDeviceFalseResponse();
    void showNwDeviceWarningPopUpOnApi(String message);
}
