package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of reading the bridge's configuration locally (ConfigurationVM); the success hands on the parsed response.
 */
interface ConfigurationNavigator {
    fun handleApiSuccess(response: Any)
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
