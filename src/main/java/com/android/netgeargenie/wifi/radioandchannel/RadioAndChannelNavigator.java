/*
 * Declares one callback for reporting a failed get with a non-null error message.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import org.jetbrains.annotations.NotNull;

public interface RadioAndChannelNavigator {
    void onGetFailure(@NotNull String errorMessage);

}
