package com.torvilor.commonaccount.network

/** Envelope of the sign-in API answers: {"data": {...}, "meta": {"code", "message"}}. */
data class NetworkResponse<T>(
    val data: T? = null,
    val meta: Meta? = null
) : NtgrResponse<T>() {

    data class Meta(val code: Int? = null, val message: String? = null)

    override fun isSuccessful(): Boolean = data != null && (meta?.code == null || meta.code in 200..299)
}
