package com.torvilor.commonaccount.network

/** Outcome of an ApiClass call: the parsed data, or the HTTP/meta code with its message. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val code: Int, val message: String? = null) : Result<Nothing>()
}
