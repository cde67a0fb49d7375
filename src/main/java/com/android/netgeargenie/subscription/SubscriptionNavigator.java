/*
 * Callbacks a subscription screen implements to hear outcomes: trial started, cancellation,
 * unsupported country, and failures carrying a message.
 */
package com.android.netgeargenie.subscription;

import org.jetbrains.annotations.NotNull;

public interface SubscriptionNavigator {
    void onFailure(@NotNull String message);

    void onPremiumTrialStarted();

    void onStartBasicGoToBackScreen();

    void onSubscriptionCancelled();

    void warningCountryNotSupported(@NotNull String title, @NotNull String message);

    void failureSetAPI(@NotNull String message);
}
