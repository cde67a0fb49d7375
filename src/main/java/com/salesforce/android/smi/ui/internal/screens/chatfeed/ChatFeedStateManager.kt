/*
 * Turns five input flows into one screen state for the chat feed. Each time an input changes, a
 * priority-ordered when picks a base ChatState. A later check can then turn ChatFeed into Loading
 * or into a mid-session pre-chat state, based on paging. Repeated states are dropped. Each new
 * state is emitted before its stateAction runs on ioDispatcher, so the collector sees the state
 * before its side effect starts.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.paging.LoadState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isOnlyHiddenPreChatEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isTermsAndConditionsEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isVisiblePreChatFormEnabled
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext

/**
 * ioDispatcher is used only to run stateAction and defaults to Dispatchers.IO.
 */
internal class ChatFeedStateManager(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val logger = Logger.getLogger(className)

    @Suppress("LongParameterList")
    fun chatFeedStateFlow(
        remoteConfigFlow: Flow<Result<RemoteConfiguration>>,
        fallbackMessageFlow: Flow<String?>,
        conversationFlow: Flow<Result<out Conversation?>>,
        preChatSubmissionStatusFlow: Flow<PreChatRouteShared.PreChatSubmissionStatus>,
        pagingStateFlow: Flow<ChatFeedPagingState>,
        stateAction: suspend (ChatState) -> Unit
    ): Flow<ChatState> {
        // combine emits nothing until every one of the five flows has emitted at least once, then
        // re-runs the lambda whenever any of them emits.
        return combine(
            remoteConfigFlow,
            fallbackMessageFlow,
            conversationFlow
                .distinctUntilChangedBy {
                    // Only a change of Result subtype gets through, for example Loading to
                    // Success. A new Success carrying different conversation data does not re-run
                    // the state computation.
                    it::class.java
                },
            preChatSubmissionStatusFlow,
            pagingStateFlow
        ) { remoteConfig, fallbackMessage, conversation, preChatSubmissionStatus, chatFeedPagingState ->

            logger.log(Level.INFO, "${remoteConfig::class.java.simpleName}<${RemoteConfiguration::class.java.simpleName}>${(remoteConfig as? Result.Error)?.let { ": ${it.exception.message}" } ?: ""}")
            logger.log(Level.INFO, "${conversation::class.java.simpleName}<${Conversation::class.java.simpleName}>${(conversation as? Result.Error)?.let { ": ${it.exception.message}" } ?: ""}")

            // This is a var because the paging checks below may replace it. Branch order is the
            // priority: a loading remote config wins over everything, and a fallback message is
            // shown only once neither input is loading.
            var chatState = when {
                remoteConfig is Result.Loading -> {
                    logger.log(Level.INFO, "Remote Configuration loading")
                    ChatState.Loading
                }

                conversation is Result.Loading -> {
                    // Display loading screen while we attempt to fetch the conversation
                    logger.log(Level.INFO, "Display loading screen while we attempt to fetch the conversation")
                    ChatState.Loading
                }

                // The fallback message takes precedence over a failed config and over an existing
                // conversation.
                fallbackMessage != null -> {
                    logger.log(Level.INFO, "FallbackMessage is enabled $fallbackMessage")
                    ChatState.FallbackMessage
                }

                // A missing or failed config goes straight to the chat feed, even with no
                // conversation, so no pre-chat branch is ever reached without a Success config.
                remoteConfig is Result.Empty || remoteConfig is Result.Error -> {
                    logger.log(Level.INFO, "Remote Configuration missing or failed")
                    ChatState.ChatFeed
                }

                // An existing conversation skips pre-chat whatever the submission status is.
                conversation is Result.Success -> {
                    logger.log(Level.INFO, "Conversation exists. Proceed to the chat feed")
                    ChatState.ChatFeed
                }

                preChatSubmissionStatus == PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted
                    && remoteConfig is Result.Success
                    && (remoteConfig.data.isTermsAndConditionsEnabled() || remoteConfig.data.isVisiblePreChatFormEnabled()) -> {

                    // Launching chat feed for a conversation that doesn't exist yet, pre-chat form is enabled
                    //
                    // (1) Terms and conditions or prechat form enabled
                    // This is to determine whether the conversation exists within the chat feed or we need to route to the pre-chat feed
                    logger.log(Level.INFO, "Conversation missing and remote configuration should load pre-chat.")
                    ChatState.PreChat
                }

                // With only hidden pre-chat enabled there is no form to show, so this maps to the
                // same PreChatSubmitted state as an actual submission without passing through
                // PreChat.
                preChatSubmissionStatus == PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted
                    && remoteConfig is Result.Success
                    && remoteConfig.data.isOnlyHiddenPreChatEnabled() -> {
                    logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
                    ChatState.PreChatSubmitted
                }

                preChatSubmissionStatus == PreChatRouteShared.PreChatSubmissionStatus.Submitted
                    && remoteConfig is Result.Success -> {
                    logger.log(Level.INFO, "Pre-Chat was submitted and no existing conversation found.")
                    ChatState.PreChatSubmitted
                }

                else -> {
                    // In all other cases, open chat feed
                    logger.log(Level.INFO, "Otherwise, open chat feed")
                    // This is reached when the submission status matches none of the branches
                    // above, or is Unsubmitted with no pre-chat option enabled.
                    ChatState.ChatFeed
                }
            }
            logger.log(Level.INFO, "Post computeState $chatState")

            // Only ChatFeed is adjusted here, and a paging refresh in progress wins. For example,
            // ChatFeed with refreshState Loading and isMidSessionPreChatRequired true yields
            // Loading, not MidSessionPreChatRequired.
            if (chatState == ChatState.ChatFeed && chatFeedPagingState.refreshState == LoadState.Loading) {
                chatState = ChatState.Loading
                logger.log(Level.INFO, "Launching ChatFeed. Paging refresh state loading")
            } else if (chatState == ChatState.ChatFeed && chatFeedPagingState.isMidSessionPreChatRequired && preChatSubmissionStatus == PreChatRouteShared.PreChatSubmissionStatus.Submitted) {
                chatState = ChatState.MidSessionPreChatSubmitted
                logger.log(Level.INFO, "Mid-session pre-chat submitted")
            } else if (chatState == ChatState.ChatFeed && chatFeedPagingState.isMidSessionPreChatRequired && preChatSubmissionStatus == PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted) {
                chatState = ChatState.MidSessionPreChatRequired
                logger.log(Level.INFO, "Mid-session pre-chat required")
            }

            return@combine chatState
        }.distinctUntilChanged()
            .transform { value ->
                // The state is passed on at once; its action then runs to completion before the
                // next state's, and is cancelled with the collector.
                emit(value)
                // withContext suspends the transform until stateAction returns, so a slow action
                // delays the handling of the next state.
                withContext(ioDispatcher) {
                    logger.log(Level.INFO, "Launch state action: $value")
                    stateAction(value)
                }
            }
    }

    /**
     * Every state except PreChat carries the default ChatFeed(null) destination, including Loading
     * and FallbackMessage.
     */
    enum class ChatState(val destination: ChatFeedDestination = ChatFeedDestination.ChatFeed(null)) {
        Loading,
        FallbackMessage,
        PreChat(destination = ChatFeedDestination.PreChat()),
        PreChatSubmitted,
        MidSessionPreChatRequired,
        MidSessionPreChatSubmitted,
        ChatFeed
    }

    companion object {
        /**
         * Used as the logger name.
         */
        private val className = ChatFeedStateManager::class.java.name
    }

}
