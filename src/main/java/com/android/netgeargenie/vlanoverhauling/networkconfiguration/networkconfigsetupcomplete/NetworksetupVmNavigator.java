/*
 * Callbacks for reporting outcomes: general success or failure, three outcomes of adding an SSID,
 * and a network sharing status.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete;

import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NetworksetupVmNavigator {
    void onSuccess();

    void onFailure(@NotNull Object... args);

    /**
     * The model may be null, so implementations must check it before use.
     */
    void onAddSsidTrueStatus(@Nullable NetworkWizardCachedModel.SsidModelDetail mNetworkModel, boolean status);

    void onAddSsidFalseStatus(@NotNull String statuscode, @NotNull String message);

    void onAddSsidFailure(@NotNull String message);

    void networkSharingResponse(boolean status);
}
