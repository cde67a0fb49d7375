package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of posting the bridge's device name locally (PostDeviceNameVM).
 */
interface PostDeviceNameNavigator {
    fun handlePostDeviceNameSucccess()
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
