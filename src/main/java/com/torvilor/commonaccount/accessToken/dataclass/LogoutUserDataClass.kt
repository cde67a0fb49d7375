package com.torvilor.commonaccount.accessToken.dataclass

/** Body of /api/logoutUser; on failure message and code come from the error. */
data class LogoutUserDataClass(
    val message: String? = null,
    val code: Int? = null
)
