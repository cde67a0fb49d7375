/*
 * Callback LogoutVM fires when the logout request ends, on success or error.
 */
package com.android.netgeargenie.logout;

public interface LogoutNavigator
{
    void logoutApiStatus();
}
