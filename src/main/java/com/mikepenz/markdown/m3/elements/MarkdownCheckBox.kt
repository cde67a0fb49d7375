/*
 * Adapts the shared compose MarkdownCheckBox to Material 3 by giving it a lambda that draws each
 * box.
 */
package com.mikepenz.markdown.m3.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.mikepenz.markdown.compose.elements.MarkdownCheckBox
import org.intellij.markdown.ast.ASTNode

@Composable
fun MarkdownCheckBox(content: String, node: ASTNode, style: TextStyle) {
    // The checked state and modifier come from the shared element and are passed to renderCheckBox
    // unchanged.
    MarkdownCheckBox(content, node, style) { checked, modifier ->
        MarkdownCheckBoxLambda.renderCheckBox(checked, modifier)
    }
}
