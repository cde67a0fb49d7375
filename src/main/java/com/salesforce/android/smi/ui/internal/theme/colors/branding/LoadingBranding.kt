/*
 * Holds the loading screen's six colors. They come either from an SMIColorTokens palette through
 * the secondary constructor, or from Android color resources through the composable factory.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

internal data class LoadingBranding constructor(
    val textPlaceholder: Color,
    val sentBubbleBackground: Color,
    val receivedBubbleBackground: Color,
    val avatar: Color,
    val background: Color,
    val inputTextPlaceholder: Color
) {

    /**
     * Arguments are passed by position and all are Color, so this list must stay in the primary
     * constructor's order, or colors swap without a compile error. Text, sent-bubble and input
     * placeholders share surfaceSecondary, and the received bubble and avatar share onBackground.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        colorTokens.surfaceSecondary,
        colorTokens.surfaceSecondary,
        colorTokens.onBackground,
        colorTokens.onBackground,
        colorTokens.background,
        colorTokens.surfaceSecondary
    )

    companion object {

        // Must be called during composition, because colorResource resolves against the current
        // context's resources, so configuration-specific resource variants decide each value.
        @Composable
        fun defaultLoadingBranding(): LoadingBranding = LoadingBranding(

            textPlaceholder = colorResource(R.color.smi_loading_screen_text_placeholder),

            sentBubbleBackground = colorResource(R.color.smi_loading_screen_sent_bubble_background),

            receivedBubbleBackground = colorResource(R.color.smi_loading_screen_received_bubble_background),

            avatar = colorResource(R.color.smi_loading_screen_avatar),

            background = colorResource(R.color.smi_loading_screen_background),

            inputTextPlaceholder = colorResource(R.color.smi_loading_screen_input_text_placeholder)
        )
    }
}
