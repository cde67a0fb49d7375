/*
 * Contract for receiving error codes as a variable-length argument list.
 */
package com.android.netgeargenie.utils;

public interface ShowCommonErrorMessageNavigator {

    void handleErrorMessage(Object... errorCode);
}
