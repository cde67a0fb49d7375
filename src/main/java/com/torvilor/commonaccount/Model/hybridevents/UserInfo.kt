package com.torvilor.commonaccount.Model.hybridevents

import com.torvilor.commonaccount.Model.OneCloud.Data

/**
 * The sign-in page's "navigateToDashboard" event: the session tokens and the signed-in user.
 */
data class UserInfo(
    val token: String? = null,
    val refreshToken: String? = null,
    val userEmail: String? = null,
    val userId: String? = null,
    val country: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val authorizationCode: String? = null,
    val accountPLL: Boolean? = null,
    val mfa: Boolean? = null
) {
    /** The user of [result] as the SDK stores it. */
    fun mapToUserInfo(result: UserInfo): Data {
        val data = Data()
        data.id = result.userId
        data.userId = result.userId
        data.email = result.userEmail
        data.country = result.country
        data.firstName = result.firstName
        data.lastName = result.lastName
        data.authorizationCode = result.authorizationCode
        data.accountPLL = result.accountPLL
        data.mfa = result.mfa
        return data
    }
}
