package com.android.netgeargenie.airbridgestandalone.insightdevicefound

/**
 * Results of the bridge's local device-name and cloud-onboarding reads (InsightDeviceFoundVM).
 */
interface InsightDeviceFoundNavigator {
    fun handleGetDeviceNameApiSuccess(deviceName: String, deviceSerialNo: String, deviceMAC: String)
    fun handleGetDeviceOnboardingStatusSuccess(insightOnboard: Boolean)
    fun handleFalseStatus(statusCode: Int)
    fun handleFailureResponse()
}
