package com.torvilor.commonaccount.accessToken.dataclass

/** Body of /api/getAccessToken: the new access token. */
data class AccessTokenDataClass(
    val accessToken: String
)
