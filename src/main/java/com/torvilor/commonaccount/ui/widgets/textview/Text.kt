/*
 * Two centred Compose text styles that take their colour from the caller: TextTitle1 uses the
 * theme's headlineSmall and TextBody its bodyMedium.
 */
package com.torvilor.commonaccount.ui.widgets.textview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** A screen title. */
@Composable
fun TextTitle1(textTitle: String, textTitleColor: Color, modifier: Modifier = Modifier) {
    Text(text = textTitle, color = textTitleColor, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center, modifier = modifier)
}

/** Body text. */
@Composable
fun TextBody(textBody: String, textBodyColor: Color, modifier: Modifier = Modifier) {
    // Differs from TextTitle1 only in typography, so both centre their lines within whatever width
    // the modifier gives.
    Text(text = textBody, color = textBodyColor, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center, modifier = modifier)
}
