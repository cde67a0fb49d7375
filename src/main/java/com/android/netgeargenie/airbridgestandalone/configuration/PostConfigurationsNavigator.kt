package com.android.netgeargenie.airbridgestandalone.configuration

/**
 * Results of posting the bridge's configuration locally (PostConfigurationsVM).
 */
interface PostConfigurationsNavigator {
    fun handlPostConfigurationsApiSuccess()
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
