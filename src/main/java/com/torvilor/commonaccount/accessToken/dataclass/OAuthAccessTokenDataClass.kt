package com.torvilor.commonaccount.accessToken.dataclass

/** Body of /api/oauth/token: the token pair for an authorization code. */
data class OAuthAccessTokenDataClass(
    val accessToken: String,
    val refreshToken: String
)
