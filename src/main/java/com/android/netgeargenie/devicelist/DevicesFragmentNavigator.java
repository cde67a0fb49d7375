package com.android.netgeargenie.devicelist;

/**
 * Navigation events which could occur from this screen.
 */
public interface DevicesFragmentNavigator {

}
