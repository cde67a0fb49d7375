/*
 * Renders one text chat entry as a message bubble, using sent or received branding for the text
 * color. The body is markdown that may carry inline citation markers, and a citation footer
 * appears only when citations exist. A caller-supplied content description becomes the bubble's
 * accessibility label; without one, the bubble is hidden from accessibility.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.extensions.insertInlineCitations
import com.salesforce.android.smi.ui.internal.common.markdown.MarkdownRoot
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.CitationFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.getBranding

@Composable
internal fun TextEntry(
    isSent: Boolean,
    entryId: String,
    text: String,
    content: CitationContent? = null,
    contentDescription: String? = null,
) {
    // With a description, screen readers announce that single label for the bubble; with null, the
    // whole bubble is hidden from accessibility instead.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier.semantics { this.hideFromAccessibility() }
    }

    // Captured outside the bubble so the footer can open citation links through this handler's
    // openUri.
    val uriHandler = LocalUriHandler.current

    MessageBubble(
        modifier = Modifier.then(semanticsModifier),
        isSent = isSent,
        entryId = entryId,
        fillMaxWidth = false
    ) {
        // Sent and received bubbles use different branded text colors; the chosen color goes into
        // LocalTextStyle below, so text drawn with that style inside takes it.
        val textColor = if (isSent) {
            getBranding(MaterialTheme).chatFeed.sentBubbleText
        } else {
            getBranding(MaterialTheme).chatFeed.receivedBubbleText
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(color = textColor)
            ) {
                val viewComponents = LocalViewComponents.current
                // Text with inline citation markers, or the plain text when there are no citations
                val formattedText = content?.insertInlineCitations(text) ?: text
                // The view component receives the raw text, while the default rendering passed as
                // the lambda gets the citation-marked text.
                viewComponents.MarkdownContent(markdown = text) {
                    MarkdownRoot(markdown = formattedText, isSent = isSent)
                }
            }

            // Null content and content with an empty citation list both yield null here, so no
            // footer is drawn.
            val citationContent = content?.takeIf { it.citations.isNotEmpty() }
            if (citationContent != null) {
                CitationFooter(content = citationContent, uriHandler::openUri)
            }
        }
    }
}
