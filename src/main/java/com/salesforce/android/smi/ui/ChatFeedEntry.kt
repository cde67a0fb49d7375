/*
 * Models each item a chat feed can show as a ChatFeedEntry with a timestamp, a content type and a
 * key id. The conversation-backed models delegate ConversationEntry to the entry they wrap and
 * take their type name and key from it. The indicator models also hold a list of entries whose
 * senders become the listed participants. Date breaks and pre-chat receipts wrap no entry and get
 * a random key.
 */
package com.salesforce.android.smi.ui

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getSenderWithDisplayName
import java.util.UUID

sealed interface ChatFeedEntry {
    val timestamp: Long
    val contentType: String
    val keyId: String

    class ConversationEntryModel(private val conversationEntry: ConversationEntry) : ConversationEntry by conversationEntry, ChatFeedEntry {
        override val contentType: String = conversationEntry.entryType.name
        override val keyId: String = conversationEntry.identifier
        val isOutboundEntry = conversationEntry.sender.isLocal
        var isLastInGroup: Boolean = true
        /**
         * Unread only when the entry came from a non-local sender, is a Message, and its status is
         * not Read.
         */
        val isUnread = !isOutboundEntry && conversationEntry.status != ConversationEntryStatus.Read && conversationEntry.entryType == ConversationEntryType.Message
    }

    open class TypingIndicatorModel(
        private val conversationEntry: ConversationEntry,
        val entries: List<ConversationEntry>
    ) : ConversationEntry by conversationEntry, ChatFeedEntry {
        override val contentType: String = conversationEntry.entryType.name
        override val timestamp: Long = conversationEntry.timestamp
        /**
         * Active means at least one entry is present; an empty list yields an inactive indicator.
         */
        val isActive: Boolean = entries.isNotEmpty()
        val participants: List<Participant> = entries.map { it.getSenderWithDisplayName() }
        /**
         * For identifier "t1", an active indicator keys as "t1-true" and an inactive one as
         * "t1-false".
         */
        override val keyId: String = "${conversationEntry.identifier}-$isActive" // To distinguish between different active states
    }

    class ProgressIndicatorModel(conversationEntry: ConversationEntry, entries: List<ConversationEntry>) : TypingIndicatorModel(
        conversationEntry, entries
    ) {
        fun isTypingIndicatorEntry(): Boolean {
            // Reads entryType from the wrapped entry through delegation.
            return (entryType == ConversationEntryType.TypingIndicator ||
                    entryType == ConversationEntryType.TypingStartedIndicator ||
                    entryType == ConversationEntryType.TypingStoppedIndicator)
        }
    }

    class DateBreakModel(override val timestamp: Long) : ChatFeedEntry {
        override val contentType: String = "DateBreakHeader"
        /**
         * A new UUID each time, so two breaks with equal timestamps still get distinct keys.
         */
        override val keyId: String = "$contentType-${UUID.randomUUID()}"
    }

    class PreChatReceiptModel(override val timestamp: Long) : ChatFeedEntry {
        override val contentType: String = "PreChatReceipt"
        override val keyId: String = "$contentType-${UUID.randomUUID()}"
    }
}
