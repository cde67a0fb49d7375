/*
 * Empty navigator type that DashboardVM passes as BaseViewModelNew's type argument.
 */
package com.android.netgeargenie.dashboard;

public interface DashboardNavigator {
}
