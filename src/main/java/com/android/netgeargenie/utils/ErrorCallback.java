package com.android.netgeargenie.utils;

/**
 * Told when a screen's request fails; the arguments are what the failure carries.
 */
public interface ErrorCallback {
    void onError(Object... args);
}
