package com.salesforce.android.smi.ui.internal.common.domain

import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

/**
 * Data class representing the current paging state of the ChatFeed.
 *
 * @property refreshState The current [LoadState] for refreshing data.
 * @property prependState The current [LoadState] for prepending data.
 * @property itemSnapshotList A snapshot of the current items in the feed.
 *
 */
data class ChatFeedPagingState(
    val refreshState: LoadState = LoadState.NotLoading(false),
    val prependState: LoadState = LoadState.NotLoading(false),
    val itemSnapshotList: ItemSnapshotList<ChatFeedEntry>? = null
) {
    /**
     * Retrieves a conversation entry by its unique identifier.
     *
     * @param entryId The unique identifier of the entry to retrieve.
     * @return The matching [ChatFeedEntry.ConversationEntryModel] if found, or `null` otherwise.
     */
    fun getEntryById(entryId: String): ChatFeedEntry.ConversationEntryModel? {
        // Non-conversation entries are skipped. On duplicate ids the first in snapshot order wins,
        // and a null snapshot gives null.
        return itemSnapshotList
            ?.find { it is ChatFeedEntry.ConversationEntryModel && it.entryId == entryId }
            as? ChatFeedEntry.ConversationEntryModel
    }

    /**
     * Retrieves the composed entry model that represents a mid-session error.
     *
     * A mid-session error entry is the first outbound composed entry model in the list,
     * provided that it has an [NetworkError.ExpectationFailedError].
     *
     * @return The matching [InternalChatFeedEntry.ComposedEntryModel] if found, or `null` otherwise.
     */
    fun getMidSessionErrorEntry(): InternalChatFeedEntry.ComposedEntryModel? {
        // Position of the first outbound composed entry. A result of -1 becomes null, so a feed
        // with no outbound entry has no mid-session error.
        val latestOutboundIndex = itemSnapshotList
            ?.indexOfFirst { it is InternalChatFeedEntry.ComposedEntryModel && it.isOutboundEntry() }
            ?.takeIf { it != -1 }

        // The error counts only if it sits on that same first outbound entry. Example: outbound
        // entries at 2 and 5 with the error only at 5 gives null.
        val latestMidSessionError = latestOutboundIndex?.let { outboundIndex ->
            itemSnapshotList
                ?.indexOfFirst {
                    // Placeholder slots are null and fail the type check, so they never match.
                    it is InternalChatFeedEntry.ComposedEntryModel &&
                        it.isOutboundEntry() &&
                        it.error is NetworkError.ExpectationFailedError
                }
                ?.takeIf { it == outboundIndex }
                ?.let { itemSnapshotList?.getOrNull(it) }
        }

        // The matched index passed the ComposedEntryModel check, so this cast holds, and null
        // passes through.
        return latestMidSessionError as InternalChatFeedEntry.ComposedEntryModel?
    }

    /**
     * Checks whether pre-chat data is required for the conversation in progress.
     *
     * @return `true` if a mid-session pre-chat error entry is found, `false` otherwise.
     */
    fun isMidSessionPreChatRequired(): Boolean {
        return getMidSessionErrorEntry() != null
    }
}
