/*
 * Callbacks for subscription outcomes: failures, cancellation, trial start, going back, and
 * unsupported-country warnings.
 */
package com.android.netgeargenie.subscription

interface SubscriptionNavigator {
    fun onFailure(strMessage: String)
    fun failureSetAPI(strMsg: String)
    fun onSubscriptionCancelled()
    fun onStartBasicGoToBackScreen()
    fun onPremiumTrialStarted()
    fun warningCountryNotSupported(strTitle: String, strMsg: String)
}
