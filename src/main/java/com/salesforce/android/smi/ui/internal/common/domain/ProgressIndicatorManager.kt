/*
 * Tracks which senders currently show a progress or typing indicator, and emits a model for each
 * change that holds the latest indicator plus every indicator still active. Recent indicator
 * events from the conversation client and timeout events produced here pass through one mapped
 * flow. An active indicator is stored under its sender subject and starts a timer. Any other
 * indicator cancels the timer and drops the stored entry. Both maps are keyed by subject and
 * change only as the flow is collected.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toInactive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ProgressIndicatorManager(
    private val scope: CoroutineScope,
    conversationClient: ConversationClient
) {

    private val activeIndicators: MutableMap<String, ChatFeedEntry.ProgressIndicatorModel> = mutableMapOf()
    /**
     * Holds at most one pending timeout job per sender subject.
     */
    private val timeoutJobs = hashMapOf<String, Job>()
    private val timeoutEvents = MutableSharedFlow<ChatFeedEntry.ProgressIndicatorModel>()

    // Timed-out indicators are merged back in as inactive models so they get removed
    val progressIndicator: Flow<ChatFeedEntry.ProgressIndicatorModel> = merge(
        conversationClient.events.filterIsInstance<CoreEvent.ConversationEvent.ProgressIndicator>()
            .map {
                ChatFeedEntry.ProgressIndicatorModel(
                    latestEntryInSet = it.conversationEntry,
                    conversationEntrySet = if (it.conversationEntry.entryType != ConversationEntryType.TypingStoppedIndicator) {
                        listOf(it.conversationEntry)
                    } else {
                        listOf()
                    }
                )
            }
            .filter { DateUtils.isWithinFiveSeconds(it.timestamp) },
            timeoutEvents
    ).map { indicator ->
        val subject = indicator.sender.subject
        if (indicator.isActive) {
            // Storing under the subject replaces the sender's earlier model, so each sender keeps
            // at most one entry.
            startTimeout(indicator)
            activeIndicators[subject] = indicator
        } else {
            cancelTimeout(subject)
            activeIndicators.remove(subject)
        }
        // The set is the current map values copied into a list: two typing agents give two
        // entries, and after one times out, one entry.
        ChatFeedEntry.ProgressIndicatorModel(
            latestEntryInSet = indicator,
            conversationEntrySet = activeIndicators.values.map { it }
        )
    }

    private fun cancelTimeout(subject: String) {
        timeoutJobs[subject]?.cancel()
        timeoutJobs.remove(subject)
    }

    private fun startTimeout(progressIndicatorModel: ChatFeedEntry.ProgressIndicatorModel) {
        val subject = progressIndicatorModel.sender.subject
        // Cancelling first makes a repeated indicator from the same sender push its expiry back.
        cancelTimeout(subject)
        timeoutJobs[subject] = scope.launch {
            val timeout = if (progressIndicatorModel.isTypingIndicatorEntry()) {
                FIVE_SECOND_TIMEOUT
            } else {
                TWO_MINUTE_TIMEOUT
            }
            // After 5000 ms for typing or 120000 ms otherwise, the inactive copy comes back
            // through timeoutEvents, where the else branch removes it.
            delay(timeout)
            timeoutEvents.emit(progressIndicatorModel.toInactive)
        }
    }

    companion object {
        const val FIVE_SECOND_TIMEOUT = 5000L
        const val TWO_MINUTE_TIMEOUT = 120000L
    }
}
