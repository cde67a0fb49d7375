package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

/**
 * Results of the bridge's local admin-password change and device-name read (UpdateDevicePasswordVM).
 */
interface UpdateDevicePasswordNavigator {
    fun handleSuccessfulDevicePasswordUpdation()
    fun handleFalseResponse(responseCode: Any?)
    fun handleGetDeviceNameApiSuccess(deviceName: String)
    fun handleFailureResponse()
}
