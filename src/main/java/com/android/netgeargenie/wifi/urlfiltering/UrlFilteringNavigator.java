/*
 * Callbacks through which request results reach the screen. UrlFiltering implements them and
 * registers itself with setNavigator.
 */
package com.android.netgeargenie.wifi.urlfiltering;

public interface UrlFilteringNavigator {
    void handleDeleteApiTrueStatus();

    void handleEnableDisableApiFalseStatus(String message);

    void handleEnableDisableApiTrueStatus(String message);

    void handleFailureCase(String failure);

    void manageUrlFilteringApiFalseResponse();

    void manageUrlFilteringFailureResponse(String message);


}
