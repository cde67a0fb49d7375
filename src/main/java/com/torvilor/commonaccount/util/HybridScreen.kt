/*
 * Turns a screen name string into one of seven screens, matching exactly and case-sensitively on
 * the constant's name.
 */
package com.torvilor.commonaccount.util

enum class HybridScreen {
    LANDING,
    LOGIN,
    REGISTRATION,
    ACCOUNT_MANAGEMENT,
    MFA,
    API,
    LOGOUT;

    companion object {
        /**
         * Unlike valueOf, this never throws: null or any unmatched string, such as "login", gives
         * LANDING.
         */
        fun getValue(value: String?): HybridScreen {
            return when (value) {
                "LOGIN" -> LOGIN
                "LANDING" -> LANDING
                "REGISTRATION" -> REGISTRATION
                "ACCOUNT_MANAGEMENT" -> ACCOUNT_MANAGEMENT
                "MFA" -> MFA
                "API" -> API
                "LOGOUT" -> LOGOUT
                else -> LANDING
            }
        }
    }
}
