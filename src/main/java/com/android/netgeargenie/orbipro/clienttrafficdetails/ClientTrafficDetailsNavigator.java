/*
 * Callbacks through which the traffic-details view model reports request errors and missing
 * network data to its screen.
 */
package com.android.netgeargenie.orbipro.clienttrafficdetails;

public interface ClientTrafficDetailsNavigator {

    void handleFailureErrorMessage(String errorMessage);

    void handleFalseErrorMessage(String message, String timestamp);

    void handleNetworkInfoNullErrorCase();
}
