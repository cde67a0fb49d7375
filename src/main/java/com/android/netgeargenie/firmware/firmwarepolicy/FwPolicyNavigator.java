/*
 * Callbacks for the firmware-policy screen: loader visibility, update success, validation warnings
 * by string id, and failure or scheduler warnings.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

public interface FwPolicyNavigator {

    void loaderVisibility(boolean isVisibe);

    void successSetUpdateFwPolicy();

    void showValidationWarningPopUp(int mStrId);

    void showSetUpdateFailure(Object... mObject);

    void showWarningPopUpOnFwSchedulerApi(Object... mObject);
}
