/*
 * View-model callbacks for a failed response or an API warning.
 */
package com.android.netgeargenie.pro;

public interface ProInfoNavigator {


    void manageFailResponse();

    void showWarningPopUpOnApi(String message);
}
