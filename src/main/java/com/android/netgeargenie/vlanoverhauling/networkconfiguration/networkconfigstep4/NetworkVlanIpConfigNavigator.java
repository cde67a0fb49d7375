/*
 * Callbacks that report whether setting or deleting a static route succeeded; failures pass
 * arbitrary detail arguments.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import org.jetbrains.annotations.NotNull;

public interface NetworkVlanIpConfigNavigator {
    void onSetStaticRouteTrueStatus();

    void onSetStaticRouteFailure(@NotNull Object... args);

    void onDeleteRouteTrueStatus();

    void onDeleteRouteFailure(@NotNull Object... args);
}
