package com.android.netgeargenie.airbridgestandalone.antennaalignment

/**
 * Results of the bridge's local ping test: the post that starts it and the result read (PingTestVM).
 */
interface PingTestNavigator {
    fun handlePostPingTestSuccess()
    fun handleGetPingTestResultSuccess(responseModel: PingTestResponseModel)
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
