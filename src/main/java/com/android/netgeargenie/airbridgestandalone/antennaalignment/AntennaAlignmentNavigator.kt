package com.android.netgeargenie.airbridgestandalone.antennaalignment

/**
 * Results of the bridge's local antenna-alignment read (AntennaAlignmentVM).
 */
interface AntennaAlignmentNavigator {
    fun handleGetAntennaAlignmentSuccess(responseModel: AntennaAlignmentResponseModel)
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
