/*
 * Builds the chat feed screen from a shared view model. ChatFeedRoute collects the view model's
 * flows into values, packs them into a ChatFeedState, and passes ChatFeedContainer a composable
 * lambda that picks what to draw for each ChatState. ChatFeedContainer wraps that lambda in a
 * scaffold with an options action and a fade transition between three content groups.
 * ChatFeedScreen stacks the feed above the input bar. EventStreamEffect ties the view model's
 * start and stop to the lifecycle owner. State flows one way, from the view model into the UI, and
 * user actions go back through callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.extensions.collectAsLazyPagingItems
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager.ChatState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ChatFeed
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage.FallbackMessageDialog
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ChatFeedInputBar
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading.LoadingFeedPlaceholder
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Shared by the route and the lifecycle effect to log, at INFO level, each chat state drawn and
 * each lifecycle event.
 */
private val logger = Logger.getLogger("ChatFeedScreen")

/**
 * Exit and navigation default to globalState. The entry id defaults to the "entryId" argument of
 * the back stack entry, so if that argument is missing the feed opens with a null target entry.
 */
@Composable
@Suppress("LongMethod")
internal fun ChatFeedRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: ChatFeedViewModel,
    onExit: () -> Unit = globalState.onExit,
    onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    navigatedEntryId: String? = backStackEntry.arguments?.getString("entryId"),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // While this route is composed, a system back press runs onExit rather than the default back
    // handling.
    BackHandler { onExit() }
    // The context is read here during composition because the onSend lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val conversationEntriesLazyPagingItems =
        sharedViewModel.conversationEntriesPagingData.collectAsLazyPagingItems(sharedViewModel::updatePagingItems)
    // Each flow is collected with lifecycle awareness. Collection pauses while the owner is below
    // STARTED and the last value is kept, and each new value recomposes the route.
    val progressIndicatorValue by sharedViewModel.progressIndicator.collectAsStateWithLifecycle()
    val fallbackMessageValue by sharedViewModel.fallbackMessage.collectAsStateWithLifecycle()
    val unreadMessagesCountValue by sharedViewModel.unreadMessageCount.collectAsStateWithLifecycle()
    val networkIndicatorStateValue by sharedViewModel.networkIndicatorState.collectAsStateWithLifecycle()
    val businessHoursValue by sharedViewModel.isWithinBusinessHours.collectAsStateWithLifecycle()
    val lastOutboundEntryValue by sharedViewModel.lastOutboundEntry.collectAsStateWithLifecycle()
    val stateValue by sharedViewModel.loadingStateResult.collectAsStateWithLifecycle()
    // This is read as a plain property rather than collected from a flow like the values above.
    val openedTimestamp = sharedViewModel.openedTimestamp

    // The view model starts on ON_START and stops on ON_STOP. Because the observer is added after
    // the owner may already be started, it can receive ON_START at once on first composition.
    lifecycleOwner.EventStreamEffect(
        onStart = sharedViewModel::start,
        onStop = sharedViewModel::stop,
    )

    // The state is rebuilt on every recomposition from the collected values. The attachment button
    // is enabled only when end-user-to-agent attachments are allowed in the UI configuration.
    val chatFeedState = ChatFeedState(
        chatState = stateValue,
        openedTimestamp = openedTimestamp,
        attachmentButtonEnabled = globalState.uiConfiguration.attachmentConfiguration.endUserToAgent,
        progressIndicator = progressIndicatorValue,
        unreadMessageCount = unreadMessagesCountValue,
        networkIndicatorState = networkIndicatorStateValue,
        businessHours = businessHoursValue,
        openToEntryId = navigatedEntryId,
        lastOutboundEntry = lastOutboundEntryValue,
    )

    ChatFeedContainer(
        chatStateFlow = stateValue,
        onExit = onExit,
        onNavigate = onNavigate,
        updateChatFeed = { showSnackBar, chatState ->
            logger.log(Level.INFO, "Current chat state: $chatState")

            when (chatState) {
                // Loading and PreChat both show the same placeholder, with the attachment button
                // drawn in its configured state.
                ChatState.Loading, ChatState.PreChat -> {
                    LoadingFeedPlaceholder(
                        attachmentButtonEnabled = chatFeedState.attachmentButtonEnabled
                    )
                }

                // The dialog shows the current fallback message, and its button asks the view
                // model to retry agent availability.
                ChatState.FallbackMessage -> {
                    FallbackMessageDialog(
                        fallBackMessage = fallbackMessageValue,
                        trySNFButton = sharedViewModel::retryAgentAvailability
                    )
                }

                // These four states share the full feed. The input bar receives state.chatState,
                // so it is the part that can tell them apart.
                ChatState.PreChatSubmitted,
                ChatState.MidSessionPreChatRequired,
                ChatState.MidSessionPreChatSubmitted,
                ChatState.ChatFeed -> ChatFeedScreen(
                    state = chatFeedState,
                    pagingItems = conversationEntriesLazyPagingItems,
                    useProgressIndicators = globalState.uiConfiguration.agentConfiguration.useProgressIndicators,
                    onSend = { message: String, uris: List<Uri> ->
                        sharedViewModel.sendAttachments(context, uris, message)
                    },
                    onRead = sharedViewModel::markEntryRead,
                    onRetry = { entry ->
                        sharedViewModel.retryEntry(entry, false)
                    },
                    onNavigate = { onNavigate(it) },
                    onMidSessionStart = sharedViewModel::startMidSessionPreChat,
                    onSelection = sharedViewModel::selectOption,
                    sendTypingEvent = { sharedViewModel.sendTypingEvent() },
                    showSnackBar = showSnackBar,
                )
            }
        }
    )
}

