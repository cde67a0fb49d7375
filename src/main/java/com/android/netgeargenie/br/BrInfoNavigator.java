package com.android.netgeargenie.br;

/**
 * Callbacks of the router dashboard view models (BR and PR) to their screens.
 */
public interface BrInfoNavigator {

    /**
     * A failed or refused call; the first value, when present, is the message to show.
     */
    void showFailureResponse(Object... failResponse);

    void onSuccessResponse(String message);
}
