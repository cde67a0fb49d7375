/*
 * Callbacks reporting success or failure of posting a trace route and of fetching its result,
 * delivered as a DetailsBean.
 */
package com.android.netgeargenie.troubleshoot.traceroute;

import org.jetbrains.annotations.NotNull;

public interface TraceRouteNavigator {
    void onTraceRouteGetResultFailure(@NotNull Object... args);

    void onTraceRouteGetResultSuccess(@NotNull TraceRouteModel.DetailsBean detailsBean);

    void onTraceRoutePostFailure(@NotNull Object... args);

    void onTraceRoutePostSuccess();
}
