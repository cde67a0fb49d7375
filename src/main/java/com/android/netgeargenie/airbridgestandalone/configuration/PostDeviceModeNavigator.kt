package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of posting the bridge's operation mode locally (PostDeviceModeVM).
 */
interface PostDeviceModeNavigator {
    fun handlePostDeviceModeSucccess()
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
