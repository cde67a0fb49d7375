/*
 * Callbacks through which a caller toggles a loader and reports failure or success.
 */
package com.android.netgeargenie.br.dhcpserver;

public interface DhcpServerListNavigator {

    void loaderVisibility(boolean visible);

    void showFailure(Object... message);

    void success();
}
