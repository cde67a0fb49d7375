/*
 * Groups the sixteen colors used by message search: input bar, highlight borders, history,
 * results, empty state, avatar icon and links. Values come either from an SMIColorTokens palette
 * through the secondary constructor, or from Android color resources through the composable
 * factory, with one resource per field.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Represents the color tokens used with message search.
 */
internal data class MessageSearchBranding constructor(
    val inputBar: Color,
    val inputBackground: Color,
    val inputPlaceholder: Color,
    val highlightBorderAgent: Color,
    val highlightBorderUser: Color,
    val historyHeader: Color,
    val historyText: Color,
    val historyDismiss: Color,
    val resultText: Color,
    val resultTimestamp: Color,
    val emptyIcon: Color,
    val emptyHeader: Color,
    val emptyText: Color,
    val avatarIconForeground: Color,
    val avatarIconBackground: Color,
    val urlText: Color
) {
    /**
     * Arguments are positional and all of type Color, so their order must stay aligned with the
     * primary constructor, or colors shift silently. The agent and user highlight borders both
     * take highlight, and eight fields take onSurface. Only the input placeholder and result
     * timestamp take onBackground. The input bar takes onBackgroundSemiTransparent, the input and
     * avatar backgrounds take surface, and the URL text takes secondary.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        colorTokens.onBackgroundSemiTransparent,
        colorTokens.surface,
        colorTokens.onBackground,
        colorTokens.highlight,
        colorTokens.highlight,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.onBackground,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.onSurface,
        colorTokens.surface,
        colorTokens.secondary
    )

    companion object {

        // Uses named arguments, so unlike the token constructor its order does not matter. It must
        // run inside composition, because colorResource reads the current context's resources, so
        // theme and configuration variants of each color resource apply.
        @Composable
        fun defaultMessageSearchBranding(): MessageSearchBranding = MessageSearchBranding(
            inputBar = colorResource(R.color.smi_message_search_input_bar),
            inputBackground = colorResource(R.color.smi_message_search_input_background),
            inputPlaceholder = colorResource(R.color.smi_message_search_input_placeholder),
            highlightBorderAgent = colorResource(R.color.smi_message_search_highlight_border_agent),
            highlightBorderUser = colorResource(R.color.smi_message_search_highlight_border_user),
            historyHeader = colorResource(R.color.smi_message_search_history_header),
            historyText = colorResource(R.color.smi_message_search_history_text),
            historyDismiss = colorResource(R.color.smi_message_search_history_dismiss),
            resultText = colorResource(R.color.smi_message_search_result_text),
            resultTimestamp = colorResource(R.color.smi_message_search_result_timestamp),
            emptyIcon = colorResource(R.color.smi_message_search_empty_icon),
            emptyHeader = colorResource(R.color.smi_message_search_empty_header),
            emptyText = colorResource(R.color.smi_message_search_empty_text),
            avatarIconForeground = colorResource(R.color.smi_message_search_avatar_icon_foreground),
            avatarIconBackground = colorResource(R.color.smi_message_search_avatar_icon_background),
            urlText = colorResource(R.color.smi_message_search_url_text)
        )
    }
}
