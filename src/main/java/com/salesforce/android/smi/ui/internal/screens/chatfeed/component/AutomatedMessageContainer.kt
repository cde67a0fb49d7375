/*
 * Renders chat-feed entries from the automated service as Compose UI. AutomatedEntryContainer
 * first announces the entry's text to accessibility services. It then hands the entry to
 * RenderEntryType, which picks a composable by payload type and content format. Each rendered
 * piece goes through a wrapper lambda that places it in a full-width clickable Row, so all pieces
 * share the same spacing and tap handling. A tap calls openFormattedUri, which opens a link only
 * for web-view message content that has a URI.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.AutomatedEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getText
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ParticipantChangedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageRoutingResultEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageTextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageWebViewEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Root container for all automated service participated events.
 */
@Composable
internal fun AutomatedEntryContainer(
    entry: AutomatedEntryModel,
) {
    val view = LocalView.current
    // This is a safe cast. If the model is not a ConversationEntry, text is null and nothing is
    // announced.
    val agentEntry = entry as? ConversationEntry
    val text = agentEntry?.getText()
    // Keyed on text, so the announcement runs on first composition and again only when the text
    // changes, not on every recomposition.
    LaunchedEffect(text) {
        text?.let {
            view.announceForAccessibility(it.primaryText)
        }
    }

    // The trailing lambda becomes RenderEntryType's wrapper and is called once per rendered piece.
    // A participant change listing three names therefore yields three separate clickable Rows.
    RenderEntryType(model = entry) { content ->
        val uriHandler = LocalUriHandler.current
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on entry and uriHandler, so the click lambda is rebuilt when either changes and is
        // otherwise kept across recompositions.
        val onClick = remember(entry, uriHandler) { { entry.openFormattedUri(uriHandler::openUri) } }
        // With indication set to null, taps show no visual feedback. The row is clickable for
        // every entry type, but the click does nothing unless the entry is a web-view message.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .fillMaxWidth()
                .padding(vertical = SMIDimens.Padding.dp8),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.Bottom,
        ) {
            content()
        }
    }
}

/**
 * When the wrapper is omitted, the default just invokes the content, so pieces are drawn without a
 * Row. Payload types and message formats not matched below render nothing at all.
 */
@Composable
private fun RenderEntryType(
    model: AutomatedEntryModel,
    wrapper: @Composable (content: @Composable () -> Unit) -> Unit = { it() }
) {
    // UnknownEntryPayload still calls the wrapper with empty content, which yields an empty padded
    // Row. The final else branch emits nothing.
    when (val payload = model.payload) {
        is EntryPayload.MessagePayload -> model.getMessageContent()?.let { messageContent ->
            when (messageContent) {
                is StaticContentFormat.TextFormat -> wrapper {
                    SystemMessageTextEntry(text = messageContent.text)
                }

                is StaticContentFormat.WebViewFormat -> wrapper {
                    SystemMessageWebViewEntry(
                        entryId = model.entryId,
                        title = messageContent.title.title,
                        formattedUri = messageContent.formattedUri,
                    )
                }

                else -> Unit
            }
        }

        is EntryPayload.ParticipantChangedPayload ->
            payload.entries
                .filter { it.displayName.isNotBlank() }
                .takeIf { it.isNotEmpty() }
                ?.let { entries ->
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Blank display names were filtered out above, and an empty result skips
                        // the Column entirely. For example, names ["Bot", " "] produce one row.
                        entries.forEach { engagerChange ->
                            wrapper {
                                ParticipantChangedEntry(
                                    timestamp = model.timestamp,
                                    displayName = engagerChange.displayName,
                                    roleType = engagerChange.participant.roleType,
                                    operation = engagerChange.operation,
                                )
                            }
                        }
                    }
                }

        is EntryPayload.RoutingResultPayload ->
            model.getText()?.let { displayText ->
                wrapper {
                    // Shown only when getText returns non-null. The failure type comes from the
                    // routing payload itself.
                    SystemMessageRoutingResultEntry(
                        text = displayText,
                        failureType = payload.failureType,
                    )
                }
            }

        is EntryPayload.UnknownEntryPayload -> wrapper {}

        else -> Unit
    }
}

/**
 * Opens nothing unless the payload is a message whose content is web-view format with a non-null
 * formattedUri. The URI is passed on as its string form.
 */
private fun AutomatedEntryModel.openFormattedUri(openUri: (String) -> Unit) {
    if (payload is EntryPayload.MessagePayload) {
        val messageContent: MessageFormat? = getMessageContent()
        if (messageContent is StaticContentFormat.WebViewFormat) {
            messageContent.formattedUri?.let { uri ->
                openUri(uri.toString())
            }
        }
    }
}
