package com.android.netgeargenie.airbridgestandalone.defaultconnect

/**
 * Results of the bridge's local login (DefaultConnectVM): success, a refusal with its error code, or no answer.
 */
interface DefaulConnectNavigator {
    fun handleSuccessResponse()
    fun handleErrorMessage(errorCode: Any?)
    fun handlefailureResponse()
}
