/*
 * Callbacks for reporting request errors and for passing raw false-status params to the screen.
 */
package com.android.netgeargenie.orbipro.connectedclients;

public interface ConnectedClientsNavigator {

    void handleErrorMessage(String errorMessage);

    void handleNwLevelFalseCase(Object... params);
}
