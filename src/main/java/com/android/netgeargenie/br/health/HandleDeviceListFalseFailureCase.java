package com.android.netgeargenie.br.health;

/**
 * Navigator for BrHealthVM; a single callback serves both false-status and failure responses.
 */
public interface HandleDeviceListFalseFailureCase {
    /**
     * handle error message case
     */
    void handleErrorMessage();
}
