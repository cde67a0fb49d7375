package com.salesforce.android.smi.core

import android.content.Context
import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.InternalCoreClientFactory
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.util.UUID
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * CoreClient is the main entry point controller for interaction with the Messaging SDK.<br/>
 * For the conversation only interface see [ConversationClient].
 */
interface CoreClient {
    /**
     * Start receiving conversation updates.
     *
     * @param scope The coroutine scope.
     */
    fun start(scope: CoroutineScope)

    /**
     * Stop receiving conversation updates.
     */
    fun stop()

    /**
     * Destroys this client.
     */
    fun destroy()

    /**
     * A [SharedFlow] of core events.
     *
     * @see CoreEvent
     */
    val events: SharedFlow<CoreEvent>

    /**
     * A [StateFlow] that represents the current state of network connectivity.<br/><br/>
     *
     * @see NetworkConnectivityStatus
     *
     * @suppress
     */
    @Deprecated(
        message = "No longer supported. Use networkConnectivityStatusFlow instead."
    )
    /**
     * Deprecated in favour of networkConnectivityStatusFlow. As a StateFlow, this always holds a
     * current value that can be read without collecting, and it drops repeated equal values. The
     * replacement is typed as a plain Flow, which promises neither. Code that reads .value, or
     * relies on receiving a status immediately on collection, must be reworked to collect and wait
     * for the first emission.
     */
    val networkConnectivityState: StateFlow<NetworkConnectivityStatus>

    /**
     * A [Flow] of connectivity status changes.
     * @see NetworkConnectivityStatus
     */
    val networkConnectivityStatusFlow: Flow<NetworkConnectivityStatus>

    /**
     * Represents the current state of connectivity of EventSource.<br/><br/>
     *
     * @see ServerSentEvent.Connection
     *
     * @suppress
     */
    val realtimeConnectionState: Flow<ServerSentEvent.Connection>

    /**
     * Requests metadata on the remote configuration payload from the server.
     */
    suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration>

    /**
     * Generate a {@link ConversationClient} associated with a given {@link UUID}
     *
     * @param conversationId The thread ID of the {@link ConversationClient} to create.
     *
     * @see UUID
     */
    fun conversationClient(conversationId: UUID = UUID.randomUUID()): ConversationClient

    /**
     * Returns a [Flow] of the last updated conversations, sorted by most recently updated.
     *
     * @param limit The number of conversations to retrieve.
     */
    @Deprecated(
        message = "Use conversationsFlow instead.",
        ReplaceWith("conversationsFlow(limit, sortedByActivityDescending, null)")
    )
    /**
     * The default body forwards to conversationsFlow(limit, true). With an Int and a Boolean, only
     * the sortedByActivityDescending overload matches, so results come most recently updated first
     * and no cursor is applied. Implementations inherit this behaviour unless they override it. A
     * one-argument conversations(limit) call resolves to this overload, because every other
     * conversations overload would need at least one default value. Changing the forwarding target
     * or the literal true changes what every such caller receives.
     */
    fun conversations(limit: Int): Flow<Result<List<Conversation>>> = conversationsFlow(limit, true)

    /**
     * Returns a [Flow] of the last updated conversations.
     *
     * Use [Core#delete(UUID)] to remove metadata and entries for a single conversation.
     *
     * @param limit The number of conversations to retrieve.
     * @param sortedByActivityDescending will get conversations sorted by most recently updated
     * else sorted by oldest last updated.
     */
    @Deprecated(
        message = "Use conversationsFlow instead.",
        ReplaceWith("conversationsFlow(limit, sortedByActivityDescending, null)")
    )
    /**
     * A call with exactly an Int and a Boolean resolves here rather than to the suspend overload
     * with the same first two parameters, because this one needs no default value. Callers who
     * want the one-shot suspend Result must also pass olderThanConversation, even if only as null.
     * Adding a default to another overload with these leading parameters can make such calls
     * ambiguous.
     */
    fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<Result<List<Conversation>>>

    /**
     * Returns a [Flow] that allows observation for metadata belonging to the last updated
     * conversation threads.
     *
     * @param limit The number of conversations to retrieve.
     * @param olderThanConversation The latest conversation result that is excluded from the result
     * set. Set this to the last element of the current list.
     *
     * @see Core#delete
     */
    @Deprecated(
        message = "Use conversationsFlow instead.",
        ReplaceWith("conversationsFlow(limit, olderThanConversation, null)")
    )
    /**
     * In the same way, a call with an Int and a Conversation resolves here rather than to the
     * suspend overload that adds conversationId and forceRefresh. Passing the last element of the
     * current list as olderThanConversation excludes that element, so repeated calls step back
     * through older pages. Passing null starts from the most recently updated conversation.
     */
    fun conversations(
        limit: Int,
        olderThanConversation: Conversation? = null
    ): Flow<Result<List<Conversation>>>

    /**
     * A flow that represents {@link PagingData<Conversation>}.<br></br><br></br>
     * The returned Flow will hot start on the first collection and will remain running until
     * an error is thrown, or the user explicitly cancels the collection job.
     *
     * @param pageSize The number of PagedConversation to load
     *
     * @suppress
     *
     * Use [CoreClient#conversationsPaged(Int, Boolean)]
     */
    fun conversationsPaged(pageSize: Int): Flow<Result<PagingData<Conversation>>>

