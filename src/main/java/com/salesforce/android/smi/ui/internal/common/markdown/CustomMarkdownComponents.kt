/*
 * Composable renderers that the markdown library invokes per element: paragraphs and tables are
 * handed to internal components, and the ignored renderer draws nothing. Each one is a ColumnScope
 * lambda that receives the element's MarkdownComponentModel.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownParagraph
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownTable

@VisibleForTesting(VisibleForTesting.PRIVATE)
object CustomMarkdownComponents {

    /**
     * Forwards the element's content and node and applies the paragraph style from the model's
     * typography.
     */
    val paragraph: @Composable (ColumnScope.(model: MarkdownComponentModel) -> Unit) =
        @Composable { model ->
            InternalMarkdownParagraph(
                model.content,
                model.node,
                style = model.typography.paragraph
            )
        }

    /**
     * Forwards the whole model, so InternalMarkdownTable handles all table layout.
     */
    val table: @Composable (ColumnScope.(model: MarkdownComponentModel) -> Unit) =
        @Composable { model -> InternalMarkdownTable(model) }

    // Renders nothing for markdown elements that should be skipped.
    val ignored: @Composable (ColumnScope.(model: MarkdownComponentModel) -> Unit) =
        @Composable { }
}
