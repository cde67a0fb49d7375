package com.android.netgeargenie.aporbi

/**
 * Errors of the AP dashboard and AP statistics calls (APOrbiVM): a false status with its message
 * and code, a failed call, or an error message of the statistics call.
 */
interface APNavigator {
    fun handleFalseResponseOfApDashboard(strMsg: String, resCode: String)
    fun handleFailureResponseOfApDashboard()
    fun handleErrorMessage(strMsg: String)
}
