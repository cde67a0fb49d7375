/*
 * Callbacks that report the outcome of posting a ping test and of fetching its result, which
 * arrives as a DetailsBean.
 */
package com.android.netgeargenie.troubleshoot.pingtest;

import org.jetbrains.annotations.NotNull;

public interface PingTestActivityNavigator {
    void onPingTestPostSuccess();

    void onPingTestPostFailure(@NotNull Object... args);

    void onPingTestGetResultSuccess(@NotNull PingTestActivityModel.DetailsBean detailsBean);

    void onPingTestGetResultFailure(@NotNull Object... args);
}
