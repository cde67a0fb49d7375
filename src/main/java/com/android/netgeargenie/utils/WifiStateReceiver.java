/*
 * Turns Wi-Fi supplicant state broadcasts into calls on the listener given at construction. A
 * completed state triggers a lookup of the live connection through WifiManager, and the network
 * name is reported only if that lookup also shows completion. A disconnected state is reported
 * directly, and other states are only logged. Separately from the state, each broadcast's
 * supplicant error extra is checked, and an authentication failure is reported.
 */
package com.android.netgeargenie.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * * Wifi broadcast receiver * use to get wifi supplicant state changes
 */
public class WifiStateReceiver extends BroadcastReceiver {

    /** * connection call back */
    private WifiConnectionListener connectionListener;

    private final String logTag = WifiStateReceiver.class.getSimpleName();
    private String supplicantTag = "SupplicantState";

    /** * @param connectionListener => wifi connection listener
     */
    public WifiStateReceiver(WifiConnectionListener connectionListener) {
        // Must be non-null, because onReceive calls it without a check, so a null listener throws
        // on disconnect or authentication-error broadcasts.
        this.connectionListener = connectionListener;
    }

    /**
     * * If wifi connect get connect wifi information * from system wifi manager
     * manager * means connect with which ssid
     */
    private void handleConnected(Context context) {
        NetgearUtils.showInfoLog(supplicantTag, "Connected");
        try {
            // The system service is looked up through the application context. Any exception here,
            // including one from a null listener, is caught and only logged.
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            // The broadcast state may be stale by the time this runs, so the live connection info
            // is checked again before anything is reported.
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                // The SSID is passed on as the platform returns it, which may be wrapped in double
                // quotes.
                String wifiName = wifiInfo.getSSID();
                connectionListener.onWifiConnected(wifiName);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action this receiver is registered for is ignored entirely.
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            NetgearUtils.showInfoLog("WifiReceiver", ">>>>SUPPLICANT_STATE_CHANGED_ACTION<<<<<<");

            // A broadcast without the new-state extra skips the switch but still reaches the error
            // check below.
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            if (state != null) {
                switch (state) {
                    case ASSOCIATED:
                        NetgearUtils.showInfoLog(supplicantTag, "ASSOCIATED");
                        break;
                    case ASSOCIATING:
                        NetgearUtils.showInfoLog(supplicantTag, "ASSOCIATING");
                        break;
                    case AUTHENTICATING:
                        NetgearUtils.showInfoLog(supplicantTag, "Authenticating...");
                        break;
                    case COMPLETED:
                        handleConnected(context);
                        break;
                    case DISCONNECTED:
                        NetgearUtils.showInfoLog(supplicantTag, "Disconnected");
                        // Reported straight away, without querying WifiManager as the completed
                        // case does.
                        connectionListener.onWifiDisconnected();
                        break;
                    case DORMANT:
                        NetgearUtils.showInfoLog(supplicantTag, "DORMANT");
                        break;
                    case FOUR_WAY_HANDSHAKE:
                        NetgearUtils.showInfoLog(supplicantTag, "FOUR_WAY_HANDSHAKE");
                        break;
                    case GROUP_HANDSHAKE:
                        NetgearUtils.showInfoLog(supplicantTag, "GROUP_HANDSHAKE");
                        break;
                    case INACTIVE:
                        NetgearUtils.showInfoLog(supplicantTag, "INACTIVE");
                        break;
                    case INTERFACE_DISABLED:
                        NetgearUtils.showInfoLog(supplicantTag, "INTERFACE_DISABLED");
                        break;
                    case INVALID:
                        NetgearUtils.showInfoLog(supplicantTag, "INVALID");
                        break;
                    case SCANNING:
                        NetgearUtils.showInfoLog(supplicantTag, "SCANNING");
                        break;
                    case UNINITIALIZED:
                        NetgearUtils.showInfoLog(supplicantTag, "UNINITIALIZED");
                        break;
                    default:
                        NetgearUtils.showInfoLog(supplicantTag, "Unknown");
                        break;

                }

            }

            // When the extra is absent, -1 is returned, which does not match ERROR_AUTHENTICATING,
            // so only broadcasts that carry that error notify the listener.
            int supl_error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);

            if (supl_error == WifiManager.ERROR_AUTHENTICATING) {
                NetgearUtils.showInfoLog("ERROR_AUTHENTICATING", "ERROR_AUTHENTICATING!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                connectionListener.onErrorAuthentication();
            }

        }


    }

}
