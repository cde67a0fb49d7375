/*
 * Callbacks LoginVM uses to report the login API outcome to its screen.
 */
package com.android.netgeargenie.login;

public interface LoginNavigator
{
    void onSuccessIcLoginApi();
    void onFailureIcLoginApi(String message);
}
