package com.torvilor.commonaccount.Model.hybridevents

/** The sign-in page's "loginRequest" event: the e-mail and password the user typed. */
data class LoginRequestEvent(
    val authUser: String? = null,
    val authPwd: String? = null
)