/**
 * Header bar provides the option to exit the chat feed and view the Chat Feed options.
 */
@Composable
@Suppress(
    "LongMethod",
    "LongParameterList",
)
/**
 * updateChatFeed gets the scaffold's snackbar callback and the state that AnimatedContent is
 * drawing. During a transition, that state can be the outgoing one rather than chatStateFlow.
 */
private fun ChatFeedContainer(
    chatStateFlow: ChatState,
    onExit: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    updateChatFeed: @Composable (showSnackBar: (String) -> Unit, chatState: ChatState) -> Unit,
) {
    // The options action is hidden in the three pre-feed states. For example, ChatFeed gives
    // false, so the options icon fades in. Exit is ExitTransition.None, so the icon vanishes at
    // once when the state returns to Loading.
    val isLoadingState = when (chatStateFlow) {
        ChatState.Loading, ChatState.FallbackMessage, ChatState.PreChat -> true
        else -> false
    }
    ScreenScaffold(
        titleRes = R.string.smi_chat_feed_title,
        onExit = onExit,
        topBarActionsContent = {
            AnimatedVisibility(
                visible = !isLoadingState,
                enter = fadeIn(),
                exit = ExitTransition.None,
                content = {
                    ChatFeedTopBarActions(
                        onNavigate = onNavigate,
                    )
                }
            )
        },
        screenContent = { showSnackBar ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The content key sets when a cross-fade happens. Loading and PreChat share key 0,
                // so moving between them swaps no content. FallbackMessage is key 1. All other
                // states share key 2, so going from ChatFeed to MidSessionPreChatRequired keeps
                // the same feed, recomposed in place without a fade.
                AnimatedContent(
                    targetState = chatStateFlow,
                    transitionSpec = { Animations.fadeIn() togetherWith Animations.fadeOut() },
                    label = "ChatStateAnimation",
                    contentKey = {
                        when (it) {
                            ChatState.Loading, ChatState.PreChat -> 0
                            ChatState.FallbackMessage -> 1
                            else -> 2
                        }
                    },
                    content = { chatState ->
                        updateChatFeed(showSnackBar, chatState)
                    }
                )
            }
        }
    )
}


