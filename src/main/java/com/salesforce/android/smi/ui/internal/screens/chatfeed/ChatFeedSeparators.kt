/*
 * Decides where the chat feed breaks: it flags the last entry of each message group, and yields a
 * date-break header or a pre-chat receipt card to place between two neighbouring entries. Each
 * method looks at one adjacent pair, before and after, and either may be null at the ends of the
 * feed. groupConversationEntries changes before in place, while the other two return a new entry
 * or null. Thresholds are in seconds, and openedTimestamp defaults to the time of construction.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasCompletedFields
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasVisiblePreChat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isTermsAndConditionsEnabled
import java.util.Date

/**
 * Encapsulate responsibility for inserting date break separators.
 */
internal class ChatFeedSeparators(
    private val dateBreakThreshold: Int = DEFAULT_DATE_BREAK_THRESHOLD_SECONDS,
    private val dateBreakLatestThreshold: Int = DEFAULT_DATE_BREAK_LATEST_THRESHOLD_SECONDS,
    private val footerBreakThreshold: Int = DEFAULT_FOOTER_BREAK_THRESHOLD_SECONDS,
    private val openedTimestamp: Long = Date().time
) {
    fun groupConversationEntries(
        before: InternalChatFeedEntry.ComposedEntryModel?,
        after: InternalChatFeedEntry.ComposedEntryModel?
    ) {
        // Branches are tried in order and the first match wins, so an outbound entry in Error
        // always ends its group, however close the next entry is. A null after (end of feed) ends
        // the group through the direction-change branches.
        when {
            // Apply new last in group condition when the sender of consecutive inbound entries changes.
            // The date break item is added in a separate step after the grouping flag is set up.
            before?.isOutboundEntry == false && after?.isOutboundEntry == false && before.sender.subject != after.sender.subject -> {
                before.lastInGroup = true
            }
            before?.isOutboundEntry == true && before.status == ConversationEntryStatus.Error -> {
                before.lastInGroup = true
            }
            before?.isOutboundEntry == true && after?.isOutboundEntry == true &&
                after.status == ConversationEntryStatus.Error -> {
                before.lastInGroup = true
            }
            before?.isOutboundEntry == true && after?.isOutboundEntry != true -> {
                before.lastInGroup = true
            }
            before?.isOutboundEntry == false && after?.isOutboundEntry != false -> {
                before.lastInGroup = true
            }
            // Same-direction entries more than footerBreakThreshold apart split the group: with
            // the default of 120 seconds, a 150-second gap sets the flag, while a 90-second gap
            // falls through to the else branch and clears it.
            before?.isOutboundEntry == true && after?.isOutboundEntry == true &&
                DateUtils.differenceInSeconds(
                    before.timestamp,
                    after.timestamp
                ) > footerBreakThreshold -> {
                before.lastInGroup = true
            }
            before?.isOutboundEntry == false && after?.isOutboundEntry == false &&
                DateUtils.differenceInSeconds(
                    before.timestamp,
                    after.timestamp
                ) > footerBreakThreshold -> {
                before.lastInGroup = true
            }
            else -> {
                if (before != null) {
                    before.lastInGroup = false
                }
            }
        }
    }

    fun insertDateBreakHeader(before: ChatFeedEntry?, after: ChatFeedEntry?): ChatFeedEntry? {
        // A header needs both neighbours, so none is produced above the first entry.
        return if (after != null && before != null) {
            if (DateUtils.isDifferentCalendarDay(
                    before.timestamp,
                    after.timestamp
                )
            ) {
                ChatFeedEntry.DateBreakModel(
                    after.timestamp
                )
            } else if (DateUtils.isToday(before.timestamp) &&
                DateUtils.differenceInSeconds(
                    after.timestamp,
                    openedTimestamp
                ) >= dateBreakLatestThreshold &&
                DateUtils.differenceInSeconds(
                    before.timestamp,
                    after.timestamp
                ) >= dateBreakThreshold
            ) {
                ChatFeedEntry.DateBreakModel(after.timestamp)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun insertPreChatSubmissionCard(
        before: ChatFeedEntry?,
        after: ChatFeedEntry?,
        conversation: Conversation
    ): ChatFeedEntry.PreChatReceiptModel? {
        val entryTimestamp =
            if (conversation.hasVisiblePreChat && conversation.hasCompletedFields || conversation.isTermsAndConditionsEnabled) {
                conversation.preChatSubmissionTimestamp ?: 0L
            } else {
                null
            }

        return entryTimestamp?.let { contextTimestamp ->
            val shouldReplaceBefore = before == null || contextTimestamp > before.timestamp
            val shouldReplaceAfter = after == null || contextTimestamp <= after.timestamp

            if (shouldReplaceBefore && shouldReplaceAfter) {
                ChatFeedEntry.PreChatReceiptModel(
                    timestamp = contextTimestamp
                )
            } else {
                null
            }
        }
    }

    companion object {
        private const val DEFAULT_DATE_BREAK_THRESHOLD_SECONDS = 60 * 60 // 1 hour
        private const val DEFAULT_DATE_BREAK_LATEST_THRESHOLD_SECONDS = 60 * 60 // 1 hour
        private const val DEFAULT_FOOTER_BREAK_THRESHOLD_SECONDS = 60 * 2 // 2 minutes
    }
}
