package com.android.netgeargenie.airbridgestandalone.insightdevicefound

/**
 * Results of the bridge's local SSID-details read (SsidDetailVM).
 */
interface SsidDetailsNavigator {
    fun handleGetSsidDetailsSuccess(response: SsidDetailsResponse)
    fun handleSsidDetailFalseStatus(statusCode: Int?)
    fun handleFailureResponse()
}
