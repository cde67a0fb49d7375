/*
 * Callbacks reporting success, or failure with zero or more values.
 */
package com.android.netgeargenie.br.portconfig;

public interface PortConfigNavigator {
    void onSuccessResponse();

    void showFailureResponse(Object... data);
}
