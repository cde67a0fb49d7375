package com.torvilor.commonaccount.network

/**
 * Sealed base type whose subclasses each decide what counts as success.
 */
sealed class NtgrResponse<T> {
    abstract fun isSuccessful(): Boolean
}
