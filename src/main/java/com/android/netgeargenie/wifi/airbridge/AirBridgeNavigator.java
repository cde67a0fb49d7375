/*
 * Callback for reporting an AirBridge failure with a non-null message.
 */
package com.android.netgeargenie.wifi.airbridge;

import org.jetbrains.annotations.NotNull;

public interface AirBridgeNavigator {

  void onFailureAirBridge(@NotNull String message);
}
