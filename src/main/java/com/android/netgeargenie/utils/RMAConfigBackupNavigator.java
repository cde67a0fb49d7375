/*
 * Callback pair reporting success or error, each with untyped varargs.
 */
package com.android.netgeargenie.utils;

public interface RMAConfigBackupNavigator {
    void onSuccess(Object ...objects);
    void onError(Object ...objects);
}
