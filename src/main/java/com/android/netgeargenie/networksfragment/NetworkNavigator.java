package com.android.netgeargenie.networksfragment;

/**
 * Callbacks for the network list screen.
 */
public interface NetworkNavigator {

    /**
     * Called when the network list API reports a false status.
     */
    void showNetworkListApiFalse();

    /**
     * The response method on failure of network list response.
     * @param message the failure message.
     */
    void manageNetworkFailResponse(String message);
}
