/*
 * Callbacks through which the DHCP list view model reports API outcomes, loader state and
 * failures.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

public interface NetworkConfigDHCPListNavigator {
    void dhcpSeverApiSuccess();

    void deleteDhcpSeverApiSuccess();

    void loaderVisibility(boolean isShow);

    void showFailure(Object... args);

    void success();
}
