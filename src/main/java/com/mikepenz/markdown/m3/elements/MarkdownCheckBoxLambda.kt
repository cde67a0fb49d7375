/*
 * Draws the Material 3 checkbox used for markdown checkbox items.
 */
package com.mikepenz.markdown.m3.elements

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object MarkdownCheckBoxLambda {
    @Composable
    fun renderCheckBox(checked: Boolean, modifier: Modifier) {
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            modifier = modifier,
        )
    }
}
