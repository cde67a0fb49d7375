/*
 * Renders a markdown component model as a Material 3 checkbox, passing along the model's content,
 * node and the text style from its typography.
 */
package com.mikepenz.markdown.m3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.m3.elements.MarkdownCheckBox

object MarkdownComponentLambda {
    @Composable
    fun renderComponent(scope: ColumnScope, model: MarkdownComponentModel) {
        MarkdownCheckBox(content = model.content, node = model.node, style = model.typography.text)
    }
}
