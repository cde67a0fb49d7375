package com.torvilor.commonaccount.accessToken.dataclass

/** Body of /api/claimDeviceToken; on failure only message and code are set. */
data class ClaimDeviceTokenDataClass(
    val message: String? = null,
    val claimDeviceToken: String? = null,
    val code: Int? = null
)
