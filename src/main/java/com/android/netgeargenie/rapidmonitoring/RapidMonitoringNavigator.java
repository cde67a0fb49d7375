/*
 * Declares onScuessOfRapidMonitoringApi as the single callback that implementers must provide.
 */
package com.android.netgeargenie.rapidmonitoring;

public interface RapidMonitoringNavigator {

    void onScuessOfRapidMonitoringApi();
}
