/*
 * Callbacks for a client-list screen: error messages, delete or disconnect outcomes, and API
 * success named by a string. It also receives scroll changes, which ScrollViewExt forwards with
 * itself and its new and old offsets.
 */
package com.android.netgeargenie.connectedclientslist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClientListNavigator {
    void handleErrorMessage(@NotNull Object... args);

    void onDeleteDisconnectFailure(@NotNull String message);

    void onDeleteDisconnectTrueStatus();

    void onScrollChanged(@Nullable ScrollViewExt scrollView, int x, int y, int oldX, int oldY);

    void onSuccessApi(@NotNull String api);
}
