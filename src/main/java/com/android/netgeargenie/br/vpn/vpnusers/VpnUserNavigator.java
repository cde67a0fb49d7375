/*
 * Callbacks that deliver a last-login epoch time and error details to a view.
 */
package com.android.netgeargenie.br.vpn.vpnusers;

public interface VpnUserNavigator {

    void lastLogin(String epochTime);

    void handleErrorMessage(Object... args);

}
