/*
 * Renders the chat conversation as a bottom-anchored, reverse-layout list of paged entries, with a
 * progress indicator item at the bottom and a date break above all loaded entries. ChatFeed owns
 * one LazyListState that its effects and the unread badge share. The effects scroll to the bottom
 * when a new outbound entry arrives or the paging refresh or progress state changes, and they jump
 * once to a requested entry after the first completed load. While the list is idle, the entry at
 * the first fully visible index is reported as read. Each row goes through
 * OverridableEntryContainer, which applies the LocalViewComponents override hook and sets an
 * accessibility order. EntryContainer then picks the renderer by entry type.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.ChatFeedEntry.DateBreakModel
import com.salesforce.android.smi.ui.ChatFeedEntry.PreChatReceiptModel
import com.salesforce.android.smi.ui.ChatFeedEntry.ProgressIndicatorModel
import com.salesforce.android.smi.ui.ChatFeedEntry.TypingIndicatorModel
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.AutomatedEntryModel
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.IgnoredEntryModel
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asInternalModel
import com.salesforce.android.smi.ui.internal.common.domain.extensions.firstFullyVisibleItemIndex
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isScrolledBack
import com.salesforce.android.smi.ui.internal.common.domain.extensions.peekUnreadOrNull
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToEntryId
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.EntryFocusState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.localEntryFocusState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ProgressIndicatorEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading.ComposedEntryPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

import kotlinx.coroutines.launch

/**
 * Needs a ColumnScope receiver because the root Box uses weight(1f) to take the height the parent
 * column has left.
 */
@Composable
internal fun ColumnScope.ChatFeed(
    timestamp: Long,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    progressIndicator: ProgressIndicatorModel?,
    unreadSize: Int,
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    domainEndedConversation: Boolean,
    scrollToEntryId: String?,
    lastOutboundEntry: ChatFeedEntry?,
    showProgress: Boolean,
    onRead: (ConversationEntryModel) -> Unit,
    onRetry: (ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
) {
    // The effects, the read tracking and the badge action all share this single list state.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // A derived state means a recomposition, and a relaunch of the refresh effect, happens only
    // when this boolean flips, not on every scroll pixel.
    val isScrolledBack by remember {
        derivedStateOf { listState.isScrolledBack() }
    }

    val isScrolling by remember {
        derivedStateOf { listState.isScrollInProgress }
    }

    val firstVisibleItemIndex by remember {
        derivedStateOf { listState.firstFullyVisibleItemIndex }
    }

    // Built again on every composition. The date comes from the last loaded item and falls back to
    // the timestamp parameter when nothing is loaded yet.
    val dateBreakModel = DateBreakModel(
        timestamp = pagingItems.itemSnapshotList.items.lastOrNull()?.timestamp ?: timestamp
    )

    // Holds the keyId of the outbound entry the feed last scrolled to.
    var scrolledToOutbound by remember {
        mutableStateOf<String?>(null)
    }
    // Remembered without a key, so only the scrollToEntryId from the first composition is used.
    // Later changes to the parameter are ignored.
    val entryFocusState = remember {
        mutableStateOf(
            value = EntryFocusState(entryId = scrollToEntryId)
        )
    }

    // Runs during composition and only while no scroll is in progress, so entries that only flash
    // past during a fling are not reported. onRead gets whatever peekUnreadOrNull returns at the
    // first fully visible index.
    if (isScrolling.not()) {
        pagingItems.peekUnreadOrNull(index = firstVisibleItemIndex)?.let {
            onRead(it)
        }
    }

    // Relaunches each time the outbound keyId changes. If there is no outbound entry, both values
    // are null, the guard fails and the feed still scrolls to the bottom once.
    LaunchedEffect(lastOutboundEntry?.keyId) {
        // Skip when the feed has already been scrolled for this outbound entry
        if (scrolledToOutbound != null && lastOutboundEntry?.keyId == scrolledToOutbound) {
            return@LaunchedEffect
        }
        scrolledToOutbound = lastOutboundEntry?.keyId
        listState.scrollToBottom()
    }

    // Relaunches when the refresh state, the progress activity or the scrolled-back flag changes.
    // The lambda scrolls only if the user has not scrolled back and either a progress indicator is
    // active or the refresh has finished.
    LaunchedEffect(key1 = pagingItems.loadState.source.refresh, progressIndicator?.isActive(), isScrolledBack) {
        val isNotLoading = pagingItems.loadState.source.refresh is LoadState.NotLoading
        listState.scrollToBottom(pagingItems) {
            isScrolledBack.not() &&
                    ((progressIndicator?.isActive() == true) || isNotLoading)
        }
    }

    // isScrolled is set on the held object rather than by replacing the state value. That keeps
    // the jump to a single one, even across later refreshes, and the flag change does not trigger
    // a recomposition.
    LaunchedEffect(pagingItems.loadState.source.refresh) {
        if (pagingItems.loadState.source.refresh is LoadState.NotLoading) {
            if (!entryFocusState.value.isScrolled) {
                // Waits for NotLoading so the target entry can be among the loaded items before
                // the scroll is attempted.
                listState.scrollToEntryId(entryFocusState.value.entryId, pagingItems)
                entryFocusState.value.isScrolled = true
            }
        }
    }

    // Read here because stringResource is composable and cannot be called inside the semantics
    // block.
    val feedPaneTitle = stringResource(R.string.smi_chat_feed_accessibility)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            ServiceUnavailableBanner(
                networkIndicatorState = networkIndicatorState,
                domainEndedConversation = domainEndedConversation,
            )
            // With reverseLayout, index 0 sits at the bottom. The first declared item therefore
            // shows below the newest entry, and the last declared item shows at the top.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = SMIDimens.Padding.Dp12)
                    .semantics(mergeDescendants = false) {
                        // Marks the feed as one named pane, so screen readers step through its
                        // rows as a group.
                        paneTitle = feedPaneTitle
                        isTraversalGroup = true
                    },
                state = listState,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Zero),
            ) {
                // A fixed key keeps this row's identity stable while paged items are inserted
                // above it.
                item(key = INDICATOR_KEY_UNIQUE_KEY) {
                    OverridableEntryContainer(entry = progressIndicator) {
                        ProgressIndicatorEntry(progressIndicator, isActive = showProgress)
                    }
                }
                // itemKey and itemContentType let rows whose item has not loaded yet (null) get
                // placeholder keys instead of calling the lambdas on null.
                items(
                    pagingItems.itemCount,
                    key = pagingItems.itemKey(key = { it.keyId }),
                    contentType = pagingItems.itemContentType { it.contentType },
                ) { index ->
                    val entry = pagingItems[index]
                    OverridableEntryContainer(entry = entry) {
                        EntryContainer(
                            entry = entry,
                            onNavigate = onNavigate,
                            entryFocusState = entryFocusState.value,
                            onRetry = onRetry,
                            onSelection = onSelection,
                        )
                    }
                }
                // Declared last, so in the reversed layout the date break sits above every loaded
                // entry.
                item(key = dateBreakModel.keyId) {
                    OverridableEntryContainer(entry = dateBreakModel) {
                        SyntheticEntryContainer(dateBreakModel) { }
                    }
                }
            }
        }
        // Drawn over the list at the bottom center, because the Box aligns its children to
        // BottomCenter. It is shown only while the user is scrolled back.
        NotificationBadge(
            showIndicator = isScrolledBack,
            unreadSize = unreadSize,
            action = {
                scope.launch {
                    // Launched from the remembered scope because the click callback is not itself
                    // a coroutine.
                    listState.scrollToBottom()
                }
            },
        )
    }
}

