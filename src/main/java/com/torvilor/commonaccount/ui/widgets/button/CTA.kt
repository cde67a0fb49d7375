/*
 * Two Compose call-to-action buttons built the same way: an outer Box takes the caller's layout
 * modifier, the button inside takes the separate sizing modifier, and the label is plain Text.
 * PrimaryCTA fills with the theme's primary colour, while SecondaryCTA is outlined and tracks its
 * own press state to tint its background.
 */
package com.torvilor.commonaccount.ui.widgets.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torvilor.commonaccount.ui.theme.CTATextLight
import com.torvilor.commonaccount.ui.theme.White

/** The filled main button in the theme's primary colour; [buttonHeight] sizes the button itself. */
@Composable
fun PrimaryCTA(textCTA: String, buttonHeight: Modifier, modifier: Modifier = Modifier, onTap: () -> Unit) {
    // The Box carries modifier for placement, so buttonHeight applies only to the Button; swapping
    // the two would size the wrapper instead of the button.
    Box(modifier = modifier) {
        Button(
            onClick = onTap,
            modifier = buttonHeight,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = CTATextLight)
        ) {
            Text(textCTA)
        }
    }
}

/** The outlined second button: white text and border, [color] while pressed. */
@Composable
fun SecondaryCTA(textCTA: String, buttonHeight: Modifier, modifier: Modifier = Modifier, onTap: () -> Unit, color: Color) {
    // remember keeps one interaction source across recompositions, and that same instance must be
    // handed to OutlinedButton below or isPressed would never change.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Box(modifier = modifier) {
        OutlinedButton(
            onClick = onTap,
            modifier = buttonHeight,
            interactionSource = interactionSource,
            border = BorderStroke(ButtonDefaults.outlinedButtonBorder(true).width, White),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = if (isPressed) color else Color.Transparent, contentColor = White, disabledContainerColor = color)
        ) {
            Text(textCTA)
        }
    }
}
