package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of reading the bridge's SSID settings locally (AirBridgeSsidVM).
 */
interface AirBridgeSsidNavigator {
    fun handleSucesssOfGetAbSsidApi(response: AirBridgeSsidResponseModel)
    fun handleAirBridgeSsidFalseStatus(statusCode: Any)
    fun handleFailureResponse()
}
