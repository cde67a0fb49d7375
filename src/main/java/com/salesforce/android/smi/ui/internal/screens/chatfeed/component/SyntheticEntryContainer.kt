/*
 * Renders synthetic chat-feed entries (date breaks and pre-chat receipts) as centered, full-width
 * rows. RenderEntryType picks the content for the entry's subtype and passes it to a wrapper
 * lambda, which SyntheticEntryContainer supplies to build a clickable Row around that content.
 * Tapping a row navigates to the pre-chat submission receipt for receipt entries only, and
 * unsupported entry types compose nothing and are logged.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.DateBreakEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("SyntheticEntryContainer")

@Composable
internal fun SyntheticEntryContainer(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedDestination) -> Unit
) {
    entry.RenderEntryType { entryContent ->
        val interactionSource = remember { MutableInteractionSource() }
        // The click has no indication, so taps show no visual feedback. The interaction source is
        // remembered so that it persists across recompositions.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { navigateToPreChatReceipt(entry, onNavigate) }
                )
                .fillMaxWidth()
                .padding(vertical = SMIDimens.Padding.dp8),
            horizontalArrangement = Arrangement.spacedBy(
                SMIDimens.Padding.dp8,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Bottom
        ) {
            entryContent()
        }
    }
}

private fun navigateToPreChatReceipt(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedDestination) -> Unit
) {
    // Any other entry type, such as a date break, still takes the click but triggers no
    // navigation.
    if (entry is ChatFeedEntry.PreChatReceiptModel) {
        onNavigate.invoke(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt))
    }
}

/**
 * If the entry type is unsupported, the wrapper lambda is never invoked, so no Row is composed and
 * only an INFO log is written.
 */
@Composable
@Suppress("LongMethod")
private fun ChatFeedEntry.RenderEntryType(function: @Composable (@Composable () -> Unit) -> Unit): Unit = when (this) {
    is ChatFeedEntry.DateBreakModel ->
        function {
            DateBreakEntry(timestamp = timestamp)
        }

    is ChatFeedEntry.PreChatReceiptModel ->
        function {
            PreChatReceiptEntry()
        }


    else -> logger.log(Level.INFO, "Can not render incompatible entry of type: $contentType")
}
