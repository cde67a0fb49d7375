/*
 * Extensions over the chat feed's paging types. They collect a flow into LazyPagingItems while
 * reporting a ChatFeedPagingState, search and peek the loaded snapshot without triggering page
 * loads, and insert separators with the neighbour arguments swapped.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.insertSeparators
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import kotlinx.coroutines.flow.Flow

@Composable
internal fun Flow<PagingData<ChatFeedEntry>>.collectAsLazyPagingItems(
    updateBlock: (ChatFeedPagingState) -> Unit,
): LazyPagingItems<ChatFeedEntry> {
    // updateBlock runs on every recomposition of the caller, so it sees each new load state and
    // snapshot; the inner call resolves to the library overload that takes no block.
    return collectAsLazyPagingItems().also { updateBlock(it.getAsState()) }
}

internal fun LazyPagingItems<ChatFeedEntry>.getAsState(): ChatFeedPagingState {
    // Only refresh, prepend and the snapshot are copied; the append load state is left out.
    return ChatFeedPagingState(
        refresh = loadState.refresh,
        prepend = loadState.prepend,
        snapshot = itemSnapshotList,
    )
}

internal fun LazyPagingItems<ChatFeedEntry>.findIndex(predicate: (item: ChatFeedEntry) -> Boolean): Int? {
    // indexOfFirst gives -1 when nothing matches, which becomes null.
    return itemSnapshotList.indexOfFirst(predicate).takeIf { it >= 0 }
}

internal fun LazyPagingItems<ChatFeedEntry>.findIndexByEntryId(entryId: String): Int? {
    return findIndex {
        val conversationEntry = it as? ConversationEntryModel
        return@findIndex conversationEntry?.entryId == entryId
    }
}

internal fun LazyPagingItems<ChatFeedEntry>.peekOrNull(index: Int): ChatFeedEntry? {
    // An index at or past the snapshot size gives null instead of reaching peek.
    return index.takeIf { it < itemSnapshotList.size }?.let { peek(it) }
}

internal fun LazyPagingItems<ChatFeedEntry>.peekUnreadOrNull(index: Int): ComposedEntryModel? {
    val peekOrNull = peekOrNull(index)
    return (peekOrNull as? ComposedEntryModel)?.takeIf {
        it.isUnread()
    }
}

@SuppressWarnings("MagicNumber")
internal fun PagingData<ChatFeedEntry>.insertSeparatorsReversed(
    block: (prev: ChatFeedEntry?, next: ChatFeedEntry?) -> ChatFeedEntry?,
): PagingData<ChatFeedEntry> {
    // The generator gets neighbours in list order, so at the end of the list (last, null) reaches
    // block as (null, last).
    return this.insertSeparators(
        terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
        generator = { before, after -> block(after, before) },
    )
}
