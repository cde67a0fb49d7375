package com.android.netgeargenie.utils;

/**
 * * Connection listener interface * use to call from activity in callback method
 * of wifi receiver
 */
public interface WifiConnectionListener {

    /**
     * wifiName is the SSID as returned by WifiInfo.getSSID, which usually comes wrapped in double
     * quotes.
     */
    void onWifiConnected(String wifiName);


    void onWifiDisconnected();


    void onErrorAuthentication();

}
