package com.android.netgeargenie.airbridgestandalone.updatessidpassword

/**
 * Results of the bridge's local apply call that makes saved settings take effect (SysApplyVM).
 */
interface ApplyApiNavigator {
    fun handleSysApplySuccess()
    fun handleApplyFalseResponse(statusCode: Any?)
    fun handleFailureResponse()
}
