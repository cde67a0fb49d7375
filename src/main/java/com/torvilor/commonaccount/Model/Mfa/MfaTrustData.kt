package com.torvilor.commonaccount.Model.Mfa

/** The trusted-device cookie the two-step page hands over: its name and value. */
data class MfaTrustData(
    val trustKey: String? = null,
    val trustValue: String? = null
)
