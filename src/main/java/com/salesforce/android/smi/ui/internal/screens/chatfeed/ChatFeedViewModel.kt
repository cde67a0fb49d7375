/*
 * Drives the chat feed screen by turning the core and conversation clients' flows (conversation,
 * remote configuration, network, business hours, progress) into StateFlows bound to
 * viewModelScope, most of them started lazily. The UI pushes its paging snapshot in through
 * updatePagingItems, and that snapshot feeds the attachment list, the progress indicator and the
 * loading state machine. The state machine calls back into executeLoadingAction to submit pre-chat
 * configuration, retry a mid-session error entry, refresh remote configuration or navigate.
 * Outbound sends go through the throttled conversation client and keep lastOutboundEntry pointed
 * at the newest returned entry by timestamp.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.conversationEntriesPagingData
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isOnlyHiddenPreChatEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isWithinBusinessHours
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mutableStateIn
import com.salesforce.android.smi.ui.internal.common.domain.extensions.networkIndicatorState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.openedTimestamp
import com.salesforce.android.smi.ui.internal.common.domain.extensions.progressIndicator
import com.salesforce.android.smi.ui.internal.common.domain.extensions.remoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.extensions.throttled
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every dependency defaults to the instance held by the global state, so a caller can swap in its
 * own clients, navigation callback and state manager through the constructor.
 */
