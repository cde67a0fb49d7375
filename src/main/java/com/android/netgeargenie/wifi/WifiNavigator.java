package com.android.netgeargenie.wifi;

/**
 * Callbacks from WifiVM to its view, made from listeners that run on the ui scheduler.
 */
public interface WifiNavigator {

    // Manage fast roaming failure response
    void manageFastRoamingFailureResponse(String message);

    // Manage Ssid List API failure response
    void manageSsidApiFailureResponse(String message);

    // Manage Ssid List API false response
    void manageSsidApiFalseResponse();
}
