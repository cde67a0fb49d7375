/*
 * Callbacks for showing add-device errors: one takes a title and a code, and the other also
 * carries a message text.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import org.jetbrains.annotations.NotNull;

public interface AddDeviceErrorMessagesNavigator {
    void handleFailueErrorMessage(@NotNull String errorTitle, @NotNull String errorCode);
    void handleFalseErrorMessage(@NotNull String errorTitle, @NotNull String errorCode, @NotNull String errorMessage);
}
