/*
 * Callbacks a screen implements to receive the outcomes of fetching notification settings and of
 * saving them.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ManageNotificationNavigator {
    /**
     * Takes an untyped, nullable response, so implementations must check for null and cast.
     */
    public void successGetLocationSettings(@Nullable Object response);

    public void onFetchConfigSuccess(@NotNull ManageNotifAdvModel manageNotifAdvModel);

    public void onFetchConfigFail(@NotNull String msg);

    public void successPostEmailNotification();

    public void successPostPushNotification();

    void onSetConfigSuccess(@NotNull String msg);


}
