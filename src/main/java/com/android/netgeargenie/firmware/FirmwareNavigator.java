/*
 * Declares one callback for reporting a failed firmware API call with arbitrary values.
 */
package com.android.netgeargenie.firmware;

public interface FirmwareNavigator {
    void failureFirmwareApi(Object... values);
}
