/*
 * Renders a message's citations as a wrapping row of themed buttons, one per link citation, and
 * passes the chosen citation's URI to the caller as a string. CitationFooter walks the citation
 * list in order and hands each link reference to CitationButton. CitationButton picks a label,
 * builds a numbered title and, on click, routes through onCitationSelected. Other reference kinds
 * add no button.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun CitationFooter(citationContent: CitationContent, onSelection: (String) -> Unit) {
    val citations = citationContent.citations
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, alignment = Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, alignment = Alignment.Top),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SMIDimens.Padding.dp8),
    ) {
        // The index is the position in the full citation list, so a skipped non-link citation
        // still uses up a number: if the second entry is not a link, the third shows as 3.
        for ((index, citation) in citations.withIndex()) {
            when (val reference = citation.citedReference) {
                is CitedReference.LinkCitedReference -> CitationButton(
                    index = index,
                    label = reference.label,
                    uri = reference.link.uri,
                    onSelection = onSelection,
                )
            }
        }
    }
}

@Composable
private fun CitationButton(index: Int, uri: Uri?, label: String?, onSelection: (String) -> Unit) {
    // An explicit label wins, and the URI's host part is the fallback; if both are null, no button
    // is drawn for this citation.
    val resolvedLabel = label ?: uri?.host
    if (resolvedLabel != null) {
        // The disabled colors match the enabled ones, so the button looks the same in either
        // state.
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.branding.chatFeed.citationButtonBackground,
            contentColor = MaterialTheme.branding.chatFeed.citationButtonText,
            disabledContainerColor = MaterialTheme.branding.chatFeed.citationButtonBackground,
            disabledContentColor = MaterialTheme.branding.chatFeed.citationButtonText,
        )
        // Adding 1 to the zero-based index gives the number shown to the user, so index 0 appears
        // as 1 alongside the resolved label.
        val sourceTitle = stringResource(id = R.string.smi_citation_source_button_title, index + 1, resolvedLabel)
        TextButton(
            onClick = { onCitationSelected(onSelection, uri) },
            shape = RoundedCornerShape(SMIDimens.Radius.dp8),
            colors = colors,
            contentPadding = PaddingValues(all = SMIDimens.Padding.dp8),
        ) {
            Text(text = sourceTitle, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * The URI is handed over only as its string form, so the callback receives a String rather than a
 * Uri.
 */
private fun onCitationSelected(onSelection: (String) -> Unit, uri: Uri?) {
    onSelection(uri.toString())
}
