package com.android.netgeargenie.airbridgestandalone.updatessidpassword

/**
 * Results of the bridge's local SSID-password change (UpdateSsidPasswordVM).
 */
interface UpdateSsidPasswordNavigator {
    fun handleSuccessfulSSIDPasswordUpdation()
    fun handleApplyFalseResponse(statusCode: Any?)
    fun handleFailureResponse()
}
