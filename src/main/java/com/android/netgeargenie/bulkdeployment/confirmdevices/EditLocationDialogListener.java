/*
 * Callbacks for the location dialog: save passes the entered text, and change passes a device
 * serial number.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import org.jetbrains.annotations.NotNull;

public interface EditLocationDialogListener {
    void onClickOfSave(@NotNull String enteredLocation);
    void onClickOfChangeLocation(@NotNull String deviceSerialNumber);
}
