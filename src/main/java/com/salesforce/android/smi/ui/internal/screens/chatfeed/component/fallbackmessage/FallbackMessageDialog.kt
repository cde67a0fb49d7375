/*
 * Renders a full-size column with the message centered in the space above and a close button at
 * the bottom. The host's view components decide how the markdown is drawn. The palette passed in
 * colors the background, message text and button. Both the close button and the null-text case end
 * by calling the same onDismiss callback.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.markdown.DefaultMarkdownRoot
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * A [FallbackMessageDialog] shows a fallback message as markdown together with a close button.
 * When there is no text, [onDismiss] is called right away.
 *
 * @param colors [FallbackMessageColors]
 */
@Composable
fun FallbackMessageDialog(
    modifier: Modifier = Modifier,
    text: String?,
    onDismiss: () -> Unit,
    colors: FallbackMessageColors = FallbackMessageDefaults.defaultColors()
) {
    // Read before the null check so the composition-local lookup happens on every composition,
    // including the early-return one.
    val viewComponents = LocalViewComponents.current

    // This runs during composition, so onDismiss is called again on each recomposition while text
    // stays null.
    if (text == null) {
        onDismiss()
        return
    } else {
        Column(
            modifier = modifier
                .background(colors.containerColor)
                .padding(SMIDimens.Padding.dp16)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this box all height the button leaves over, keeping the button at
            // the bottom and the message centered in the rest.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true),
                contentAlignment = Alignment.Center,
            ) {
                // The lambda passes the built-in rendering to the provider's MarkdownContent,
                // which may use it or show its own.
                viewComponents.MarkdownContent(text) {
                    // Composables inside that read LocalTextStyle get the default style, recolored
                    // with contentColor and center-aligned.
                    CompositionLocalProvider(
                        LocalTextStyle provides FallbackMessageDefaults.defaultTextStyle().copy(
                            color = colors.contentColor,
                            textAlign = TextAlign.Center
                        )
                    ) {
                        DefaultMarkdownRoot(
                            text = text
                        )
                    }
                }
            }

            // The label uses the plain default text style without the contentColor override; its
            // colors come from leaveButtonColors.
            ActionButton(
                text = stringResource(id = R.string.smi_fallback_message_close_button),
                colors = colors.leaveButtonColors,
                textStyle = FallbackMessageDefaults.defaultTextStyle(),
                onClick = onDismiss
            )
        }
    }
}