/**
 * Renders a single chat feed entry, or a placeholder while the entry is not loaded yet.
 */
@Composable
private fun EntryContainer(
    entry: ChatFeedEntry?,
    onNavigate: (ChatFeedDestination) -> Unit,
    entryFocusState: EntryFocusState,
    onRetry: (ConversationEntryModel) -> Unit,
    onSelection: (OptionItem) -> Unit,
) {
    // A null entry is a position whose page has not loaded yet.
    if (entry == null) {
        ComposedEntryPlaceholder()
        return
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Typing and progress models draw nothing here. The progress indicator has its own
        // dedicated item in the list.
        when (entry) {
            is PreChatReceiptModel -> SyntheticEntryContainer(entry, onNavigate)
            is DateBreakModel -> SyntheticEntryContainer(entry, onNavigate)
            is TypingIndicatorModel -> Unit
            is ProgressIndicatorModel -> Unit
            is ConversationEntryModel -> {
                // Composed entries below read the focus state from this composition local rather
                // than from a parameter, which is how the entry targeted by scrollToEntryId can be
                // recognised.
                CompositionLocalProvider(localEntryFocusState provides entryFocusState) {
                    // Conversation entries are split into composed, automated and ignored kinds.
                    // Ignored entries render nothing.
                    when (val internalEntry = entry.asInternalModel) {
                        is ComposedEntryModel -> ComposedEntryContainer(
                            entry = internalEntry,
                            onRetry = onRetry,
                            onDomainAction = onNavigate,
                            onSelected = onSelection,
                        )

                        is AutomatedEntryModel -> AutomatedEntryContainer(internalEntry)
                        is IgnoredEntryModel -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Wraps every row in a full-width box, merges its semantics, and lets the components from
 * LocalViewComponents wrap or replace the default content.
 */
@Composable
private fun OverridableEntryContainer(
    entry: ChatFeedEntry?,
    content: @Composable () -> Unit,
) {
    val components = LocalViewComponents.current
    // The entry timestamp becomes the accessibility traversal index. When the entry is null, no
    // index is set and the default order applies.
    val index = entry?.timestamp?.toFloat()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                index?.let {
                    traversalIndex = it
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Null entries skip the override hook and show the default content, such as the
        // placeholder.
        if (entry != null) {
            components.ChatFeedEntry(entry) {
                content()
            }
        } else {
            content()
        }
    }
}

/**
 * The constant key for the progress indicator row.
 */
private const val INDICATOR_KEY_UNIQUE_KEY = "typingIndicator"
