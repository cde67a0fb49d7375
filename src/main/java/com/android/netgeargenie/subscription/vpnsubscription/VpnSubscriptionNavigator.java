/*
 * Callbacks for reporting failures, one with a title as well as a message, and for requesting the
 * category list call.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import org.jetbrains.annotations.NotNull;

public interface VpnSubscriptionNavigator {
    void onCategoryFailure(@NotNull String message);

    void onGetFailure(@NotNull String message, @NotNull String msgTitle);

    void callCategoryListApi();
}
