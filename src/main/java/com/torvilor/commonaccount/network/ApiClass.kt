/*
 * Declares the suspend operations for obtaining an access token, claiming a device token,
 * exchanging an OAuth authorization code and logging a user out. Each operation returns a Kotlin
 * Result, so its outcome is either the matching data class or a failure.
 */
package com.torvilor.commonaccount.network

import com.torvilor.commonaccount.accessToken.dataclass.AccessTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.ClaimDeviceTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass
import com.torvilor.commonaccount.accessToken.dataclass.OAuthAccessTokenDataClass

interface ApiClass {
    suspend fun getAccessToken(refreshToken:String, userAgent:String, appKey:String): Result<AccessTokenDataClass>
    suspend fun getClaimDeviceToken(authorization:String):  Result<ClaimDeviceTokenDataClass>
    suspend fun getOAuthToken(authorizationCode: String): Result<OAuthAccessTokenDataClass>
    suspend fun logoutUser(refreshToken: String, clientId: String): Result<LogoutUserDataClass>
}
