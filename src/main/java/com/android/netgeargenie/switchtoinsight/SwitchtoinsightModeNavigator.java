/*
 * Callbacks through which the switch-to-Insight view model reports success, or a response code and
 * message on failure.
 */
package com.android.netgeargenie.switchtoinsight;

public interface SwitchtoinsightModeNavigator {

    void manageSwitchToInsightModeTrueResponse();

    void manageSwitchToInsightModeFalseResponse(String reponseCode, String errorMessage);

}
