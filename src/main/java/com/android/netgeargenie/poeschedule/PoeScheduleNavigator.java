/*
 * Callbacks the PoE schedule view model uses to report API outcomes to its screen.
 */
package com.android.netgeargenie.poeschedule;

public interface PoeScheduleNavigator {
    void handleApiResponse(Object... response);

    void handleFailureResponse(String message);
}
