/*
 * Holds per-entry state for revealing a chat message word by word as it streams in. updateState
 * reads a conversation entry's payload, stores its text and whether it came from a streaming
 * token, picks a visibility, and re-points the word BreakIterator at the text so lastIndex follows
 * its length. Index, text, source flag and visibility sit in Compose state so readers recompose
 * when they change. saver keeps the index, text and source flag across recreation.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.followingSafe

import java.text.BreakIterator
import java.text.StringCharacterIterator

/**
 * initialIndex seeds currentIndex, and the saver restores through it.
 */
class StreamingState(val initialIndex: Int = 0) {
    private val currentIndexState: MutableIntState = mutableIntStateOf(initialIndex)
    private val textState: MutableState<String?> = mutableStateOf(null)
    private val streamingTokenSourceState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Shared by nextWordBoundary and lastIndex, so lastIndex reflects the current text only after
     * nextWordBoundary has called setText on it.
     */
    val breakIterator: BreakIterator = BreakIterator.getWordInstance()

    // Only reported as revised once streaming has finished.
    var wasRevised: Boolean = false
        get() = field && isFinished

    var currentIndex: Int
        get() = currentIndexState.intValue
        set(value) {
            currentIndexState.intValue = value
        }

    /**
     * Null, empty or whitespace-only text counts as no text, which keeps the entry HIDDEN.
     */
    private fun hasText(): Boolean = text?.isNotBlank() ?: false

    var text: String?
        get() = textState.value
        set(value) {
            textState.value = value
        }

    val isStreamingTokenSource: Boolean
        get() = streamingTokenSourceState.value

    private fun setStreamingTokenSource(value: Boolean) {
        streamingTokenSourceState.value = value
    }

    private val visibilityState: MutableState<VisibilityState> =
        mutableStateOf(VisibilityState.HIDDEN)

    val visibility: VisibilityState
        get() = visibilityState.value

    private fun setVisibility(value: VisibilityState) {
        this.visibilityState.value = value
    }

    val lastIndex: Int
        get() = breakIterator.text.endIndex

    /**
     * Static text counts as finished while the index is still 0, and any text counts as finished
     * once the index reaches the end. For example, "Hi there" has lastIndex 8, so index 8 ends
     * streaming.
     */
    val isFinished: Boolean
        get() = ((!isStreamingTokenSource && currentIndex == 0) || currentIndex == lastIndex)

    /**
     * Computed by streamingTextAnimation with this state and STREAMING_RATE, so it can only be
     * read during composition.
     */
    val streamedText: String
        @Composable
        @JvmName("getStreamedText")
        get() = streamingTextAnimation(
            state = this,
            streamingRate = STREAMING_RATE,
        )

    // Points the break iterator at the current text and looks up the next word boundary.
    private fun nextWordBoundary(): Int? =
        text?.let {
            breakIterator.setText(StringCharacterIterator(it))
            breakIterator.followingSafe(currentIndex)
        }

    /**
     * Returns this so calls can be chained. Payloads other than message and streaming-token
     * payloads leave the state unchanged.
     */
    fun updateState(entry: ConversationEntry): StreamingState {
        when (val payload = entry.payload) {
            is EntryPayload.MessagePayload -> applyMessagePayload(payload)
            is EntryPayload.StreamingTokenPayload -> applyStreamingTokenPayload(payload)
            else -> Unit
        }
        return this
    }

    enum class VisibilityState {
        HIDDEN,
        INVALID,
        VISIBLE,
    }

    private fun applyMessagePayload(payload: EntryPayload.MessagePayload) {
        val message = payload.abstractMessage
        // Only text content is applied, and other content formats leave the state as it was.
        when (val content = message.content) {
            is StaticContentFormat.TextFormat -> {
                text = content.text
                // A missing revised flag becomes false, and the wasRevised getter still hides it
                // until isFinished.
                wasRevised = payload.wasRevised ?: false
                setStreamingTokenSource(false)
                setVisibility(if (hasText()) VisibilityState.VISIBLE else VisibilityState.HIDDEN)
                // Run here so the break iterator, and with it lastIndex, points at the new text.
                nextWordBoundary()
            }
            else -> Unit
        }
    }

    private fun applyStreamingTokenPayload(
        payload: EntryPayload.StreamingTokenPayload,
    ) {
        text = payload.text
        setStreamingTokenSource(true)
        val visibilityState =
            when (payload.streamingToken) {
                is StreamingToken.MessageStreamingToken -> {
                    if (hasText()) VisibilityState.VISIBLE else VisibilityState.HIDDEN
                }
                is StreamingToken.StreamingTokenValidation -> {
                    // Only the first validation batch marks the entry INVALID, and later batches
                    // hide it.
                    if (payload.streamingToken.batchNumber == 1) {
                        VisibilityState.INVALID
                    } else {
                        VisibilityState.HIDDEN
                    }
                }
            }
        setVisibility(visibilityState)
        nextWordBoundary()
    }

    companion object {
        const val ENTER_DURATION = 1000
        const val EXIT_DURATION = 2000

        const val STREAMING_RATE = 30L

        /**
         * Restoring yields null when a stored value is missing or has the wrong type, because
         * toStreamingState catches the cast exception.
         */
        val saver: Saver<StreamingState, *> =
            mapSaver(
                save = { it.toSavedMap() },
                restore = { it.toStreamingState() },
            )

        private fun StreamingState.toSavedMap(): Map<String, Any?> =
            mapOf(
                "currentIndex" to currentIndex,
                "text" to text,
                "isStreamingTokenSource" to isStreamingTokenSource,
            )

        /**
         * Visibility and wasRevised are not stored, so a restored state starts HIDDEN with
         * wasRevised false.
         */
        private fun Map<String, Any?>.toStreamingState(): StreamingState? =
            try {
                StreamingState(this["currentIndex"] as Int).apply {
                    text = this@toStreamingState["text"] as String?
                    setStreamingTokenSource(this@toStreamingState["isStreamingTokenSource"] as Boolean)
                }
            } catch (error: Exception) {
                null
            }
    }
}
