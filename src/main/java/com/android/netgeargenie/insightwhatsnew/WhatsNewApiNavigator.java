/*
 * Two callbacks for a request result: one for success, one for failure with a non-null error
 * message.
 */
package com.android.netgeargenie.insightwhatsnew;

import org.jetbrains.annotations.NotNull;

public interface WhatsNewApiNavigator {
    void onSuccessWhatsNew();

    void onFailureWhatsNew(@NotNull String error);
}