internal class ChatFeedViewModel(
    globalState: SMIGlobalState,
    private val coreClient: CoreClient = globalState.coreClient,
    private val conversationClient: ConversationClient = globalState.conversationClient,
    private val onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    chatFeedStateManager: ChatFeedStateManager = ChatFeedStateManager(),
) : ViewModel(), ChatFeedSharedViewModel {
    private val logger = Logger.getLogger(loggerName)

    /**
     * Read once at construction; executeLoadingAction combines it with the paging state to decide
     * whether submitting the remote configuration also creates the conversation.
     */
    private val createConversationOnSubmit = globalState.uiConfiguration.createConversationOnSubmit

    private val conversationFlow = conversationClient.conversation
    val openedTimestamp = conversationClient.openedTimestamp

    /**
     * Kept writable so updateRemoteConfiguration can overwrite it with a fresh fetch; it starts as
     * Loading.
     */
    private val mutableRemoteConfiguration = coreClient.remoteConfiguration
        .mutableStateIn(viewModelScope, Result.Loading)
    /**
     * Lazily sharing means upstream collection begins with the first subscriber, and the value
     * reads Loading until then.
     */
    override val remoteConfiguration: StateFlow<Result<RemoteConfiguration>> = mutableRemoteConfiguration
        .stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading)

    // Initial status is Unsubmitted even when PreChat is disabled.
    private val mutablePreChatSubmissionStatus =
        MutableStateFlow(PreChatSubmissionStatus.Unsubmitted)

    override val preChatSubmissionStatus = mutablePreChatSubmissionStatus.asStateFlow()

    /**
     * Emits a fixed text only for an Error result whose exception message is non-empty, and the
     * exception text itself is discarded. For example, an Error carrying "timeout" yields the
     * fixed text, while an Error with a null message emits nothing and the value stays null.
     */
    private val mutableFallbackMessage =
        remoteConfiguration
            .filterIsInstance<Result.Error>()
            .map { it.exception.message }
            .filter { !it.isNullOrEmpty() }
            .map { "Unable to retrieve remote configuration" }
            .mutableStateIn(viewModelScope, null)

    val fallbackMessage = mutableFallbackMessage.asStateFlow()

    override val conversation = conversationFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading)

    /**
     * Only updatePagingItems writes this, and the loading actions read its current value
     * synchronously.
     */
    private val mutablePagingItems = MutableStateFlow(ChatFeedPagingState())
    override val pagedItems = mutablePagingItems.asStateFlow()

    val networkIndicatorState = coreClient.networkIndicatorState(viewModelScope)
        .stateIn(viewModelScope, SharingStarted.Lazily, NetworkIndicatorManager.NetworkIndicatorState.None)

    /**
     * Defaults to true, so the feed is treated as within business hours until the business-hours
     * flow emits.
     */
    val isWithinBusinessHours: StateFlow<Boolean> =
        coreClient.isWithinBusinessHours(openedTimestamp).stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            true,
        )

    /**
     * combine recomputes on every paging change but keeps only the indicator. Because a StateFlow
     * skips equal consecutive values, subscribers see a change only when the indicator itself
     * differs.
     */
    val progressIndicator: StateFlow<ChatFeedEntry.ProgressIndicatorModel?> =
        conversationClient.progressIndicator(viewModelScope)
            .combine(pagedItems) { indicator, _ -> indicator }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Main view model method for retrieving a [Flow] of [PagingData] of [ChatFeedEntry]s
     */
    val conversationEntriesPagingData: Flow<PagingData<ChatFeedEntry>> = conversationClient
        .conversationEntriesPagingData(conversation)

    /**
     * Loading and Error results both count as zero unread messages.
     */
    val unreadMessageCount: StateFlow<Int> = conversationFlow.map {
        when (it) {
            is Result.Success -> it.data.unreadMessageCount
            else -> 0
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * For each paging snapshot, entries that are not default messages, or whose attachment is
     * null, are dropped, leaving only the attached files.
     */
    override val attachments: Flow<List<FileAsset>> = pagedItems.map {
        it.pagingData.mapNotNull { item ->
            when (val message = (item as? ChatFeedEntry.ConversationEntryModel)?.message) {
                is Message.DefaultMessage -> message.attachment
                else -> null
            }
        }
    }

    /**
     * [StateFlow] of [ChatFeedStateManager.ChatState] that determines what course of action to take
     */
    val loadingStateResult = chatFeedStateManager.chatFeedStateFlow(
        remoteConfiguration,
        fallbackMessage,
        conversation,
        preChatSubmissionStatus,
        pagedItems,
        ::executeLoadingAction,
    ).stateIn(viewModelScope, SharingStarted.Lazily, ChatFeedStateManager.ChatState.Loading)

    /**
     * Keeps track of the most recent entry that was sent from the local client
     */
    private val mutableLastOutboundEntry = MutableStateFlow<ChatFeedEntry?>(null)
    /**
     * Read-only view; updateLastOutboundEntry is the only writer.
     */
    val lastOutboundEntry = mutableLastOutboundEntry.asStateFlow()

    /**
     * Results without data leave the value untouched. When nothing is stored, or the stored entry
     * has no timestamp, the returned entry is taken as is. Otherwise it replaces the stored one
     * only if it is strictly newer: stored 1000 with returned 1000 is kept, while returned 1001
     * replaces it.
     */
    private fun updateLastOutboundEntry(result: Result<ConversationEntry?>) {
        result.data?.let { returned ->
            if (mutableLastOutboundEntry.value?.timestamp == null) {
                // nothing is set yet !
                mutableLastOutboundEntry.value = returned.asChatFeedEntry
            } else {
                // something is set, only replace it with a newer entry
                if (returned.timestamp > mutableLastOutboundEntry.value?.timestamp ?: 0L) {
                    mutableLastOutboundEntry.value = returned.asChatFeedEntry
                }
            }
        }
    }

    /**
     * From a batch of send results, only successes are considered and the one with the greatest
     * timestamp is passed on. A null or empty list, or one with no successes, changes nothing.
     */
    private fun handleLatestEntries(entryList: List<Result<ConversationEntry>>?) {
        entryList?.filterIsInstance<Result.Success<ConversationEntry>>()
            ?.maxByOrNull { it.data.timestamp }
            ?.also { latestEntry ->
                updateLastOutboundEntry(latestEntry)
            }
    }

    /**
     * Overwriting the configuration re-drives fallbackMessage and the loading state built on it.
     */
    private fun updateRemoteConfiguration() = viewModelScope.launch {
        mutableRemoteConfiguration.value = coreClient.retrieveRemoteConfiguration()
    }

    /**
     * Clears the banner text by setting the shared value back to its null start.
     */
    fun dismissFallbackMessage() {
        mutableFallbackMessage.value = null
    }

    /**
     * Ends an existing SMI session.
     */
    override suspend fun endSession() = conversationClient.endSession()

    /**
     * Executes the logic required for a specific loading state
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun executeLoadingAction(state: ChatFeedStateManager.ChatState) {
        // Called by the state manager for each state it reaches, so the name logged here traces
        // the screen's progress.
        logger.log(Level.INFO, "ExecuteLoadingAction for state: ${state.name}")
        when (state) {
            // Acts only when the configuration has loaded successfully. The flag is true only when
            // create-on-submit is configured and the paging state does not require mid-session
            // pre-chat.
            ChatFeedStateManager.ChatState.PreChatSubmitted ->
                (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.let { success ->
                    conversationClient.submitRemoteConfiguration(
                        success.data,
                        createConversationOnSubmit && !pagedItems.value.isMidSessionPreChatRequired,
                    )
                }
            // Resends the failed entry held in the paging state with the loaded configuration
            // attached. The outcome is only logged, and nothing happens if either the
            // configuration or the error entry is missing.
            ChatFeedStateManager.ChatState.MidSessionPreChatSubmitted ->
                (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.let { success ->
                    pagedItems.value.midSessionErrorEntry?.let { errorEntry ->
                        val result = conversationClient.retryEntry(errorEntry, success.data)
                        // Null for any non-error result, which leaves the log suffix empty.
                        val error = (result as? Result.Error)
                        logger.log(
                            Level.INFO,
                            "${result::class.java.simpleName}<${ConversationEntry::class.java.simpleName}>" +
                                "${if (error == null) "" else ": " + error.exception.message}",
                        )
                    }
                }
            // This state refreshes the configuration instead of navigating; navigation for the
            // mid-session form happens in onMidSessionStart.
            ChatFeedStateManager.ChatState.MidSessionPreChatRequired -> updateRemoteConfiguration()
            // Reaching the feed resets the status to Unsubmitted, so a later pre-chat has to be
            // submitted again.
            ChatFeedStateManager.ChatState.ChatFeed -> updatePreChatSubmissionStatus(
                PreChatSubmissionStatus.Unsubmitted,
            )
            ChatFeedStateManager.ChatState.PreChat -> onNavigate(
                ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.ConversationStart),
            )
            else -> Unit
        }
        logger.log(Level.INFO, "ExecuteLoadingAction complete for state: ${state.name}")
    }

    fun onMidSessionStart() {
        // Null while the configuration is not a success, because data gives no value in that case.
        val isOnlyHiddenPreChatEnabled = remoteConfiguration.value.data?.isOnlyHiddenPreChatEnabled()
        logger.log(Level.INFO, "onMidSessionStart - isOnlyHiddenPreChatEnabled: $isOnlyHiddenPreChatEnabled")
        // Only an explicit false opens the form. For example, while the configuration is Loading
        // the flag is null, so the status is marked Submitted without showing the form.
        if (isOnlyHiddenPreChatEnabled == false) {
            onNavigate(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SessionStart))
        } else {
            updatePreChatSubmissionStatus(PreChatSubmissionStatus.Submitted)
        }
    }

    /**
     * Mark Entry as read
     */
    fun readEntry(entry: ChatFeedEntry.ConversationEntryModel) {
        // Only composed or automated entries qualify, and only when they are not already read,
        // come from a remote sender and carry a message payload.
        if ((
                entry is InternalChatFeedEntry.ComposedEntryModel ||
                    entry is InternalChatFeedEntry.AutomatedEntryModel
                ) &&
            entry.status != ConversationEntryStatus.Read &&
            !entry.sender.isLocal &&
            entry.payload is EntryPayload.MessagePayload
        ) {
            // The log line below runs right after launching, before markAsRead has finished.
            viewModelScope.launch {
                conversationClient.markAsRead(entry)
            }
            logger.log(Level.INFO, "Read Entry: ${entry.entryId} - ${entry.entryType}")
        }
    }

    /**
     * Retry sending a given [ChatFeedEntry]
     */
    fun retryEntry(entry: ChatFeedEntry, includeRemoteConfiguration: Boolean = false) =
        viewModelScope.launch {
            // Configuration is attached only when requested and loaded; otherwise null is passed.
            conversationClient.retryEntry(
                entry,
                if (includeRemoteConfiguration) remoteConfiguration.value.data else null,
            )
        }

    /**
     * Send the attachments.
     * Optionally the [message] param can be provided. With a single attachment it is sent along
     * with the attachment, otherwise it is sent as a separate message.
     */
    fun sendAttachments(context: Context, attachmentList: List<Uri>, message: String? = null) {
        // With exactly one attachment the text travels with it. With zero or several, for example
        // three URIs and "hi", the text goes out through sendMessage and the attachments are sent
        // with a null message.
        val attachmentMessage = when (attachmentList.size) {
            1 -> message
            else -> {
                // Both sends run as separate coroutines, so this code does not order their
                // delivery.
                message?.let { sendMessage(it) }
                null
            }
        }

        viewModelScope.launch {
            // The send can return several entry results, and the newest successful one becomes the
            // last outbound entry.
            handleLatestEntries(
                conversationClient.throttled
                    .sendAttachments(context, attachmentList, attachmentMessage)
                    .data,
            )
        }
        logger.log(Level.INFO, "Send Attachments: $attachmentList")
    }

    /**
     * Send a message to the active conversation.
     *
     * [message]: User input message.
     */
    fun sendMessage(message: String): Job {
        // Returning the Job lets callers wait for or cancel the send. The last outbound entry is
        // updated only after the throttled call returns.
        return viewModelScope.launch {
            updateLastOutboundEntry(conversationClient.throttled.sendMessage(message))
        }.also {
            logger.log(Level.INFO, "Send Message: $message")
        }
    }

    /**
     * Send a reply to a Message based on given [OptionItem].
     */
    override fun sendReply(optionItem: OptionItem) {
        // Same update path as sendMessage, with the reply's returned entry offered as the last
        // outbound entry.
        viewModelScope.launch {
            conversationClient.throttled
                .sendReply(optionItem)
                .also { result ->
                    updateLastOutboundEntry(result)
                }
        }
    }

    /**
     * Sends a typing event
     */
    fun sendTypingEvent() = viewModelScope.launch {
        // Goes straight to the conversation client rather than through the throttled wrapper used
        // for sends.
        conversationClient.sendTypingEvent()
    }

    /**
     * Starts the stream
     */
    fun start() {
        // The stream is given viewModelScope; stop must be called to end it.
        coreClient.start(viewModelScope)
        logger.log(Level.INFO, "Start Stream")
    }

    /**
     * Stops the stream
     */
    fun stop() {
        coreClient.stop()
        logger.log(Level.INFO, "Stop Stream")
    }

    /**
     * Submit a form [Message.FormMessage].
     */
    override fun submitForm(entry: ChatFeedEntry): Job? {
        // Anything other than a conversation entry holding a form message yields null, so the
        // caller can tell that nothing was sent.
        val message = (entry as? ChatFeedEntry.ConversationEntryModel)?.message
        return if (message is Message.FormMessage) {
            viewModelScope.launch {
                conversationClient.throttled.sendForm(message)
            }
        } else {
            null
        }
    }

    /**
     * Updates the current [ChatFeedPagingState]
     */
    fun updatePagingItems(pagingItems: ChatFeedPagingState) {
        // Each new snapshot re-drives attachments, the progress indicator and the loading state.
        mutablePagingItems.value = pagingItems
    }

    /**
     * Updates the current [PreChatSubmissionStatus] captured by the ViewModel
     */
    override fun updatePreChatSubmissionStatus(status: PreChatSubmissionStatus) {
        // Shared with the pre-chat screen through the interface, and feeds the loading state
        // machine.
        mutablePreChatSubmissionStatus.value = status
    }

    /**
     * Looks only in the current paging snapshot, so entries not yet paged in are not found.
     */
    override fun getEntryById(entryId: String) = pagedItems.value.getEntryById(entryId)

    companion object {
        // The logger is named after the class's fully qualified name.
        private val loggerName = ChatFeedViewModel::class.java.name
    }
}