    /**
     * A flow that represents {@link PagingData<Conversation>}.<br></br><br></br>
     * The returned Flow will hot start on the first collection and will remain running until
     * an error is thrown, or the user explicitly cancels the collection job.
     *
     * @param pageSize The number of conversations to load
     *
     * @suppress
     */
    fun conversationsPaged(
        pageSize: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<Result<PagingData<Conversation>>>

    /**
     * Retrieve all conversations ever created on the server.
     *
     * @param limit The maximum number of records to return
     * @param olderThanConversation A cursor value that specifies you would like a page starting
     * from the oldest conversation. Combine with `limit` to "page" through conversations.
     * @param conversationId The ID of the conversation to force a server refresh before the
     * conversations list is returned.
     * @param forceRefresh If `true`, will refresh the conversations list with the latest data from
     * the server (and will refresh the conversation specified by `conversationId`, if provided).
     *
     * @return a [Result] containing the a list of [Conversation]
     *
     * @suppress
     */
    suspend fun conversations(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Result<List<Conversation>>

    /**
     * Returns a flow that allows observation to changes of the last updated conversations.
     * The returned flow will hot start on the first collection and will remain running until
     * an error is thrown or the user explicitly cancels the collection job.
     *
     * @param limit The number of conversations to retrieve.
     * @param olderThanConversation The latest conversation result that is excluded from the result
     * set. Set this to the last element of the current list.
     * @param conversationId The id of the conversation to be refreshed.
     * @param forceRefresh Force a fetch of the latest conversations from the backend.
     */
    fun conversationsFlow(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<List<Conversation>>>

    /**
     * Returns a flow that allows observation to changes of the last updated conversations.
     * The returned flow will hot start on the first collection and will remain running until
     * an error is thrown or the user explicitly cancels the collection job.
     *
     * @param limit The number of conversations to retrieve.
     * @param sortedByActivityDescending will get conversations sorted by most recently updated
     * else sorted by oldest last updated.
     * @param olderThanConversation The latest conversation result that is excluded from the result
     * set. Set this to the last element of the current list.
     */
    fun conversationsFlow(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Flow<Result<List<Conversation>>>

    /**
     * Retrieve all conversations ever created on the server, sorted by last activity.
     *
     * @param limit The maximum number of records to return
     * @param sortedByActivityDescending Return conversations with in order sorted by last activity
     * timestamp in descending order.
     * @param olderThanConversation A cursor value that specifies you would like a page starting
     * from the oldest conversation. Combine with `limit` to "page" through conversations.
     *
     * @return a list of [Conversation]
     */
    suspend fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Result<List<Conversation>>

    /**
     * Create a {@link Conversation} on the server.
     *
     * @param conversationId The id of the conversation to create remotely.
     * @param remoteConfiguration The remote configuration to use, if any.
     */
    suspend fun createConversation(
        conversationId: UUID,
        remoteConfiguration: RemoteConfiguration? = null
    ): Result<Conversation>

    /**
     * Delete local data for a conversation. This is not recoverable.
     */
    suspend fun deleteConversation(conversationId: UUID): Int

    /**
     * Register a device to receive Push Notifications.
     *
     * @param context The Context
     * @param deviceToken A FirebaseCloudMessaging generated token
     */
    suspend fun registerDevice(
        context: Context,
        deviceToken: String
    ): Result<Unit>

    /**
     * Sends a deregister device request to the remote service.
     *
     * @see RemoteConfiguration.Features
     */
    suspend fun deregisterDevice(): Result<Unit>

    /**
     * Sends an update to the server indicating
     * that messages have been read up until the given conversation entry.
     */
    suspend fun markAsRead(
        conversationEntry: ConversationEntry
    ): Result<ConversationEntry>

    /**
     * Use this method to prompt the user to resend a failed message.
     *
     * @param conversationEntry The entry to resend
     *
     * @suppress
     */
    @Deprecated(
        message = "No longer supported. Use retry method on the Conversation Client instead."
    )
    /**
     * Deprecated without a ReplaceWith, so each caller must be rewritten by hand. The replacement
     * is the retry method on a ConversationClient obtained through
     * conversationClient(conversationId). The return type stays Result<ConversationEntry>, so
     * callers still handle both failure and the returned entry.
     */
    suspend fun retryEntry(
        conversationEntry: ConversationEntry
    ): Result<ConversationEntry>


    /**
     * Use this method to retrieve the Business Hours info for this Core Client.
     *
     * @see BusinessHoursInfo
     */
    suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo>


    /**
     * Called to delete the auth token and optionally deregister the device.
     *
     * @param deregisterDevice true also deregisters the device
     */
    suspend fun revokeToken(deregisterDevice: Boolean): Result<Unit>


    /**
     * Called when a consumer owns its own authentication process and is required to supply
     * its own JWT through a User Verification provider (i.e. the Authorization header).
     *
     * @see UserVerificationProvider
     */
    fun registerUserVerificationProvider(provider: UserVerificationProvider)

    /**
     * Registers a provider of hidden pre-chat values.
     *
     * @see PreChatValuesProvider
     */
    fun registerHiddenPreChatValuesProvider(provider: PreChatValuesProvider)

    /**
     * Registers a provider of values for templated urls.
     *
     * @see TemplatedUrlValuesProvider
     */
    fun registerTemplatedUrlValuesProvider(provider: TemplatedUrlValuesProvider)

    /**
     * The current core configuration.
     */
    val configuration: Configuration

    /**
     * Static members for {@link CoreClient}
     */
    companion object : Core by InternalCoreClient {
        /**
         * Responsible for configuring preferred clients for instantiating the CoreClient.
         */
        val factory: CoreClientFactory = InternalCoreClientFactory
    }
}
