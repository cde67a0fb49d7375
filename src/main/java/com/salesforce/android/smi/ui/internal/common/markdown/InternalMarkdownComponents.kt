/*
 * Supplies the markdown component sets used by the renderer. A small extension returns a component
 * model's unescaped node text. internalLocalMarkdownComponents passes a positional argument list
 * that is mostly CurrentComponentsBridge.text, with custom ignored and paragraph entries and a
 * final null. internalMarkdownComponents overrides only the named paragraph and table slots and
 * leaves every other parameter at its default.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import com.mikepenz.markdown.compose.components.CurrentComponentsBridge
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.compose.components.MarkdownComponents
import com.mikepenz.markdown.compose.components.markdownComponents
import com.mikepenz.markdown.utils.getUnescapedTextInNode

/**
 * Reads the unescaped text of the model's own node from the model's content.
 */
fun MarkdownComponentModel.getUnescapedTextInNode() =
    node.getUnescapedTextInNode(content)

// Renders everything as plain text, except that the second component is ignored and paragraphs use the custom one.
fun internalLocalMarkdownComponents(): MarkdownComponents =
    markdownComponents(
        CurrentComponentsBridge.text,
        CustomMarkdownComponents.ignored,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CustomMarkdownComponents.paragraph,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        null,
    )

/**
 * Named arguments replace only paragraph and table; all other components keep their default
 * values.
 */
fun internalMarkdownComponents(): MarkdownComponents =
    markdownComponents(
        paragraph = CustomMarkdownComponents.paragraph,
        table = CustomMarkdownComponents.table,
    )
