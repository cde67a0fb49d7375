/*
 * Screen callbacks for error messages, exhausted data and showing the day-zero screen.
 */
package com.android.netgeargenie.customerrequests;

public interface CustomerSupportRequestsNavigator {

    void handleErrorMessage(Object... data);

    void noMoreDataAvailable();
    void displayDayZeroScreen(String requestBtnTag);
}
