package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of posting the bridge's SSID settings locally (PostAirBridgeSsidVM).
 */
interface PostAirBridgeSsidNavigator {
    fun handlPostAirBridgeSsidApiSuccess()
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