/**
 * Main content of the Chat Feed screen. Displays the chat feed and an input bar for sending messages.
 */
@Suppress("LongParameterList")
@Composable
internal fun ChatFeedScreen(
    state: ChatFeedState,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    useProgressIndicators: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    onRead: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onMidSessionStart: () -> Unit,
    onSelection: (OptionItem) -> Unit,
    sendTypingEvent: () -> Unit,
    showSnackBar: (String) -> Unit,
) {
    // The focus manager is captured once. The pointerInput block below is keyed on Unit, so that
    // block is never restarted.
    val currentFocus = LocalFocusManager.current

    // Tapping anywhere in the column clears focus, so the input field gives up focus when the user
    // taps the feed.
    Column(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { currentFocus.clearFocus() })
        }
    ) {
        // The feed takes the upper part of the column and forwards read, retry, navigation and
        // option selection callbacks unchanged.
        ChatFeed(
            openedTimestamp = state.openedTimestamp,
            pagedEntries = pagingItems,
            progressIndicator = state.progressIndicator,
            unreadMessageCount = state.unreadMessageCount,
            networkIndicatorState = state.networkIndicatorState,
            businessHours = state.businessHours,
            openToEntryId = state.openToEntryId,
            lastOutboundEntry = state.lastOutboundEntry,
            useProgressIndicators = useProgressIndicators,
            onRead = onRead,
            onRetry = onRetry,
            onNavigate = onNavigate,
            onSelection = onSelection,
        )
        // The input bar sits below the feed. It sends text with picked URIs through onSend and can
        // start the mid-session pre-chat.
        ChatFeedInputBar(
            chatState = state.chatState,
            attachmentButtonEnabled = state.attachmentButtonEnabled,
            onSend = onSend,
            onMidSessionStart = onMidSessionStart,
            sendTypingEvent = sendTypingEvent,
            showSnackBar = showSnackBar,
        )
    }
}

/**
 * Navigation actions within the Chat Feed.
 */
@Composable
private fun ChatFeedTopBarActions(
    onNavigate: (ChatFeedDestination) -> Unit,
) {
    // Opens the options destination. focusRestorer lets focus return to this button when focus
    // comes back into it, for example after a return from that screen.
    IconButton(
        onClick = { onNavigate(ChatFeedDestination.OptionsDestination) },
        modifier = Modifier.focusRestorer(),
    ) {
        // The localized content description gives the options icon a label for accessibility
        // services.
        Icon(
            painter = painterResource(R.drawable.ic_smi_options),
            contentDescription = stringResource(R.string.smi_chat_feed_options),
        )
    }
}

/**
 * Observes this owner's lifecycle while in composition and forwards start and stop events.
 */
@Composable
private fun LifecycleOwner.EventStreamEffect(
    onStart: () -> Unit,
    onStop: () -> Unit,
    onEvent: ((Lifecycle.Event) -> Unit)? = null,
) {
    // The effect is keyed on the owner. A new owner disposes the old observer and registers on the
    // new one. The callbacks used are the ones captured when the effect last started.
    DisposableEffect(key1 = this) {
        val observer = LifecycleEventObserver { _, event ->
            logger.log(Level.INFO, "Lifecycle: $event")
            // Events other than start and stop do nothing here, but they still reach onEvent
            // below.
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                else -> Unit
            }

            // This optional hook sees every event, including ON_START and ON_STOP, after the start
            // or stop callback has run.
            onEvent?.invoke(event)
        }
        // Adding the observer brings it up to the owner's current state. An owner that is already
        // started therefore delivers ON_CREATE and ON_START right away.
        lifecycle.addObserver(observer)

        // Removing the observer sends no further events. Leaving composition while the owner is
        // started does not call onStop.
        onDispose { lifecycle.removeObserver(observer) }
    }
}
