package com.salesforce.android.smi.core

import android.content.Context
import com.salesforce.android.smi.common.api.Result
import java.util.UUID
import java.util.logging.Level

/**
 * An interface defining the core utility methods of the SMI sdk.
 */
interface Core {
    /**
     * Convenience method for providing device token through {@link FirebaseMessaging}.
     *
     * @param context The Context
     * @param token Your FirebaseMessagingService generated token
     * @param developerName A unique name that matches an existing registered messaging channel
     *                      on the backend to receive notifications for the provided device token.
     *                      Defaults to "Default".
     *
     * @see Core.provideDeviceToken
     *
     * @suppress
     */
    @Deprecated(
        message = "developerName is no longer needed for registering notifications.",
        ReplaceWith("provideDeviceToken(context, token)")
    )
    /**
     * Kept only for existing callers. A call with just context and token resolves to the
     * two-parameter overload below, because Kotlin prefers the candidate that needs no default
     * values. This one is reached only when developerName is passed explicitly.
     */
    suspend fun provideDeviceToken(
        context: Context,
        token: String,
        developerName: String = "Default"
    ):
        Result<String>

    /**
     * Convenience method for providing device token through {@link FirebaseMessaging}.
     *
     * @param context The Context
     * @param token Your FirebaseMessagingService generated token
     *
     * @see Core.provideDeviceToken
     */
    suspend fun provideDeviceToken(
        context: Context,
        token: String
    ): Result<String>

    /**
     * Responsible for clearing the underlying database storage.
     *
     * @param context The Context
     *
     * @see Core#clearStorage
     *
     * @suppress
     */
    @Deprecated(
        message = "Use Core.clearStorage instead."
    )
    /**
     * Returns Result<Boolean>, while clearStorage returns Result<Unit>, so callers that move over
     * lose the Boolean outcome. There is no ReplaceWith, so the IDE offers no automatic rewrite.
     * Note that clearStorage also clears authorization unless told otherwise.
     */
    suspend fun destroyStorage(context: Context): Result<Boolean>

    /**
     * Responsible for clearing the underlying database storage and resetting the authorization.
     *
     * @param context The Context
     * @param clearAuthorization true clears authorization from storage, false does not clear
     */
    suspend fun clearStorage(
        context: Context,
        clearAuthorization: Boolean = true
    ): Result<Unit>

    /**
     * Delete local data for a conversation. This is not recoverable.
     *
     * @param context The Context
     * @param conversationId The id
     */
    suspend fun delete(
        context: Context,
        conversationId: UUID
    ):
        Int

    /**
     * Sets the SMI SDK log level.
     */
    fun setLogLevel(
        level: Level,
        logCategory: LogCategory = LogCategory.SMI
    )

    companion object
}
